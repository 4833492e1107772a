/*
 * Declares a nested no-argument listener that is told an event occurred.
 */
package com.fenronor.jedai.core.internal;

public interface Callbacks {
    public interface Callback {
        void onEvent();
    }
}
