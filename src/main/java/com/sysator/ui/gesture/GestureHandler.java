/*
 * Turns a stream of single-finger MotionEvents into GestureCallbacks calls using two
 * GestureDetectors fed the same events. One detector has long press turned off and reports taps,
 * double taps, scrolls, flings and a vertical drag after a second tap; the other only watches for
 * long presses. Each detector cancels the other with a synthetic ACTION_CANCEL, so a long press
 * does not also become a tap, and a double tap does not also become a long press. The scrolling
 * flag, shared with handleTouch, brackets each scroll between onScrollStart and onScrollEnd.
 */
package com.sysator.ui.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects single-finger gestures with two {@link GestureDetector}s and forwards them to {@link GestureCallbacks}.
 */
public class GestureHandler {
    private static final String TAG = "f";

    private final GestureCallbacks callbacks;
    private final GestureDetector longPressDetector;
    private final GestureDetector tapDetector;
    private final ScrollTapListener tapListener;
    /**
     * Scaled touch slop in pixels; the drag after a second tap starts only once the finger moves
     * farther than this from that tap's down point.
     */
    private final int touchSlop;

    /**
     * True from the first onScroll until the up or cancel that ends it, so onScrollStart is sent
     * once per scroll and onScrollEnd only when a scroll is running.
     */
    private boolean scrolling = false;

    GestureHandler(GestureCallbacks callbacks, Context context) {
        this.callbacks = callbacks;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        tapListener = new ScrollTapListener();
        tapDetector = new GestureDetector(context, tapListener);
        // Long presses come from longPressDetector instead, so this detector keeps reporting taps,
        // scrolls and flings for a held finger.
        tapDetector.setIsLongpressEnabled(false);
        longPressDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
			public void onLongPress(MotionEvent e) {
                //cancel the gesture pending in the tap detector
                MotionEvent cancel = MotionEvent.obtain(e.getDownTime(), e.getEventTime(),
                        MotionEvent.ACTION_CANCEL, e.getX(), e.getY(), e.getMetaState());
                // An ACTION_CANCEL makes the tap detector drop its pending gesture, so the held
                // finger is not later reported as a tap or double tap.
                tapDetector.onTouchEvent(cancel);
                cancel.recycle();

                GestureHandler.this.callbacks.onLongPress2(e.getX(), e.getY());
            }
        });
        longPressDetector.setIsLongpressEnabled(true);
    }

    public boolean handleTouch(MotionEvent event) {
        if (event == null) return false; //protect against null events
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Checked before the detectors see the event, so onScrollEnd is sent before any onFling2
        // the tap detector reports for the same up.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scrolling) {
            tapListener.handleUp(event); //end a running scroll on up or cancel
        }
        tapDetector.onTouchEvent(event);
        longPressDetector.onTouchEvent(event);

        // Any non-null event is claimed, even when neither detector reports a gesture.
        return true;
    }

    private class ScrollTapListener extends GestureDetector.SimpleOnGestureListener {
        private boolean dragging = false;
        private float lastY;
        private float startY;

        @Override public boolean onSingleTapConfirmed(MotionEvent e) {
            callbacks.onSingleTap(e.getX(), e.getY());
            return true;
        }

        @Override public boolean onDoubleTap(MotionEvent e) {
            callbacks.onDoubleTap2(e.getX(), e.getY());

            //cancel the longpress timer after doubleTap detected
            MotionEvent cancel = MotionEvent.obtain(e.getDownTime(), e.getEventTime(),
                    MotionEvent.ACTION_CANCEL, e.getX(), e.getY(), e.getMetaState());
            // Without this cancel, holding the second tap would also raise a long press.
            longPressDetector.onTouchEvent(cancel);
            cancel.recycle();

            return true;
        }

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!scrolling) {
                callbacks.onScrollStart(e2.getX(), e2.getY());
                scrolling = true;
            }
            callbacks.onScroll2(e2.getX(), e2.getY());
            return true;
        }

        /**
         * Not a detector callback; handleTouch calls it on up or cancel while a scroll is running.
         */
        public boolean handleUp(MotionEvent event) {
            scrolling = false;
            callbacks.onScrollEnd();
            return true;
        }

        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocities in pixels per second go into the x and y parameters of onFling2.
            callbacks.onFling2(velocityX, velocityY);
            return true;
        }

        /**
         * Receives the down, moves and up of the second tap. Example with touchSlop 8 and the down
         * at y 100: a move to 105 is ignored, a move to 110 starts the drag and reports 10, since
         * lastY still holds 100, then a move to 115 reports 5.
         */
        @Override public boolean onDoubleTapEvent(MotionEvent event) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    startY = lastY;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The int cast truncates, so 8.9 pixels counts as 8 and does not exceed a slop
                    // of 8.
                    if (dragging || Math.abs((int) (event.getY() - startY)) > touchSlop) {
                        dragging = true;
                        callbacks.onVerticalScroll(event.getY() - lastY);
                        lastY = event.getY();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public interface GestureCallbacks {
        void onScrollStart(float x, float y);

        void onScroll2(float x, float y);

        void onScrollEnd();

        void onFling2(float x, float y);

        void onVerticalScroll(float verticalDiff);

        void onSingleTap(float x, float y);

        void onLongPress2(float x, float y);

        void onDoubleTap2(float x, float y);
    }
}
