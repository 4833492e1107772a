/*
 * Funnels map gesture callbacks into one abstract hook, onGesture, so a subclass can react to any
 * gesture without overriding each callback. Every callback here calls onGesture except onTouch2
 * and onSingleTap, which do nothing, and onLongPress2, which calls it only when the constructor
 * flag was true.
 */
package com.sysator.ui.gesture;

import android.view.MotionEvent;

/**
 * Calls {@link #onGesture()} for each gesture handled by this class.
 */
public abstract class AbstractTouchListener implements MapGestureListener {
    /**
     * Fixed at construction; the only callback it gates is onLongPress2.
     */
    private final boolean enabled;

    public AbstractTouchListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public void onTilt(float degrees) {
        onGesture();
    }

    @Override public void onRotate(float pointX, float pointY, float degrees) {
        onGesture();
    }

    @Override public void onZoom(float pointX, float pointY, float factor) {
        onGesture();
    }

    @Override public void onZoomFling(float velocity, float pointX, float pointY, float factor) {
        onGesture();
    }

    @Override public void onRotateFling(float px, float py, float degrees, float velocity) {
        onGesture();
    }

    @Override public void onTap(float x, float y) {
        onGesture();
    }

    @Override public void onScrollStart(float x, float y) {
        onGesture();
    }

    @Override public void onScroll2(float x, float y) {
        onGesture();
    }

    @Override public void onScrollEnd() {
        onGesture();
    }

    @Override public void onFling2(float x, float y) {
        onGesture();
    }

    @Override public void onVerticalScroll(float verticalDiff) {
        onGesture();
    }

    /**
     * Raw touch events do not trigger onGesture, so a touch reaches the hook only through the
     * interpreted callbacks.
     */
    @Override public void onTouch2(MotionEvent event) {
    }

    /**
     * Confirmed single taps do not trigger onGesture, unlike onTap.
     */
    @Override public void onSingleTap(float x, float y) {
    }

    @Override public void onLongPress2(float x, float y) {
        if (enabled) {
            onGesture();
        }
    }

    @Override public void onDoubleTap2(float x, float y) {
        onGesture();
    }

    /**
     * Called when a handled gesture occurs.
     */
    protected abstract void onGesture();
}
