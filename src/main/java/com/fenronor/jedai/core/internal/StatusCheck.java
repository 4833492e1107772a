/*
 * Contract for a yes-or-no check, with a shared IDS array holding 1 and 2.
 */
package com.fenronor.jedai.core.internal;

public interface StatusCheck {

    long[] IDS = new long[]{1, 2};

    boolean isEnabled();
}
