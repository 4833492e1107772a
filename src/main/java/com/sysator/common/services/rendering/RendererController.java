/*
 * Defines the renderer's lifecycle contract: the GLSurfaceView renderer and touch listener it
 * exposes, attachment of a map object and a surface view, setup, frame-callback and pause
 * notifications, and a first-frame stream. FrameRateMode supplies the target frames per second.
 */
package com.sysator.common.services.rendering;

import android.opengl.GLSurfaceView;

import com.sysator.common.services.map.CameraController;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.gl.Cor3GLSurfaceView;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface RendererController {

    @NotNull
    GLSurfaceView.Renderer getRenderer();

    @NotNull
    MapGestureListener getTouchListener();

    void setFrameRateMode(@NotNull FrameRateMode frameRateMode);

    void attachMapObject(@NotNull CameraController mapObject);

    void attachSurfaceView(@NotNull Cor3GLSurfaceView cor3GLSurfaceView);

    void onCor3BasicSetup();

    void notifyFrameCallback();

    void onPause();

    @NotNull
    Flowable<Boolean> observeFirstFrame();

    /**
     * Implementations divide 1000 by the frame rate to get the delay per frame in milliseconds, so
     * no rate may be zero.
     */
    enum FrameRateMode {
        /**
         * 2 FPS
         */
        SLOW(2),
        /**
         * 20 FPS
         */
        DEFAULT(20),
        /**
         * 60 FPS
         */
        FAST(60);

        private final int frameRate;

        FrameRateMode(int frameRate) {this.frameRate = frameRate;}

        public final int getFrameRate() {return frameRate;}
    }
}
