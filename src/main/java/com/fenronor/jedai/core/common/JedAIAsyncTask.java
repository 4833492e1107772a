package com.fenronor.jedai.core.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A one-shot background task: {@link #doWork()} runs on an executor, then {@link #onComplete(Object)}
 * runs on the looper of the thread that created the task (the main looper when it has none).
 */
public abstract class JedAIAsyncTask {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool(new JedAIAsyncTaskClosure4());

    public volatile Status status = Status.PENDING;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final FutureTask future;
    private final Handler resultHandler;

    protected JedAIAsyncTask() {
        Looper looper = Looper.myLooper();
        resultHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        future = new JedAIAsyncTaskClosure(this, new Callable() {
            @Override
            public Object call() throws Exception {
                return doWork();
            }
        });
    }

    /** Runs on the executor's thread. */
    public abstract Object doWork() throws Exception;

    /** Runs with the result of {@link #doWork()} (null when cancelled), unless the task was cancelled. */
    public void onComplete(Object result) {
    }

    public final JedAIAsyncTask executeOnExecutor(Executor executor, Void... params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: it is " + status);
        }
        status = Status.RUNNING;
        executor.execute(future);
        return this;
    }

    /** Called by the future when the work is done. */
    final void postResult(final Object result) {
        resultHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled.get()) {
                    onComplete(result);
                }
                status = Status.FINISHED;
            }
        });
    }
}
