/*
 * Acts as a view's touch listener and splits each MotionEvent by pointer count: events with two
 * pointers go to the multi-touch handler and events with one to GestureHandler. Both handlers
 * report into the same Broadcaster, which repeats every callback to each registered
 * MapGestureListener. One of those listeners, added in the constructor, pushes each raw event into
 * a subject, so getEvents sees every event passed to onTouch whatever its pointer count.
 * lastUpTime holds back single-finger events for a short time after one of two fingers lifts.
 */
package com.sysator.ui.gesture;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.sysator.app.App2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Translates android {@link MotionEvent}s into {@link MapGestureListener} calls.
 * Also publishes every {@link MotionEvent} through {@link #getEvents()}.
 */
public class TouchDispatcher implements View.OnTouchListener {
    public static final String TAG = "d";

    /**
     * A HashSet: delivery order across listeners is not fixed, and a listener passed twice is held
     * once.
     */
    private final Set<MapGestureListener> listeners = new HashSet<>();
    private final Broadcaster broadcaster = new Broadcaster();
    /**
     * A PublishSubject, so subscribers receive only the events that arrive after they subscribe.
     */
    private final rx.subjects.PublishSubject<MotionEvent> events = rx.subjects.PublishSubject.create();

    /**
     * Event time of the last second-finger lift, or 0 or -1 when no lift is pending; either value
     * is so far in the past that the 100 ms check in onTouch passes.
     */
    private long lastUpTime = -1;

    private final GestureHandler singleTouchHandler;
    private final TouchGestureHandler multiTouchHandler;

    public TouchDispatcher() {
        this(Collections.<MapGestureListener>emptyList());
    }

    public TouchDispatcher(List<MapGestureListener> listeners) {
        this(listeners, true);
    }

    public TouchDispatcher(List<MapGestureListener> listeners, boolean supportTilt) {
        singleTouchHandler = new GestureHandler(broadcaster, App2.getContext());
        multiTouchHandler = new TouchGestureHandler(broadcaster, supportTilt);
        this.listeners.addAll(listeners);
        // Routes raw events into the events subject through the same broadcast path as gestures.
        this.listeners.add(new MapGestureListener.EmptyMapGestureListener() {
            @Override
            public void onTouch2(MotionEvent event) {
                events.onNext(event);
            }
        });
    }

    /**
     * Returns the touch events received by this dispatcher.
     */
    public rx.Observable<MotionEvent> getEvents() {
        return events.asObservable();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Done first, for every event, so subscribers of getEvents also see events of three or
        // more pointers that no handler processes.
        broadcaster.onTouch2(event);

        int action = event.getActionMasked();

        // Exactly two pointers; with three or more neither handler is called and false is
        // returned.
        if (event.getPointerCount() == 2) {
            boolean result = multiTouchHandler.onTouchEvent(event);
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Built from the first pointer's position; handleTouch passes it to both
                    // detectors and, if a scroll was running, ends it with onScrollEnd.
                    MotionEvent up = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_CANCEL,
                            event.getX(), event.getY(), event.getMetaState());
                    //cancel the single-touch gesture when a second pointer goes down
                    singleTouchHandler.handleTouch(up);
                    up.recycle();
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                    // Starts the window in which the remaining finger's events are held back.
                    lastUpTime = event.getEventTime();
                    break;
                default:
                    break;
            }
            return result;
        } else if (event.getPointerCount() == 1) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                lastUpTime = 0;
            }
            // Example: one of two fingers lifts at time 2000; a move of the remaining finger at
            // 2050 gives 50, not over 100, so it is dropped, while a move at 2150 gives 150 and
            // goes to the single-touch handler, clearing lastUpTime.
            if (event.getEventTime() - lastUpTime > 100) {
                lastUpTime = 0;
                return singleTouchHandler.handleTouch(event);
            }
        }
        // Reached with three or more pointers or a held-back single-finger event; an up or cancel
        // still clears the window.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastUpTime = 0;
        }
        return false;
    }

    /**
     * Shared callback sink of both handlers; each method passes its arguments unchanged to every
     * listener in the set.
     */
    private class Broadcaster implements MapGestureListener {
        @Override
        public void onScrollStart(float x, float y) {
            for (MapGestureListener l : listeners) {
                l.onScrollStart(x, y);
            }
        }

        @Override
        public void onScroll2(float x, float y) {
            for (MapGestureListener l : listeners) {
                l.onScroll2(x, y);
            }
        }

        @Override
        public void onScrollEnd() {
            for (MapGestureListener l : listeners) {
                l.onScrollEnd();
            }
        }

        @Override
        public void onFling2(float x, float y) {
            for (MapGestureListener l : listeners) {
                l.onFling2(x, y);
            }
        }

        @Override
        public void onSingleTap(float x, float y) {
            for (MapGestureListener l : listeners) {
                l.onSingleTap(x, y);
            }
        }

        @Override
        public void onLongPress2(float x, float y) {
            for (MapGestureListener l : listeners) {
                l.onLongPress2(x, y);
            }
        }

        @Override
        public void onDoubleTap2(float x, float y) {
            for (MapGestureListener l : listeners) {
                l.onDoubleTap2(x, y);
            }
        }

        @Override
        public void onTilt(float radians) {
            for (MapGestureListener l : listeners) {
                l.onTilt(radians);
            }
        }

        @Override
        public void onRotate(float px, float py, float radians) {
            for (MapGestureListener l : listeners) {
                l.onRotate(px, py, radians);
            }
        }

        @Override
        public void onRotateFling(float px, float py, float degrees, float velocity) {
            for (MapGestureListener l : listeners) {
                l.onRotateFling(px, py, degrees, velocity);
            }
        }

        @Override
        public void onZoom(float pointX, float pointY, float factor) {
            for (MapGestureListener l : listeners) {
                l.onZoom(pointX, pointY, factor);
            }
        }

        @Override
        public void onZoomFling(float velocity, float pointX, float pointY, float factor) {
            for (MapGestureListener l : listeners) {
                l.onZoomFling(velocity, pointX, pointY, factor);
            }
        }

        @Override
        public void onTap(float x, float y) {
            for (MapGestureListener l : listeners) {
                l.onTap(x, y);
            }
        }

        @Override
        public void onVerticalScroll(float verticalDiff) {
            for (MapGestureListener l : listeners) {
                l.onVerticalScroll(verticalDiff);
            }
        }

        @Override
        public void onTouch2(MotionEvent event) {
            for (MapGestureListener l : listeners) {
                l.onTouch2(event);
            }
        }
    }
}
