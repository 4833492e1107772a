/*
 * Tracks two touch pointers through a gesture and derives their midpoint, their span (distance
 * apart), the angle of the line joining them, a span ratio and the event time, each kept as
 * initial, previous and current values. Callers run start on the event that brings the second
 * finger down, update on each later move, and pointerUp or reset at the end; update shifts current
 * into previous before recomputing. Pointer ids and positions are captured only in start, so
 * computeMoveRatio measures each finger against its start position.
 */
package com.sysator.ui.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

class PointerTracker {

    private Pointer pointer1 = new Pointer();
    private Pointer pointer2 = new Pointer();

    // Positions in pixels
    private PointF initialMidpoint = new PointF(0, 0);
    private PointF currentMidpoint = new PointF(0, 0);
    private PointF previousMidpoint = new PointF(0, 0);

    // Spans in pixels
    private float initialSpan = 0;
    private float previousSpan = 0;
    private float currentSpan = 0;

    private float previousTime = 0; // Ms
    private float currentTime = 0;

    // Angles in degrees
    private float initialAngle = 0;
    private float previousAngle = 0;
    private float currentAngle = 0;

    /**
     * Previous span divided by current span: spreading fingers give a value below 1, pinching
     * gives a value above 1.
     */
    private float spanRatio = 0;
    private float previousSpanRatio = 0;

    public PointerTracker() {
    }

    /**
     * Reads pointer index 1, so the event needs at least two pointers. All three copies of each
     * value start equal, so the first update compares against this state.
     */
    public void start(MotionEvent event) {
        pointer1.update(event, event.getPointerId(0));
        pointer2.update(event, event.getPointerId(1));

        PointF midpoint = computeMidpoint(event);
        initialMidpoint = midpoint;
        currentMidpoint = midpoint;
        previousMidpoint = midpoint;

        float span = computeSpan(event);
        initialSpan = span;
        currentSpan = span;
        previousSpan = span;

        float angle = computeAngle(event);
        initialAngle = angle;
        currentAngle = angle;
        previousAngle = angle;

        // Equal spans give 1; a span of 0 gives 0/0, which is NaN in float.
        previousSpanRatio = getPreviousSpan() / getCurrentSpan();
        spanRatio = previousSpanRatio;

        previousTime = event.getEventTime();
        currentTime = previousTime;
    }

    public void update(MotionEvent event) {
        // Shifting before recomputing makes each previous/current pair cover exactly one move
        // event.
        previousMidpoint = currentMidpoint;

        previousAngle = currentAngle;

        previousSpan = currentSpan;

        previousSpanRatio = spanRatio;

        previousTime = currentTime;

        currentMidpoint = computeMidpoint(event);

        currentAngle = computeAngle(event);

        currentSpan = computeSpan(event);
        // Example: a span of 100 px growing to 125 px gives 100 / 125 = 0.8.
        spanRatio = getPreviousSpan() / getCurrentSpan();

        currentTime = event.getEventTime();
    }

    /**
     * Only the lifted pointer's id is cleared. The other keeps its id while all derived values
     * drop to zero, so start must run again before they mean anything.
     */
    public void pointerUp(MotionEvent event) {
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);

        if (pointer1.id == pointerId) {
            pointer1.id = MotionEvent.INVALID_POINTER_ID;
        } else if (pointer2.id == pointerId) {
            pointer2.id = MotionEvent.INVALID_POINTER_ID;
        }

        PointF nullPos = new PointF(0, 0);
        initialMidpoint = nullPos;
        currentMidpoint = nullPos;
        previousMidpoint = nullPos;

        initialSpan = 0;
        currentSpan = 0;
        previousSpan = 0;

        initialAngle = 0;
        currentAngle = 0;
        previousAngle = 0;

        spanRatio = 0;
        previousSpanRatio = 0;

        currentTime = 0;
        previousTime = 0;
    }

    public void reset() {
        pointer1.id = MotionEvent.INVALID_POINTER_ID;
        pointer2.id = MotionEvent.INVALID_POINTER_ID;
        PointF nullPos = new PointF(0, 0);

        initialMidpoint = nullPos;
        currentMidpoint = nullPos;
        previousMidpoint = nullPos;

        initialSpan = 0;
        currentSpan = 0;
        previousSpan = 0;

        initialAngle = 0;
        currentAngle = 0;
        previousAngle = 0;

        spanRatio = 0;
        previousSpanRatio = 0;

        currentTime = 0;
        previousTime = 0;
    }

    /**
     * True for exactly two pointers; a third finger makes this false.
     */
    public boolean isTwoPointer(MotionEvent event) {
        return (event.getPointerCount() == 2);
    }

    private float computeSpan(MotionEvent event) {
        // INVALID_POINTER_ID is -1, so any id at or below it counts as untracked and the span
        // falls back to 0. Otherwise offsets of 30 and 40 px give 50.
        if (pointer2.id <= MotionEvent.INVALID_POINTER_ID || pointer1.id <= MotionEvent.INVALID_POINTER_ID) {
            return 0;
        }

        int index1 = event.findPointerIndex(pointer1.id);
        int index2 = event.findPointerIndex(pointer2.id);
        if (index1 < 0 || index2 < 0) {
            return 0;
        }

        float x = event.getX(index1) - event.getX(index2);
        float y = event.getY(index1) - event.getY(index2);

        float span = (float) Math.sqrt(x * x + y * y);

        return span;
    }

    /**
     * Returns the direction from pointer1 to pointer2 in degrees, moved from atan2's -180..180
     * into 0..360. Screen y grows downward, so pointer2 straight right gives 0, straight below
     * gives 90 and straight above gives 270.
     */
    private float computeAngle(MotionEvent event) {
        int index1 = event.findPointerIndex(pointer1.id);
        int index2 = event.findPointerIndex(pointer2.id);
        if (index1 < 0 || index2 < 0) {
            return 0;
        }

        float x = event.getX(index2) - event.getX(index1);
        float y = event.getY(index2) - event.getY(index1);

        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        if (angle < 0) {
            angle += 360;
        }

        return angle;
    }

    private PointF computeMidpoint(MotionEvent event) {
        // Without two tracked pointers, the position of pointer index 0 is used.
        if (event.getPointerCount() != 2 || pointer2.id <= MotionEvent.INVALID_POINTER_ID || pointer1.id <= MotionEvent.INVALID_POINTER_ID) {
            return new PointF(event.getX(), event.getY());
        }

        int index1 = event.findPointerIndex(pointer1.id);
        int index2 = event.findPointerIndex(pointer2.id);
        if (index1 < 0 || index2 < 0) {
            return new PointF(event.getX(), event.getY());
        }

        float x1 = event.getX(index1);
        float y1 = event.getY(index1);
        float x2 = event.getX(index2);
        float y2 = event.getY(index2);

        float x = (x1 + x2) / 2f;
        float y = (y1 + y2) / 2f;

        return new PointF(x, y);
    }

    public float getInitialAngle() {
        return initialAngle;
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public float getPreviousAngle() {
        return previousAngle;
    }

    public float getInitialSpan() {
        return initialSpan;
    }

    public float getCurrentSpan() {
        return currentSpan;
    }

    public float getPreviousSpan() {
        return previousSpan;
    }

    public PointF getCurrentMidpoint() {
        return currentMidpoint;
    }

    public PointF getPreviousMidpoint() {
        return previousMidpoint;
    }

    public float getSpanRatio() {
        return spanRatio;
    }

    public float getCurrentTime() {
        return currentTime;
    }

    public float getPreviousTime() {
        return previousTime;
    }

    /**
     * For each axis, divides the smaller finger delta by the larger, keeping the result in -1..1.
     * Fingers moving down 10 and 20 px give 0.5, opposite directions give a negative value, and an
     * axis where a finger did not move gives 0.
     */
    public PointF computeMoveRatio(MotionEvent event) {
        PointF pointer1Delta = pointerDelta(event, pointer1);
        PointF pointer2Delta = pointerDelta(event, pointer2);

        PointF ratio = new PointF(0, 0);

        if (pointer1Delta.x != 0 && pointer2Delta.x != 0) {
            if (Math.abs(pointer1Delta.x) < Math.abs(pointer2Delta.x)) {
                ratio.x = pointer1Delta.x / pointer2Delta.x;
            } else {
                ratio.x = pointer2Delta.x / pointer1Delta.x;
            }
        }

        if (pointer1Delta.y != 0 && pointer2Delta.y != 0) {
            if (Math.abs(pointer1Delta.y) < Math.abs(pointer2Delta.y)) {
                ratio.y = pointer1Delta.y / pointer2Delta.y;
            } else {
                ratio.y = pointer2Delta.y / pointer1Delta.y;
            }
        }

        return ratio;
    }

    /**
     * Returns the start position minus the current position; an untracked or vanished pointer
     * gives a zero delta.
     */
    private PointF pointerDelta(MotionEvent event, Pointer pointer) {
        if (pointer == null || pointer.id <= MotionEvent.INVALID_POINTER_ID) {
            return new PointF(0, 0);
        }

        int index = event.findPointerIndex(pointer.id);
        if (index == -1) {
            return new PointF(0, 0);
        }

        float dx = pointer.x - event.getX(index);
        float dy = pointer.y - event.getY(index);

        return new PointF(dx, dy);
    }

    /**
     * Holds a pointer's id and its position when start ran; update is called only from start.
     */
    private class Pointer {

        public int id = MotionEvent.INVALID_POINTER_ID;
        public float x = 0;
        public float y = 0;

        private void update(MotionEvent event, int pointerId) {
            int index = event.findPointerIndex(pointerId);

            id = pointerId;
            x = event.getX(index);
            y = event.getY(index);
        }
    }
}
