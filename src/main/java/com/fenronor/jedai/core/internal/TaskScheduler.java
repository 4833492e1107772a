/*
 * Groups callbacks into DelayedTask timers by delay and starts, stops or fires those timers. Each
 * public method except run wraps its work in a Runnable; it runs at once when the caller is on the
 * main handler's looper and is posted there otherwise, so those methods touch tasksByListener only
 * on that thread. enqueueDelayed registers a callback with a delay and enqueue removes one. flush
 * starts every timer and sets dispatched, cancel stops the timers and clears it, and cancelAll
 * fires every task once, but only while dispatched is set.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class TaskScheduler implements JobScheduler3, Runnable {
    final Handler handler;
    final StatsRecorder logSink;
    /**
     * Maps each timer to its callbacks. The value set mirrors DelayedTask.listeners, and every
     * change updates both. Keys compare by identity because DelayedTask defines no equals.
     */
    HashMap<DelayedTask, LinkedHashSet<Callbacks.Callback>> tasksByListener = new HashMap<>();
    private final SingletonService hub;
    private final MainHandlerHolder threadHolder;
    /**
     * Set by run once the timers have started, and cleared by cancel's runnable. cancelAll fires
     * tasks only while it is true.
     */
    boolean dispatched = false;

    @Inject
    public TaskScheduler(SingletonService inMemoryLogs, @Named("main") Handler handler, StatsRecorder statsRecorder, MainHandlerHolder mainHandlerHolder) {
        this.hub = inMemoryLogs;
        this.handler = handler;
        this.logSink = statsRecorder;
        this.threadHolder = mainHandlerHolder;
    }

    @Override
    public final void flush() {
        MainHandlerHolder mainHandlerHolder = this.threadHolder;
        // When called on the main looper, the timers start before flush returns; otherwise run is
        // posted and they start later.
        if (Looper.myLooper() == mainHandlerHolder.mainHandler.getLooper()) {
            run();
            return;
        }
        mainHandlerHolder.mainHandler.post(this);
    }

    @Override
    public final void cancel() {
        MainHandlerHolder mainHandlerHolder = this.threadHolder;
        final Runnable r0 =
                new Runnable() {
                    @Override
                    public final void run() {
                        // Removes each task's pending postTask, which ends its reposting cycle.
                        // The tasks stay in the map with their callbacks, so a later flush
                        // restarts them.
                        for (DelayedTask delayedTask : TaskScheduler.this.tasksByListener.keySet()) {
                            DelayedTask.LOGGER.info(DelayedTask.decode('\0', 20, 19).intern());
                            delayedTask.handler.removeCallbacks(delayedTask.postTask);
                        }
                        TaskScheduler.this.dispatched = false;
                    }
                };
        if (Looper.myLooper() == mainHandlerHolder.mainHandler.getLooper()) {
            r0.run();
            return;
        }
        mainHandlerHolder.mainHandler.post(r0);
    }

    @Override
    public final void enqueueDelayed(final Callbacks.Callback callback, final long j) {
        MainHandlerHolder mainHandlerHolder = this.threadHolder;
        final Runnable r0 =
                new Runnable() {
                    @Override
                    public final void run() {
                        // A callback already under a timer with this delay is left alone, so
                        // repeated calls with the same delay do nothing.
                        DelayedTask existing = TaskScheduler.this.findTask(callback);
                        if (existing != null && existing.delayMillis == j) {
                            return;
                        }
                        // This runnable always runs on the main looper, so enqueue's removal runs
                        // inline and moves the callback off its old timer before the search below.
                        if (TaskScheduler.this.findTask(callback) != null) {
                            TaskScheduler.this.enqueue(callback);
                        }
                        // Reuse a task that already runs with the same delay.
                        boolean found = true;
                        // found starts true and is cleared only when the iterator runs out, so
                        // breaking on a match leaves it true and skips making a new task.
                        Iterator<Map.Entry<DelayedTask, LinkedHashSet<Callbacks.Callback>>> iterator =
                                TaskScheduler.this.tasksByListener.entrySet().iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                found = false;
                                break;
                            }
                            Map.Entry<DelayedTask, LinkedHashSet<Callbacks.Callback>> entry = iterator.next();
                            DelayedTask delayedTask = entry.getKey();
                            LinkedHashSet<Callbacks.Callback> set = entry.getValue();
                            // For example, with timers at 1000 and 5000 ms, a callback for 5000
                            // joins the second timer, while one for 2000 matches neither and gets
                            // a new task.
                            if (delayedTask.delayMillis == j) {
                                delayedTask.listeners.add(callback);
                                set.add(callback);
                                break;
                            }
                        }
                        if (found) {
                            return;
                        }
                        // The new task is only added to the map, not started. Its first tick waits
                        // for run, through flush, to call its postTask, even when dispatched is
                        // already true.
                        DelayedTask delayedTask2 = new DelayedTask(TaskScheduler.this.handler, TaskScheduler.this.logSink, j);
                        delayedTask2.listeners.add(callback);
                        LinkedHashSet<Callbacks.Callback> linkedHashSet = new LinkedHashSet<>();
                        linkedHashSet.add(callback);
                        TaskScheduler.this.tasksByListener.put(delayedTask2, linkedHashSet);
                    }
                };
        if (Looper.myLooper() == mainHandlerHolder.mainHandler.getLooper()) {
            r0.run();
            return;
        }
        mainHandlerHolder.mainHandler.post(r0);
    }

    @Override
    public final void enqueue(final Callbacks.Callback callback) {
        MainHandlerHolder mainHandlerHolder = this.threadHolder;
        final Runnable r0 =
                new Runnable() {
                    @Override
                    public final void run() {
                        // Removes the callback from whichever timer holds it. A timer left with no
                        // callbacks stays in the map and keeps ticking.
                        DelayedTask a = TaskScheduler.this.findTask(callback);
                        if (a == null) {
                            return;
                        }
                        a.listeners.remove(callback);
                        // Both sets are changed so the map's copy and the task's listeners stay
                        // the same.
                        TaskScheduler.this.tasksByListener.get(a).remove(callback);
                    }
                };
        if (Looper.myLooper() == mainHandlerHolder.mainHandler.getLooper()) {
            r0.run();
            return;
        }
        mainHandlerHolder.mainHandler.post(r0);
    }

    @Override
    public final void cancelAll() {
        MainHandlerHolder mainHandlerHolder = this.threadHolder;
        final Runnable r0 =
                new Runnable() {
                    @Override
                    public final void run() {
                        // Fires each task's listeners once, outside the timer schedule. It does
                        // nothing before flush and nothing after cancel.
                        if (TaskScheduler.this.dispatched) {
                            for (DelayedTask next : TaskScheduler.this.tasksByListener.keySet()) {
                                next.fireListeners();
                            }
                        }
                    }
                };
        if (Looper.myLooper() == mainHandlerHolder.mainHandler.getLooper()) {
            r0.run();
            return;
        }
        mainHandlerHolder.mainHandler.post(r0);
    }

    /**
     * Searches every timer's callbacks by identity and returns the first task that holds the
     * callback, or null. enqueueDelayed removes a callback before adding it again, which keeps one
     * task per callback.
     */
    final DelayedTask findTask(Callbacks.Callback callback) {
        for (Map.Entry<DelayedTask, LinkedHashSet<Callbacks.Callback>> entry : this.tasksByListener.entrySet()) {
            DelayedTask delayedTask = entry.getKey();
            Iterator<Callbacks.Callback> it = entry.getValue().iterator();
            while (it.hasNext()) {
                if (it.next() == callback) {
                    return delayedTask;
                }
            }
        }
        return null;
    }

    @Override
    public final void run() {
        for (DelayedTask delayedTask : this.tasksByListener.keySet()) {
            DelayedTask.LOGGER.info(DelayedTask.decode('\u7d8d', 0, 20).intern());
            delayedTask.postTask.run();
        }
        this.dispatched = true;
    }
}
