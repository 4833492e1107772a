/*
 * Repeats a set of callbacks on a fixed delay through an Android Handler. Its Runnable posts
 * itself again with delayMillis and then calls fireListeners, so once started it keeps ticking
 * until it is removed from the handler. fireListeners writes a log line, updates two StatsRecorder
 * counters and calls onEvent on each listener in insertion order. TaskScheduler creates these
 * tasks, fills their listener sets, and starts or stops them by running postTask or removing it
 * from the handler.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Named;

public class DelayedTask implements Callbacks {
    private static char[] charData;
    private static int branchState;
    private static long longData;
    private static int branchSeed;
    final Handler handler;
    /**
     * Callbacks fired on every tick. A LinkedHashSet keeps insertion order and ignores a callback
     * added twice. TaskScheduler adds and removes entries directly and keeps its own copy of the
     * set in step.
     */
    final Set<Callbacks.Callback> listeners;
    /**
     * Gap between ticks in milliseconds, as passed to Handler.postDelayed. TaskScheduler groups
     * callbacks by comparing this value.
     */
    final long delayMillis;
    static final JedAILogger LOGGER;
    private final StatsRecorder logSink;
    /**
     * The self-reposting tick. TaskScheduler stops the cycle by passing this same instance to
     * removeCallbacks, which matches by instance, so replacing it while posted would leave the old
     * one running.
     */
    Runnable postTask;

    static {
        branchSeed = 1;
        initDecodeTables();
        LOGGER = JedAILogger.getLogger(DelayedTask.class);
        int i = branchState + 5;
        branchSeed = i % 128;
        int i1 = i % 2;
    }

    /**
     * Static reader used by the anonymous Runnable to get the task's delay; handlerOf and
     * postTaskOf below do the same for the other two fields.
     */
    static long delayOf(DelayedTask task) {
        int i = branchSeed + 5;
        branchState = i % 128;
        long l;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            l = task.delayMillis;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            l = task.delayMillis;
        }
        int i1 = branchSeed + 107;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        return l;
    }

    static Handler handlerOf(DelayedTask task) {
        int i = branchState + 77;
        branchSeed = i % 128;
        Handler handler;
        if ((i % 2 == 0 ? 40 : 47) != 40) {
            handler = task.handler;
        } else {
            handler = task.handler;
            try {
                int i1 = 24 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = branchSeed + 103;
        branchState = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            return handler;
        }
        try {
            int i2 = 62 / 0;
            return handler;
        } catch (Throwable e) {
            throw e;
        }
    }

    static Runnable postTaskOf(DelayedTask task) {
        int i = branchState + 13;
        branchSeed = i % 128;
        int i1 = i % 2;
        Runnable runnable = task.postTask;
        int i2 = branchSeed + 87;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return runnable;
    }

    /**
     * Only builds the task; nothing is posted until someone runs postTask for the first time.
     */
    public DelayedTask(
            @Named("main") Handler handler, StatsRecorder statsRecorder, long j) {
        // Re-posts itself with the configured delay, then notifies the listeners.
        this.postTask =
                new Runnable() {
                    @Override
                    public final void run() {
                        // The next tick is queued before any listener runs, so the cycle continues
                        // whatever the listeners do afterwards.
                        handlerOf(DelayedTask.this).postDelayed(postTaskOf(DelayedTask.this), delayOf(DelayedTask.this));
                        DelayedTask.this.fireListeners();
                    }
                };
        this.listeners = new LinkedHashSet<>(5);
        this.handler = handler;
        this.logSink = statsRecorder;
        this.delayMillis = j;
    }

    /**
     * Does one tick's work on the calling thread. postTask calls it on every tick, and
     * TaskScheduler.cancelAll calls it directly to fire once outside the schedule.
     */
    public final void fireListeners() {
        int i = branchState + 75;
        branchSeed = i % 128;
        int i1 = i % 2;
        LOGGER.info(decode('\ueb1e', 39, 50).intern());
        this.logSink.remove(decode('\0', 89, 11).intern());
        this.logSink.increment(decode('\uc6b8', 100, 25).intern());
        // Iterates the live set, so a listener that adds or removes one of this task's callbacks
        // during onEvent would make the iterator throw ConcurrentModificationException.
        Iterator<Callbacks.Callback> it = this.listeners.iterator();
        while (true) {
            if ((it.hasNext() ? 0 : 1) != 0) {
                return;
            }
            int i2 = branchSeed + 101;
            branchState = i2 % 128;
            if ((i2 % 2 != 0 ? 0 : 1) != 1) {
                it.next().onEvent();
                try {
                    int length = ((Object[]) null).length;
                    continue;
                } catch (Throwable th) {
                    throw th;
                }
            }
            it.next().onEvent();
        }
    }

    // Decodes an obfuscated string from the static tables.
    static String decode(char c, int i, int i2) {
        // Output char k is charData[i + k] XORed with k times longData and with c, so i is the
        // start offset into the table and i2 the length of the result.
        char[] cArr = new char[i2];
        int i3 = 0;
        while ((i3 < i2 ? 14 : 33) == 14) {
            cArr[i3] = (char) (int) (charData[i + i3] ^ i3 * longData ^ c);
            i3++;
            int i4 = branchState + 31;
            branchSeed = i4 % 128;
            if (i4 % 2 == 0) {}
        }
        String str = new String(cArr);
        int i5 = branchSeed + 7;
        branchState = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    /**
     * Called from the static initializer before LOGGER is created, so the tables are set before
     * any decode call.
     */
    static void initDecodeTables() {
        charData = new char[]{};
        longData = -5140562059551781617L;
    }
}
