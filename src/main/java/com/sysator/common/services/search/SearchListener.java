/*
 * Lifecycle and cancel hooks of a search, plus its map gesture listener.
 */
package com.sysator.common.services.search;

import com.sysator.ui.gesture.MapGestureListener;

public interface SearchListener {
    void onStart();

    void onStop();

    void cancel();

    MapGestureListener getGestureListener();
}
