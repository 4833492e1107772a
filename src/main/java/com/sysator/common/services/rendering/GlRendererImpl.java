/*
 * Drives an OpenGL surface for a native map renderer and throttles its frame rate. GLSurfaceView
 * calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on the GL thread. Native graphics are
 * initialized only after the surface exists, a map object is attached and onCor3BasicSetup has
 * run, and drawing waits for that. Touch-down switches to FAST and touch-up returns to DEFAULT
 * three seconds later, while a true preference value forces SLOW. Frame callbacks that arrive
 * before graphics init are rendered on a background thread under graphicsLock, and onPause blocks
 * until the GL thread has released native graphics.
 */
package com.sysator.common.services.rendering;

import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sysator.common.services.map.CameraController;
import com.sysator.libmi9.cor3.Cor3Jni;
import com.sysator.preference.BooleanPreference;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.gl.Cor3GLSurfaceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlRendererImpl implements GLSurfaceView.Renderer, RendererController {
    /**
     * When non-null and true, setFrameRateMode forces SLOW; each emission of this preference
     * re-applies the stored mode.
     */
    private final BooleanPreference renderListener;
    private final Logger2 logger = LoggerFactory.forClass(this).build();
    private final BehaviorProcessor<Unit> renderRequests = BehaviorProcessor.create();
    /**
     * Guards graphicsInitialized and the native init, render and release calls shared by the GL
     * thread and the background render thread.
     */
    private final Object graphicsLock = new Object();
    private RendererController.FrameRateMode frameRateMode = RendererController.FrameRateMode.DEFAULT;
    /**
     * Milliseconds between frames, using integer division: DEFAULT (20) gives 50, FAST (60) gives
     * 16, SLOW (2) gives 500.
     */
    private long frameDelayMs = 1000 / frameRateMode.getFrameRate();
    private final Handler handler = new Handler();
    /**
     * onTouchUp posts this with a 3000 ms delay to return to DEFAULT, and onTouchDown cancels it.
     */
    private final Function0 delayedRelease = new Function0() {
        public Object invoke() {
            release();
            return Unit.INSTANCE;
        }

        public final void release() {
            GlRendererImpl.this.setFrameRateMode(RendererController.FrameRateMode.DEFAULT);
        }
    };

    /**
     * Starts false, becomes true after the first native render following graphics init, and is
     * reset to false by releaseGraphics.
     */
    private final BehaviorProcessor<Boolean> firstFrameSubject;

    private Cor3GLSurfaceView glView;
    private CameraController mapObject;
    private boolean surfaceCreated;
    private boolean mapReady;
    private long lastFrameTime;
    private boolean resumed;
    private boolean graphicsInitialized;
    private boolean basicSetupDone;
    private Point viewSize;

    public GlRendererImpl(@Nullable BooleanPreference renderListener) {
        this.renderListener = renderListener;
        this.firstFrameSubject = BehaviorProcessor.createDefault(false);
    }

    public GlRendererImpl() {
        this(null);
    }

    @Override
    @NotNull
    public GLSurfaceView.Renderer getRenderer() {
        return this;
    }

    @Override
    @NotNull
    public MapGestureListener getTouchListener() {
        // A single-pointer down boosts the rate to FAST; up or cancel schedules the return to
        // DEFAULT.
        return new MapGestureListener.EmptyMapGestureListener() {
            @Override
            public void onTouch2(@NotNull MotionEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                final int maskedAction = event.getActionMasked();
                if(event.getPointerCount() == 1 && maskedAction == MotionEvent.ACTION_DOWN) {
                    onTouchDown();
                } else if(maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_CANCEL) {
                    onTouchUp();
                }
            }
        };
    }

    @Override
    public void attachMapObject(@NotNull CameraController mapObject) {
        Intrinsics.checkParameterIsNotNull(mapObject, "mapObject");
        this.logger.debug("init");
        this.mapObject = mapObject;

        if(renderListener != null) {
            final Flowable<Boolean> flowable = renderListener.observeFlowable();
            if(flowable != null) {
                // Errors go to RxJavaPlugins. Each preference value re-applies the stored
                // frameRateMode through setFrameRateMode, so a true value switches to SLOW at
                // once.
                SubscribersKt.subscribeBy(flowable, (Function1) error -> { io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException((Throwable) error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, new Function1() {
                    public Object invoke(Object value) {
                        this.applyFrameRate((Boolean) value);
                        return Unit.INSTANCE;
                    }

                    public final void applyFrameRate(boolean it) {
                        GlRendererImpl.this.setFrameRateMode(GlRendererImpl.this.frameRateMode);
                    }
                });
            }
        }

        this.mapReady = true;
        Point size = this.viewSize;
        // viewSize is set only by onSurfaceChanged; if the surface changed before the map object
        // arrived, the size is delivered here instead.
        if(size != null) {
            mapObject.selectItemAt(size.x, size.y);
        }

        // onBackpressureLatest collapses a burst of requests to the latest one, and each is
        // handled on a new thread. Rendering here happens only while graphics are uninitialized;
        // after init, onDrawFrame renders on the GL thread.
        renderRequests.onBackpressureLatest().observeOn(Schedulers.newThread()).subscribe(new Consumer() {
            public void accept(Object value) {
                this.renderOnBackground((Unit) value);
            }

            public final void renderOnBackground(Unit it) {
                synchronized (graphicsLock) {
                    if (graphicsInitialized) {
                        logger.trace("skipping background update graphics because we are initialized");
                    } else {
                        logger.trace("updatingGraphicsOnBackground");
                        Cor3Jni.nativeRender();
                    }
                }
            }
        });
    }

    // runs on GL
    @Override
    public void onSurfaceCreated(@NotNull GL10 gl, @NotNull EGLConfig config) {
        Intrinsics.checkParameterIsNotNull(gl, "gl");
        Intrinsics.checkParameterIsNotNull(config, "config");
        surfaceCreated = true;
        logger.debug("onSurfaceCreated");
    }

    // runs on GL
    @Override
    public void onSurfaceChanged(@NotNull GL10 unused, int width, int height) {
        Intrinsics.checkParameterIsNotNull(unused, "unused");
        logger.debug("onSurfaceChanged(width:%s, height:%s)", width, height);
        viewSize = new Point(width, height);
        // The viewport is set directly only while native graphics are not yet initialized.
        if(!graphicsInitialized) {
            GLES20.glViewport(0, 0, width, height);
        }
        if(mapReady) {
            logger.debug("onSurfaceChanged rendererReady");
            mapObject.selectItemAt(width, height);
            // If basic setup already ran, init happens here; otherwise onCor3BasicSetup triggers
            // it later.
            if (basicSetupDone) {
                initGraphicsIfReady();
            }
        }
    }

    private void setGlView(Cor3GLSurfaceView value) {
        glView = value;
    }

    @Override
    public void onCor3BasicSetup() {
        logger.debug("onCor3BasicSetup");
        basicSetupDone = true;
        Cor3GLSurfaceView view = glView;
        if(view != null) {
            view.queueEvent((Runnable) (new Runnable() {
                public final void run() {
                    if(resumed) {
                        initGraphicsIfReady();
                    }
                }
            }));
        }
    }

    /**
     * The flag is checked again under the lock, so init runs at most once until releaseGraphics
     * clears it; clearHighlights runs right after the native init.
     */
    private void initGraphicsIfReady() {
        if(surfaceCreated && mapReady) {
            synchronized(graphicsLock) {
                if(!graphicsInitialized) {
                    logger.debug("initGraphics");
                    Cor3Jni.nativeInitGraphics();
                    logger.debug("initGraphicsDone");

                    mapObject.clearHighlights();

                    graphicsInitialized = true;
                }
            }
        }

    }

    // runs on GL
    @Override
    public void onDrawFrame(@NotNull GL10 unused) {
        Intrinsics.checkParameterIsNotNull(unused, "unused");
        if(!this.isReadyToDraw()) {
            return;
        }

        // Throttle rendering to the current frame rate mode
        long delta = SystemClock.elapsedRealtime() - lastFrameTime;
        // Example: with a 50 ms delay and the last frame 20 ms ago, this sleeps 30 ms; a delta of
        // 50 ms or more skips the sleep. An interrupt is printed and the frame still renders.
        long sleepValue = frameDelayMs - delta;
        if (sleepValue > 0) {
            try {
                Thread.sleep(sleepValue);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Taken after the sleep, so the next delta is measured from the start of this frame's
        // render.
        lastFrameTime = SystemClock.elapsedRealtime();

        Cor3Jni.nativeRender();
        if(firstFrameSubject.getValue() == null) {
            Intrinsics.throwNpe();
        }

        // Emits true once per graphics init, on the first frame drawn after it.
        if(!(boolean)firstFrameSubject.getValue()) {
            logger.debug("first frame done");
            firstFrameSubject.onNext(true);
        }
    }

    private boolean isReadyToDraw() {
        return this.graphicsInitialized && this.mapReady;
    }

    @Override
    public void attachSurfaceView(@NotNull Cor3GLSurfaceView cor3GLSurfaceView) {
        Intrinsics.checkParameterIsNotNull(cor3GLSurfaceView, "cor3GLSurfaceView");
        logger.debug("onResume");
        setGlView(cor3GLSurfaceView);
        resumed = true;
    }

    @Override
    public void onPause() {
        logger.debug("onPause");
        resumed = false;

        runOnGlThread(new Function0() {
            public Object invoke() {
                release();
                return Unit.INSTANCE;
            }

            public final void release() {
                releaseGraphics();
            }
        });

        setGlView(null);
    }

    /**
     * The ConditionVariable starts closed and InvokeThenOpenRunnable opens it after the task, so
     * block() returns only once the GL thread has run the task. Calling this from the GL thread
     * itself would wait forever, because the queued event cannot run until this call returns.
     */
    private void runOnGlThread(Function0 task) {
        ConditionVariable variable = new ConditionVariable();
        Cor3GLSurfaceView glView = this.glView;
        if(glView == null) {
            Intrinsics.throwNpe();
        }
        glView.queueEvent(new InvokeThenOpenRunnable(task, variable));
        variable.block();
    }

    // runs on GL
    private void releaseGraphics() {
        // Resetting firstFrameSubject to false lets observers see the next first frame after
        // graphics are initialized again.
        synchronized(graphicsLock) {
            logger.debug("releaseGraphics");
            if (graphicsInitialized) {
                graphicsInitialized = false;
                firstFrameSubject.onNext(false);
                Cor3Jni.nativeReleaseGraphics();
            }
        }
    }

    @Override
    public void notifyFrameCallback() {
        logger.trace("callback called");
        renderRequests.onNext(Unit.INSTANCE);
    }

    @Override
    public void setFrameRateMode(@NotNull RendererController.FrameRateMode frameRateMode) {
        Intrinsics.checkParameterIsNotNull(frameRateMode, "frameRateMode");
        if (renderListener != null && renderListener.getValue()) {
            frameRateMode = RendererController.FrameRateMode.SLOW;
        }
        this.frameRateMode = frameRateMode;
        frameDelayMs = 1000 / frameRateMode.getFrameRate();
    }

    public void onTouchDown() {
        // Cancels any pending return to DEFAULT before boosting, so a new touch keeps the fast
        // rate.
        this.handler.removeCallbacksAndMessages(null);
        this.setFrameRateMode(RendererController.FrameRateMode.FAST);
    }

    public void onTouchUp() {
        this.handler.removeCallbacksAndMessages(null);
        // delayedRelease is an anonymous Function0, not a Runnable, so it is wrapped in
        // InvokeActionRunnable before posting.
        this.handler.postDelayed(delayedRelease instanceof Runnable ? (Runnable)delayedRelease : new InvokeActionRunnable(delayedRelease), 3000L);
    }

    @Override
    @NotNull
    public Flowable<Boolean> observeFirstFrame() {
        // New subscribers get the current value at once, which is false until the first frame
        // after graphics init.
        return this.firstFrameSubject;
    }
}
