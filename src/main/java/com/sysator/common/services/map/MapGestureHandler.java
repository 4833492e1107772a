/*
 * Translates map gesture callbacks into calls on one CameraController, which the handler holds for
 * its whole life. Each callback forwards its arguments and truncates screen coordinates to int.
 * Continuous gestures use Animation.NONE with a trailing 0, while flings and taps use
 * QUADRATIC_EASE_OUT. onSingleTap and onLongPress2 do nothing. No state is kept between calls, so
 * callbacks may arrive in any order.
 */
package com.sysator.common.services.map;

import android.view.MotionEvent;

import com.sysator.camera.MapCameraController;
import com.sysator.ui.gesture.MapGestureListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MapGestureHandler implements MapGestureListener {

    public static final Companion companion = new Companion();
    private final CameraController mapObject;

    public MapGestureHandler(@NotNull CameraController cameraController) {
        Intrinsics.checkParameterIsNotNull(cameraController, "mapObject");

        this.mapObject = cameraController;
    }

    @Override
    public void onTouch2(@NotNull MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");

        // getActionMasked strips the pointer index, so a second finger going down still matches
        // ACTION_POINTER_DOWN. Moves, releases and cancels are ignored.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            mapObject.refreshMap();
        }
    }

    @Override
    public void onTilt(float pitch) {
        this.mapObject.animateElevation(pitch, MapCameraController.Animation.NONE, 0.0F);
    }

    @Override
    public void onRotate(float rotation, float centerX, float centerY) {
        this.mapObject.setZoomAt(rotation, (int) centerX, (int) centerY);
    }

    @Override
    public void onRotateFling(float rotation, float centerX, float centerY, float fling) {
        this.mapObject.animateZoomAt(rotation, (int) centerX, (int) centerY, MapCameraController.Animation.QUADRATIC_EASE_OUT, fling);
    }

    @Override
    public void onSingleTap(float mapX, float mapY) {
    }

    @Override
    public void onZoom(float zoom, float anchorX, float anchorY) {
        this.mapObject.animateCamera(zoom, anchorX, anchorY, MapCameraController.Animation.NONE, 0.0F);
    }

    @Override
    public void onZoomFling(float zoom, float anchorX, float anchorY, float fling) {
        this.mapObject.animateCamera(zoom, anchorX, anchorY, MapCameraController.Animation.QUADRATIC_EASE_OUT, fling);
    }

    @Override
    public void onTap(float mapX, float mapY) {
        // A tap passes factor 3.0, centred on the tapped point. onDoubleTap2 passes roughly its
        // reciprocal, 1/3, with the same easing and trailing 0.5.
        this.mapObject.animateCamera(3.0F, mapX, mapY, MapCameraController.Animation.QUADRATIC_EASE_OUT, 0.5F);
    }

    @Override
    public void onLongPress2(float x, float y) {
    }

    @Override
    public void onScrollStart(float x, float y) {
        this.mapObject.setDisplayOffset((int) x, (int) y);
    }

    @Override
    public void onScroll2(float x, float y) {
        this.mapObject.setViewport((int) x, (int) y);
    }

    @Override
    public void onScrollEnd() {
        this.mapObject.pauseMap();
    }

    @Override
    public void onFling2(float velocityX, float velocityY) {
        // This is the velocity magnitude. For velocityX 300 and velocityY 400 it is 500, which
        // gives speed 225 and a target offset of (-300, 400), since the x sign is flipped.
        float velocity = (float) Math.sqrt((double) ((velocityX * velocityX) + (velocityY * velocityY)));
        float speed = 0.45f * velocity;
        this.mapObject.animateToPoint((int) (-velocityX), (int) velocityY, speed, MapCameraController.Animation.QUADRATIC_EASE_OUT, 0.5f);
    }

    @Override
    public void onDoubleTap2(float x, float y) {
        this.mapObject.animateCamera(0.33333334f, x, y, MapCameraController.Animation.QUADRATIC_EASE_OUT, 0.5f);
    }

    @Override
    public void onVerticalScroll(float fy) {
        CameraController mapObject;
        // Negative fy gives a factor above 1 and positive fy gives its reciprocal: fy -100 yields
        // 1.7, fy 100 yields 1/1.7, about 0.588, and fy 0 yields exactly 1.
        if (fy < 0) {
            this.mapObject.setRotation((((fy * -1.0f) * 0.007f) + 1.0f));
            return;
        }
        mapObject = this.mapObject;
        mapObject.setRotation(1.0f / ((fy * 0.007f) + 1.0f));
    }

    /**
     * Empty holder with a private constructor; the static companion field is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
