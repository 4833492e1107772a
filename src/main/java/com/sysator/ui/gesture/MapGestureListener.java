/*
 * Joins the two-finger callbacks of TouchGestureHandler.GestureListener with those of
 * GestureHandler.GestureCallbacks and adds onTouch2 for the raw MotionEvent, so one object can
 * receive every map gesture. EmptyMapGestureListener implements every method as a no-op.
 */
package com.sysator.ui.gesture;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface MapGestureListener extends TouchGestureHandler.GestureListener, GestureHandler.GestureCallbacks {
    /**
     * Receives the raw touch event, while the other callbacks receive derived coordinates and
     * amounts.
     */
    void onTouch2(@NotNull MotionEvent event);

    /**
     * A subclass can override just the callbacks it needs and inherit empty bodies for the rest.
     */
    public static class EmptyMapGestureListener implements MapGestureListener {
        @Override
        public void onSingleTap(float x, float y) {}
        @Override
        public void onDoubleTap2(float x, float y) {}
        @Override
        public void onLongPress2(float x, float y) {}
        @Override
        public void onVerticalScroll(float deltaY) {}
        @Override
        public void onScrollStart(float x, float y) {}
        @Override
        public void onScroll2(float x, float y) {}
        @Override
        public void onFling2(float x, float y) {}
        @Override
        public void onScrollEnd() {}
        @Override
        public void onTilt(float distance) {}
        @Override
        public void onTap(float x, float y) {}
        @Override
        public void onZoom(float zoomFactor, float focusX, float focusY) {}
        @Override
        public void onZoomFling(float zoomFactor, float focusX, float focusY, float duration) {}
        @Override
        public void onRotate(float rotateAngle, float focusX, float focusY) {}
        @Override
        public void onRotateFling(float rotateAngle, float focusX, float focusY, float duration) {}
        @Override
        public void onTouch2(@NotNull MotionEvent event) {}
    }
}
