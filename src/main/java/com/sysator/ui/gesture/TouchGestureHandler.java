/*
 * Turns two-finger touch events into map gestures: tilt, zoom, rotate or both, plus midpoint
 * scrolling, flings on lift and a two-finger tap. It starts a PointerTracker on the second finger
 * down, updates it on each move, classifies the gesture from its values and reports through
 * GestureListener. The class held in gestureState persists across moves until the second finger
 * lifts or the gesture is cancelled.
 */
package com.sysator.ui.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.sysator.app.App2;
import com.sysator.support.DimensionUtils;

public class TouchGestureHandler {

    /**
     * A lift at most this many ms after the first finger went down counts as a tap.
     */
    private static final int tapTimeout = ViewConfiguration.getTapTimeout();

    private final GestureListener listener;

    private final PointerTracker pointerTracker;

    private boolean tiltEnabled;

    private enum GestureState {
        NONE, TILT, ZOOM, ROTATE, ZOOM_ROTATE,
    }

    private GestureState gestureState = GestureState.NONE;

    public TouchGestureHandler(GestureListener listener, boolean tiltEnabled) {

        this.listener = listener;
        pointerTracker = new PointerTracker();

        this.tiltEnabled = tiltEnabled;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The pointer count still includes a pointer that is going up, so the second finger's
        // POINTER_UP passes. Events with one pointer, or with three or more, return false.
        if (!pointerTracker.isTwoPointer(event))
            return false;

        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            onPointerDown(event);

        } else if (action == MotionEvent.ACTION_MOVE) {
            onPointerMove(event);

        } else if (action == MotionEvent.ACTION_CANCEL) {
            onCancel();

        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            onPointerUp(event);
        }

        return true;
    }

    private void onPointerDown(MotionEvent event) {
        gestureState = GestureState.NONE;
        pointerTracker.start(event);
    }

    private void onPointerMove(MotionEvent event) {
        pointerTracker.update(event);

        PointF moveRatio = pointerTracker.computeMoveRatio(event);
        // Non-finite ratios skip the frame. The tracker has already advanced, so the next move is
        // measured from this one.
        if (Float.isInfinite(moveRatio.y) || Float.isNaN(moveRatio.y)
                || Float.isInfinite(moveRatio.x) || Float.isNaN(moveRatio.x)) {
            return;
        }

        // Total turn since start, folded into 0..180: moving from 350 to 5 degrees differs by 345,
        // which folds to 15.
        float angle = Math.abs(pointerTracker.getInitialAngle() - pointerTracker.getCurrentAngle());
        if (angle > 180) {
            angle = 360 - angle;
        }

        float span = Math.abs(pointerTracker.getInitialSpan() - pointerTracker.getCurrentSpan());
        span = DimensionUtils.pxToDp(span, App2.getContext());

        // Classify the gesture from the vertical move ratio, the angle change and the span change
        if (gestureState == GestureState.NONE) {
            // Tilt needs both fingers moving vertically the same way by comparable amounts, with a
            // turn under 7 degrees and a span change under 30 dp. If the ratio qualifies but the
            // turn or span does not, the state stays NONE without trying rotate or zoom.
            if (moveRatio.y >= 0.2f && tiltEnabled) {
                if (angle < 7f && span < 30f) {
                    gestureState = GestureState.TILT;
                }

            } else {
                if (angle >= 10f) {
                    gestureState = GestureState.ROTATE;

                } else if (span >= 40f) {
                    gestureState = GestureState.ZOOM;
                }
            }

        } else if (gestureState == GestureState.ROTATE) {
            // ROTATE and ZOOM may escalate to ZOOM_ROTATE; TILT and ZOOM_ROTATE hold until lift or
            // cancel.
            if (span >= 60f) {
                gestureState = GestureState.ZOOM_ROTATE;
            }

        } else if (gestureState == GestureState.ZOOM) {
            if (angle >= 10f) {
                gestureState = GestureState.ZOOM_ROTATE;
            }
        }

        PointF currentMidpoint = pointerTracker.getCurrentMidpoint();
        PointF previousMidpoint = pointerTracker.getPreviousMidpoint();

        if (gestureState == GestureState.TILT) {
            float moveDistance = previousMidpoint.y - currentMidpoint.y;
            moveDistance = DimensionUtils.pxToDp(moveDistance, App2.getContext());
            // Sends the dp distance halved, positive when the midpoint moves up: a 10 dp rise
            // sends onTilt(5).
            moveDistance *= 0.5f;

            listener.onTilt(moveDistance);

        } else if (gestureState == GestureState.ZOOM || gestureState == GestureState.ROTATE || gestureState == GestureState.ZOOM_ROTATE) {
            if (gestureState == GestureState.ZOOM || gestureState == GestureState.ZOOM_ROTATE) {
                float zoomRatio = pointerTracker.getSpanRatio();
                listener.onZoom(zoomRatio, currentMidpoint.x, currentMidpoint.y);
            }

            if (gestureState == GestureState.ROTATE || gestureState == GestureState.ZOOM_ROTATE) {
                float rotateAngle = pointerTracker.getCurrentAngle() - pointerTracker.getPreviousAngle();
                // Wraps the step across 0/360: going from 359 to 1 degree gives -358, corrected to
                // 2.
                if (rotateAngle < -180) {
                    rotateAngle += 360;
                } else if (rotateAngle > 180) {
                    rotateAngle -= 360;
                }

                listener.onRotate(rotateAngle, currentMidpoint.x, currentMidpoint.y);
            }
        }

        // Scroll goes out as a start, move, end triple on every midpoint change, even while the
        // gesture is still unclassified.
        if (gestureState != GestureState.TILT && !currentMidpoint.equals(previousMidpoint)) {
            listener.onScrollStart(previousMidpoint.x, previousMidpoint.y);
            listener.onScroll2(currentMidpoint.x, currentMidpoint.y);
            listener.onScrollEnd();
        }
    }

    private void onCancel() {
        gestureState = GestureState.NONE;
        pointerTracker.reset();
    }

    private void onPointerUp(MotionEvent event) {
        PointF tapLocation = pointerTracker.getCurrentMidpoint();

        if (gestureState == GestureState.ZOOM || gestureState == GestureState.ZOOM_ROTATE || gestureState == GestureState.ROTATE) {
            // Speeds use only the last move interval, between the tracker's previous and current
            // values.
            float dt = pointerTracker.getCurrentTime() - pointerTracker.getPreviousTime();
            float ds = Math.abs(pointerTracker.getPreviousSpan() - pointerTracker.getCurrentSpan());
            ds = DimensionUtils.pxToDp(ds, App2.getContext());

            float zoomSpeed = 0f; // dp per ms
            if (dt != 0) {
                zoomSpeed = ds / dt;
            }

            float zoomDuration = 0;

            // Example: 6 dp over 16 ms is 0.375 dp/ms, giving 0.25 * sqrt(0.375) ≈ 0.15 s. Below
            // 0.15 dp/ms the duration stays 0.
            if (zoomSpeed >= 0.15f) {
                zoomDuration = 0.25f * (float) Math.sqrt(zoomSpeed); // seconds
            }

            float da = pointerTracker.getCurrentAngle() - pointerTracker.getPreviousAngle();
            if (da < -180) {
                da += 360;
            } else if (da > 180) {
                da -= 360;
            }

            float rotateSpeed = 0f; // degrees per ms
            if (dt != 0) {
                rotateSpeed = da / dt;
            }

            // Example: 3 degrees over 16 ms is 0.1875 deg/ms, so the duration is about 0.22 s and
            // onRotateFling gets 0.1875 * 120 * 0.22 ≈ 4.9 degrees.
            float rotateDuration = 0.5f * (float) Math.sqrt(Math.abs(rotateSpeed)); // seconds

            // Zoom fling is chosen unless the state is ROTATE with the longer rotate duration; the
            // else branch is only reached in ROTATE.
            if (gestureState != GestureState.ROTATE || zoomDuration >= rotateDuration) {
                float currentDuration = (event.getEventTime() - pointerTracker.getCurrentTime()) / 1000f;
                // Time between the last move and the lift is subtracted, so a late lift drops the
                // fling.
                float remainingDuration = zoomDuration - currentDuration;

                if (remainingDuration > 0) {
                    float currentSpan = DimensionUtils.pxToDp(pointerTracker.getCurrentSpan(), App2.getContext());
                    // Extrapolates the span over the remaining time. The factor is capped at 10,
                    // and 10 is used when the span is 0.
                    float finalSpan = currentSpan + zoomSpeed * remainingDuration * 1000;

                    float zoomFactor = 10;
                    if (currentSpan != 0) {
                        zoomFactor = Math.min(10, finalSpan / currentSpan);
                    }

                    // Inverted when the fingers were spreading (span ratio below 1), so 1.2
                    // becomes about 0.83.
                    if (pointerTracker.getSpanRatio() < 1) {
                        zoomFactor = 1 / zoomFactor;
                    }

                    if (zoomFactor != 1)
                        listener.onZoomFling(zoomFactor, tapLocation.x, tapLocation.y, zoomDuration);
                }

            } else if (gestureState != GestureState.ZOOM) {
                listener.onRotateFling(rotateSpeed * 120f * rotateDuration, tapLocation.x, tapLocation.y, rotateDuration);
            }
        }

        // Only an unclassified gesture can count as a tap, reported at the current midpoint.
        if (gestureState == GestureState.NONE) {
            if (event.getEventTime() - event.getDownTime() <= tapTimeout) {
                listener.onTap(tapLocation.x, tapLocation.y);
            }
        }

        gestureState = GestureState.NONE;
        pointerTracker.pointerUp(event);
    }

    public interface GestureListener extends GestureHandler.GestureCallbacks {
        void onTilt(float distance);

        void onTap(float x, float y);

        void onZoom(float zoomFactor, float focusX, float focusY);

        void onZoomFling(float zoomFactor, float focusX, float focusY, float duration);

        void onRotate(float rotateAngle, float focusX, float focusY);

        void onRotateFling(float rotateAngle, float focusX, float focusY, float duration);
    }
}
