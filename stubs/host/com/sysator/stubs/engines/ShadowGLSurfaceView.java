// Stand-in for the platform's GL thread and EGL surface behind android.opengl.GLSurfaceView (the map's
// Cor3GLSurfaceView), which the host has not got: a Robolectric shadow in place of Robolectric's own.
package com.sysator.stubs.engines;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Proxy;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * setRenderer starts the view's render thread, which calls the renderer as the platform's does:
 * queued events first (also while paused); once the view is shown with a size, onSurfaceCreated and
 * onSurfaceChanged (again after a resume or a new size), then onDrawFrame each display refresh
 * (continuous mode) or on requestRender. The GL handed over draws nothing. The thread ends when the
 * view leaves its window.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                return type == int.class ? 0 : type == boolean.class ? false : null;
            });
    private static final EGLConfig CONFIG = new EGLConfig() { };

    @RealObject private GLSurfaceView view;
    private RenderThread thread;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        if (thread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        thread = new RenderThread(renderer);
        thread.start();
    }

    @Implementation
    protected void queueEvent(Runnable event) {
        thread.events.add(event);
    }

    @Implementation
    protected void setRenderMode(int mode) {
        thread.continuous = mode == GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    }

    @Implementation
    protected void requestRender() {
        thread.renderRequested = true;
    }

    @Implementation
    protected void onPause() {
        if (thread != null) thread.paused = true;
    }

    @Implementation
    protected void onResume() {
        if (thread != null) thread.paused = false;
    }

    private final class RenderThread extends Thread {
        final LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<>();
        final GLSurfaceView.Renderer renderer;
        volatile boolean continuous = true;
        volatile boolean renderRequested = true;
        volatile boolean paused;

        RenderThread(GLSurfaceView.Renderer renderer) {
            super("GLThread");
            setDaemon(true);
            this.renderer = renderer;
        }

        @Override
        public void run() {
            boolean attached = false;
            boolean created = false;
            int width = 0;
            int height = 0;
            try {
                while (!(attached && !view.isAttachedToWindow())) {
                    attached |= view.isAttachedToWindow();
                    Runnable event = events.poll();
                    if (event != null) {
                        event.run();
                        continue;
                    }
                    boolean surface = view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
                    if (paused || !surface) {
                        // the platform gives up the surface and context; they come back anew
                        created = false;
                    } else {
                        if (!created) {
                            renderer.onSurfaceCreated(GL, CONFIG);
                            created = true;
                            width = 0;
                        }
                        if (width != view.getWidth() || height != view.getHeight()) {
                            width = view.getWidth();
                            height = view.getHeight();
                            renderer.onSurfaceChanged(GL, width, height);
                        }
                        if (continuous || renderRequested) {
                            renderRequested = false;
                            renderer.onDrawFrame(GL);
                        }
                    }
                    Thread.sleep(16);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
