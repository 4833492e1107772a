package com.sysator.ui.common.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame that reports drags over it (offsets from where the touch went down) to a listener. Once the touch
 * moves past the touch slop the listener is asked; when it consumes the drag, the frame takes the gesture
 * from its children until release. Vertical drags only, unless horizontal detection is on. Disabled frames
 * pass every touch through.
 */
public class DragDetectorFrame extends FrameLayout {

    public interface DragListener {
        /** Returns whether the drag is consumed (the frame then keeps the gesture). */
        boolean onDrag(float dX, float dY);

        void onDragReleased(float dX, float dY);
    }

    private final int touchSlop;
    private DragListener listener;
    private boolean detectHorizontalDrag = false;
    private boolean dragging;
    private float downX;
    private float downY;
    /** Where a drag may start (frame coordinates); null = anywhere. */
    private RectF draggableRect;
    private boolean downInRect = true;
    private boolean acceptDisallowInterceptEvents = true;

    public DragDetectorFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    public void setDetectHorizontalDrag(boolean detectHorizontalDrag) {
        this.detectHorizontalDrag = detectHorizontalDrag;
    }

    /** The detector is the frame's enabled state (callers disable it until their layout says otherwise). */
    public void setDetectorEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isDetectorEnabled() {
        return isEnabled();
    }

    /** Only a touch that goes down inside this rectangle (frame coordinates) can start a drag; null = anywhere. */
    public void setDraggableRect(RectF draggableRect) {
        this.draggableRect = draggableRect;
    }

    /** False: children cannot stop the frame from watching their touches (requestDisallowInterceptTouchEvent is ignored). */
    public void setAcceptDisallowInterceptEvents(boolean accept) {
        this.acceptDisallowInterceptEvents = accept;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (acceptDisallowInterceptEvents) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || listener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downInRect = draggableRect == null || draggableRect.contains(downX, downY);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!downInRect) {
                    break;
                }
                final float dX = ev.getX() - downX;
                final float dY = ev.getY() - downY;
                if (!dragging && (Math.abs(dY) > touchSlop || (detectHorizontalDrag && Math.abs(dX) > touchSlop))) {
                    dragging = listener.onDrag(dX, dY);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || listener == null) {
            return false;
        }
        final float dX = ev.getX() - downX;
        final float dY = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downInRect = draggableRect == null || draggableRect.contains(downX, downY);
                return downInRect;
            case MotionEvent.ACTION_MOVE:
                if (!downInRect) {
                    return false;
                }
                dragging = listener.onDrag(dX, dY) || dragging;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    listener.onDragReleased(dX, dY);
                }
                dragging = false;
                return true;
            default:
                return dragging;
        }
    }
}
