/*
 * Schedules persisted job records and reacts to job results. The constructor stores its
 * collaborators and immediately runs rescheduleAll, which clears flagged records in the
 * RecordStore and backs off the one-shot ones. findDueTasks lists the records whose time has come:
 * periodic ones by interval and flex since nextTime, one-shot ones by start time and flex, with
 * checkFlags deciding inside the flex window. runJob executes a job and sends its result, through
 * ResultRunnable, to onJobResult on the main handler's thread. onJobResult then saves, backs off
 * or removes the record.
 */
package com.fenronor.jedai.core.internal;

import android.os.Looper;

import com.fenronor.jedai.core.internal.ScheduledTask.RecordBuilder;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.scheduler.Job;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class JobScheduler4 {
    /**
     * Character table and key read by decode; both are set by onCompletedStaticVars in the static
     * initializer.
     */
    private static char[] arylElement;
    private static long longElement;
    /**
     * Holds the context, settings and lazily created constraint objects that checkFlags uses.
     */
    private ConfigHolder configHolder;
    final MainHandlerHolder mainHandlerHolder;
    TimestampSource timestampSource;
    JobFactory jobFactory;
    /**
     * Record store whose entries map is walked by rescheduleAll and findDueTasks and written by
     * update, remove and saveEntry.
     */
    final RecordStore sessionWrapper;
    Executor executor;
    /**
     * Static counters shared by all instances and rewritten modulo 128, so they stay within 0 to
     * 127; several branches pick their path by the parity of these counters.
     */
    static int Counter;
    static int seqCounter = 1;

    static final JedAILogger logger;

    @Inject
    public JobScheduler4(TimestampSource timestampSource, RecordStore sessionWrapper,
                         ConfigHolder configHolder, Executor executor,
                         MainHandlerHolder mainHandlerHolder) {
        this.timestampSource = timestampSource;
        this.sessionWrapper = sessionWrapper;
        this.configHolder = configHolder;
        this.executor = executor;
        this.mainHandlerHolder = mainHandlerHolder;
        // Runs on every construction, so records still flagged in the store are cleared before the
        // scheduler is used.
        rescheduleAll();
    }

    // Clears the running flag of every stored record and stores it again.
    private void rescheduleAll() {
        seqCounter = (Counter + 27) % 128;

        Iterator<ScheduledTask> iterator = this.sessionWrapper.entries.values().iterator();

        while (iterator.hasNext()) {
            ScheduledTask retryRecord = iterator.next();
            // Records that are not flagged are left untouched and are not written back.
            if (!retryRecord.flagged) {
                continue;
            }

            Counter = (seqCounter + 55) % 128;
            retryRecord.flagged = false;
            boolean periodic = false;
            // A positive interval marks a periodic record, which keeps its schedule; a one-shot
            // record (interval 0 or less) is also passed through backOff.
            if (RecordBuilder.intervalOf(retryRecord.builder) > 0L) {
                seqCounter = (Counter + 17) % 128;
                periodic = true;
            }
            if (!periodic) {
                retryRecord.backOff();
            }

            // The store receives the record together with its toContentValues, so the stored copy
            // loses the flag as well.
            this.sessionWrapper.update(retryRecord, retryRecord.toContentValues());
        }

        Counter = (seqCounter + 15) % 128;
    }

    /**
     * Walks every stored record and returns those due at elapsedRealtime; nothing is removed or
     * changed here. Periodic and one-shot records are tested by separate branches keyed on the
     * same interval check.
     */
    final List<ScheduledTask> findDueTasks(long elapsedRealtime) {
        List<ScheduledTask> completedTasks = new ArrayList<>();
        Iterator<ScheduledTask> iterator = this.sessionWrapper.entries.values().iterator();

        while (true) {
            if (!iterator.hasNext()) {
                return completedTasks;
            }

            ScheduledTask retryRecord = iterator.next();
            boolean shouldRunOnce = false;
            boolean periodic;
            if (RecordBuilder.intervalOf(retryRecord.builder) > 0L) {
                Counter = (seqCounter + 57) % 128;
                periodic = true;
            } else {
                periodic = false;
            }

            if (periodic) {
                // Time elapsed since the record's nextTime, measured on the same clock as
                // elapsedRealtime.
                long timePassedFromEnqueue = elapsedRealtime - retryRecord.nextTime;
                boolean shouldDoTaskForBackOff;
                // While no more than one interval has passed, a periodic record is not due.
                if (timePassedFromEnqueue <= RecordBuilder.intervalOf(retryRecord.builder)) {
                    seqCounter = (Counter + 77) % 128;
                    shouldDoTaskForBackOff = false;
                } else {
                    // Past interval plus flex the record is due unconditionally; in between, only
                    // if its constraints hold. For example, with interval 60000, flex 10000 and
                    // nextTime 1000: at 50000 it is not due, at 65000 it depends on checkFlags,
                    // and at 75000 it is due.
                    shouldDoTaskForBackOff = timePassedFromEnqueue > RecordBuilder.intervalOf(retryRecord.builder)
                            + RecordBuilder.flexOf(retryRecord.builder)
                            ? true : this.checkFlags(RecordBuilder.requiredFlagsOf(retryRecord.builder));
                }

                if (shouldDoTaskForBackOff) {
                    Counter = (seqCounter + 67) % 128;
                    completedTasks.add(retryRecord);
                }
            }

            boolean periodicAgain;
            if (!(RecordBuilder.intervalOf(retryRecord.builder) > 0L)) {
                seqCounter = (Counter + 115) % 128;
                periodicAgain = false;
            } else {
                Counter = (seqCounter + 35) % 128;
                periodicAgain = true;
            }

            if (!periodicAgain) {
                long startTime = RecordBuilder.startTimeOf(retryRecord.builder);
                // One-shot timing relative to startTime. For example, with startTime 5000 and flex
                // 2000: at 4000 the record is not due, at 6000 it is due if checkFlags passes, and
                // at 8000 it is due regardless.
                if (elapsedRealtime <= startTime) {
                    seqCounter = (Counter + 11) % 128;
                } else if (elapsedRealtime > startTime + RecordBuilder.flexOf(retryRecord.builder)) {
                    Counter = (seqCounter + 51) % 128;
                    shouldRunOnce = true;
                } else {
                    shouldRunOnce = this.checkFlags(RecordBuilder.requiredFlagsOf(retryRecord.builder));
                }

                if (shouldRunOnce) {
                    Counter = (seqCounter + 43) % 128;
                    if (Counter % 2 != 0) {
                        completedTasks.add(retryRecord);
                        int length = ((Object[]) null).length;
                        continue;
                    }

                    completedTasks.add(retryRecord);
                }
            }
        }
    }

    // Returns whether every constraint selected by the flag bits is met.
    private boolean checkFlags(long flag) {
        Counter = (seqCounter + 63) % 128;
        // No flag bits means no constraints, so the record is always eligible.
        if (flag == 0L) {
            return true;
        }

        ConfigHolder holder = this.configHolder;
        List<JobConstraint> constraints = new ArrayList<>();
        long[] knownFlags = JobConstraint.FLAGS;
        long matchedFlags = 0L;
        // Only the first two entries of JobConstraint.FLAGS are examined. Each matched entry is
        // added to matchedFlags. Value 1 maps to flagOneConstraint and value 2 to
        // flagTwoConstraint.
        for (int flagIndex = 0; flagIndex < 2; flagIndex++) {
            Counter = (seqCounter + 103) % 128;
            long candidate;
            if (Counter % 2 != 0) {
                candidate = knownFlags[flagIndex];
                if (flag % candidate == 0L) {
                    continue;
                }
            } else {
                candidate = knownFlags[flagIndex];
                if ((flag & candidate) == 0L) {
                    continue;
                }
            }
            matchedFlags |= candidate;
            if (candidate == 1L) {
                // Each constraint object is created once on the ConfigHolder and reused by later
                // calls.
                if (holder.flagOneConstraint == null) {
                    holder.flagOneConstraint = new FlagOneConstraint(holder.context, holder.settings);
                }
                constraints.add(holder.flagOneConstraint);
            }
            if (candidate == 2L) {
                if (holder.flagTwoConstraint == null) {
                    holder.flagTwoConstraint = new FlagTwoConstraint(holder.context, holder.settings);
                }
                constraints.add(holder.flagTwoConstraint);
            }
        }
        // A bit in flag that matches neither examined entry leaves matchedFlags unequal and
        // throws. If those entries are 1 and 2, flag 5 matches only 1 and therefore fails.
        if (matchedFlags != flag) {
            throw new IllegalStateException(ConfigHolder.decode('\0', 0, 47).intern());
        }
        // Every collected constraint must report satisfied; the first one that does not makes the
        // result false.
        for (JobConstraint constraint : constraints) {
            if (!constraint.isSatisfied()) {
                Counter = (seqCounter + 75) % 128;
                return false;
            }
        }
        seqCounter = (Counter + 81) % 128;
        return true;
    }

    // Runs the job and handles its result on the main handler's thread.
    static void runJob(JobScheduler4 jobScheduler, Job job, ScheduledTask retryRecord) {
        // The job executes on the calling thread; only the result handling may move to another
        // thread.
        Job.Result result = job.execute();
        MainHandlerHolder mainHandlerHolder = jobScheduler.mainHandlerHolder;
        Runnable resultRunnable = new ResultRunnable(jobScheduler, retryRecord, result);
        // Off the main looper, the result is posted to the main handler, so onJobResult and its
        // store writes run on that thread; on the main thread it is handled at once.
        if (Looper.myLooper() != mainHandlerHolder.mainHandler.getLooper()) {
            mainHandlerHolder.mainHandler.post(resultRunnable);
            return;
        }
        Counter = (seqCounter + 97) % 128;
        if (Counter % 2 == 0) {
            resultRunnable.run();
        } else {
            resultRunnable.run();
            int length = ((Object[]) null).length;
        }
        seqCounter = (Counter + 47) % 128;
        if (seqCounter % 2 == 0) {
            int trap = 84 / 0;
        }
    }

    /**
     * Clears the flag, then picks the record's fate. Periodic records are saved again through
     * saveEntry. One-shot records are removed on SUCCESS or FAILURE. Any other result backs the
     * record off, and it is kept until its retry limit is reached.
     */
    static void onJobResult(JobScheduler4 jobScheduler, ScheduledTask retryRecord, Job.Result result) {
        logger.fine(decode('\0', 137, 32).intern(), retryRecord.toString(), result);
        retryRecord.flagged = false;
        boolean periodic;
        if (RecordBuilder.intervalOf(retryRecord.builder) > 0L) {
            seqCounter = (Counter + 31) % 128;
            periodic = true;
        } else {
            periodic = false;
        }
        if (!periodic) {
            if (result != Job.Result.SUCCESS) {
                seqCounter = (Counter + 77) % 128;
                if (result != Job.Result.FAILURE) {
                    retryRecord.backOff();
                    // For example, with maxRetries 3: a retryCount of 2 after backOff updates the
                    // stored record and logs the next start time, while a retryCount of 3 removes
                    // it.
                    if (retryRecord.retryCount >= RecordBuilder.maxRetriesOf(retryRecord.builder)) {
                        logger.fine(decode('\u8938', 169, 39).intern(), retryRecord.toString(),
                                Integer.valueOf(retryRecord.retryCount));
                        jobScheduler.sessionWrapper.remove(RecordBuilder.idOf(retryRecord.builder));
                        return;
                    }
                    logger.fine(decode('\u1a38', 208, 61).intern(), retryRecord.toString(),
                            Integer.valueOf(retryRecord.retryCount),
                            Integer.valueOf(RecordBuilder.maxRetriesOf(retryRecord.builder)),
                            Long.valueOf(RecordBuilder.startTimeOf(retryRecord.builder)));
                    jobScheduler.sessionWrapper.update(retryRecord, retryRecord.toContentValues());
                    return;
                }
            }
            jobScheduler.sessionWrapper.remove(RecordBuilder.idOf(retryRecord.builder));
            return;
        }
        seqCounter = (Counter + 59) % 128;
        jobScheduler.sessionWrapper.saveEntry(retryRecord, false);
    }

    // Decodes a string from the static character table.
    static String decode(char key, int offset, int length) {
        seqCounter = (Counter + 91) % 128;
        char[] decoded = new char[length];
        seqCounter = (Counter + 67) % 128;

        int charIndex = 0;
        while (charIndex < length) {
            seqCounter = (Counter + 11) % 128;
            if (seqCounter % 2 == 0) {
                decoded[charIndex] = (char) (int) (arylElement[offset * charIndex] - charIndex / longElement & key);
                charIndex += 4;
                continue;
            }
            decoded[charIndex] = (char) (int) (arylElement[offset + charIndex] ^ charIndex * longElement ^ key);
            charIndex++;
        }

        return new String(decoded);
    }

    /**
     * Must run before any decode call; the static initializer calls it before the logger is
     * created.
     */
    static void onCompletedStaticVars() {
        arylElement = new char[]{};
        longElement = -255546745588672076L;
    }

    static {
        onCompletedStaticVars();
        logger = JedAILogger.getLogger(JobScheduler4.class);
        Counter = (seqCounter + 45) % 128;
    }
}
