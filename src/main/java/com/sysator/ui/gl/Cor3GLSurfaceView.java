/*
 * Hosts an OpenGL ES 2.0 surface that draws through a RendererController. attachRenderer stores
 * the controller and hands its renderer to GLSurfaceView, and it must run before onResume or
 * onPause, because both call the stored controller before the base lifecycle. The window and
 * surface callbacks only log, then delegate.
 */
package com.sysator.ui.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.sysator.common.services.rendering.RendererController;

public class Cor3GLSurfaceView extends GLSurfaceView {

    private static final String TAG = Cor3GLSurfaceView.class.getSimpleName();

    private RendererController renderer = null;

    public Cor3GLSurfaceView(Context context, AttributeSet attrs){
        super(context, attrs);
        configureEgl();
    }

    private void configureEgl() {
        // The client version has to be set before setRenderer, so it is chosen here in the
        // constructor.
        setEGLContextClientVersion(2);
    }

    public void attachRenderer(RendererController renderer) {
        this.renderer = renderer;
        // GLSurfaceView accepts setRenderer only once per view, so attachRenderer is meant for a
        // single call.
        this.setRenderer(renderer.getRenderer());
    }
    
    @Override
    public void onResume() {
        // The controller gets this view before the base class resumes the GL thread.
        renderer.attachSurfaceView(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // The controller pauses first, while the GL thread is still running.
        renderer.onPause();
        super.onPause();
    }

    @Override
    protected void onAttachedToWindow() {
        Log.d(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        super.surfaceDestroyed(holder);
    }

}
