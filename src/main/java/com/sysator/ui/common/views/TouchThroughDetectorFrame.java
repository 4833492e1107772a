/*
 * Calls a listener as each touch event passes through, before normal dispatch, without consuming
 * or changing the event.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;


/**
 * Layout that notifies a listener of every touch event dispatched through it.
 **/
public class TouchThroughDetectorFrame extends FitsSystemWindowsFrameLayout {
    private OnTouchedListener touchListener = null;

    public interface OnTouchedListener {
        void onTouched();
    }

    public TouchThroughDetectorFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fires for every event of a gesture, such as the down, each move and the up, so a single
        // tap calls it at least twice.
        if (touchListener != null)
            touchListener.onTouched();
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(OnTouchedListener listener) {
        touchListener = listener;
    }
}
