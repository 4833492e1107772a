package com.sysator.support;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Runs a task once on a handler after a fixed delay. Scheduling again restarts the delay; cancel drops a
 * pending run.
 */
public class DelayedTask {
    private final Handler handler;
    private final long delayMillis;
    private final Runnable task;

    public DelayedTask(Handler handler, long delay, TimeUnit unit, Runnable task) {
        this.handler = handler;
        this.delayMillis = unit.toMillis(delay);
        this.task = task;
    }

    public void schedule() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
