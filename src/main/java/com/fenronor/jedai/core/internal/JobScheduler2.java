package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.TextUtils;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.scheduler.Job;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Recurring scheduler for execution of due retry jobs.
 */
@Singleton
public class JobScheduler2 implements Callbacks.Callback, ResultCallback {

    private static int keyInt;
    private static long keyLong;
    private static char keyChar;
    private static int flowCounter = 1;
    private static final JedAILogger logger;
    private static int flowIndex;
    private long lastRunTime;
    private final TimestampSource clock;
    private final RecordStore jobStore;
    private final JobScheduler4 jobExecutor;
    private final JobScheduler3 scheduler;

    static {
        resetKeys();
        logger = JedAILogger.getLogger(JobScheduler2.class);
        int step = flowCounter + 1;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 68 : 27) != 27) {
            try {
                ((JobScheduler2) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Inject
    public JobScheduler2(TimestampSource timestampSource, RecordStore records, JobScheduler4 executor, JobScheduler3 scheduler) {
        this.clock = timestampSource;
        this.jobStore = records;
        this.jobExecutor = executor;
        this.scheduler = scheduler;
        this.scheduler.enqueueDelayed(this, 60000L);
    }

    @Override
    public final void onEvent() {
        int step = flowCounter + 93;
        flowIndex = step % 128;
        int parity = step % 2;
        // don't run too often
        if (clock.getTimestamp() - lastRunTime < 60000L) {
            return;
        }
        lastRunTime = clock.getTimestamp();

        //then execute due retries
        JobScheduler4 runner = jobExecutor;
        Collection<ScheduledTask> retryRecords;
        if (runner.jobFactory == null) {
            JobScheduler4.logger.error(JobScheduler4.decode('\u6e07', 0, 49).intern());
            retryRecords = new ArrayList<>();
        } else {
            List<ScheduledTask> dueRecords = runner.findDueTasks(runner.timestampSource.getTimestamp());
            JobScheduler4.logger.fine(JobScheduler4.decode('\uc075', 49, 32).intern(), TextUtils.join(JobScheduler4.decode('\u465a', 81, 1).intern(), dueRecords));
            Iterator<ScheduledTask> iterator = dueRecords.iterator();
            while ((iterator.hasNext() ? 0 : 1) != 1) {
                ScheduledTask record = iterator.next();
                long now = runner.timestampSource.getTimestamp();
                JobScheduler4.logger.finer(JobScheduler4.decode('\u6e82', 82, 26).intern(), record.toString());
                Job job = runner.jobFactory.createJob(record.builder.key);
                if ((job == null ? 0 : 1) != 0) {
                    record.nextTime = now;
                    record.flagged = true;
                    runner.sessionWrapper.saveEntry(record, true);
                    // asynchronous jobs run on the background executor
                    if (record.builder.deleted) {
                        runner.executor.execute(new JobRunnable(runner, job, record));
                        continue;
                    }
                    Job.Result result = job.execute();
                    MainHandlerHolder handlerHolder = runner.mainHandlerHolder;
                    Runnable runnable = new ResultRunnable(runner, record, result);
                    // deliver the result on the handler's thread
                    if (Looper.myLooper() == handlerHolder.mainHandler.getLooper()) {
                        runnable.run();
                        continue;
                    }
                    handlerHolder.mainHandler.post(runnable);
                    int postStep = flowCounter + 65;
                    flowIndex = postStep % 128;
                    int postParity = postStep % 2;
                    continue;
                }
                JobScheduler4.logger.error(JobScheduler4.decode('\uceb7', 108, 29).intern(), record.builder.key);
                runner.sessionWrapper.remove(record.builder.key);
            }
            retryRecords = dueRecords;
        }
        logger.fine(decodeString('\u6be8', 0, "", "\u0000\u0000\u0000\u0000", "").intern(), Integer.valueOf(retryRecords.size()), TextUtils.join(decodeString('\u3c17', 380657487, "", "\u0000\u0000\u0000\u0000", "").intern(), retryRecords));

    }

    @Override
    public final void onFailure(ScheduledTask record) {
        RecordStore recordStore = jobStore;
        String name = record.builder.key;
        // only records that are not stored yet are inserted
        if ((recordStore.entries.get(name) == null ? 9 : 84) != 84) {
            if ((record.builder.enabled ? 0 : 1) != 1) {
                if (record.builder.locked) {
                    int hasPeriod;
                    if (record.builder.attempts > 0L) {
                        int periodStep = flowCounter + 121;
                        flowIndex = periodStep % 128;
                        int periodParity = periodStep % 2;
                        hasPeriod = 1;
                    } else {
                        hasPeriod = 0;
                    }
                    if (hasPeriod != 0) {
                        record.nextTime = 0L;
                    } else {
                        record.builder.lastRetryTime = 0L;
                    }
                } else {
                    record.nextTime = clock.getTimestamp();
                }
                RecordStore recordStore2 = jobStore;
                SQLiteDatabase sQLiteDatabase = recordStore2.dbHelper.openWritableDatabase();
                if ((sQLiteDatabase != null ? 1 : 0) != 0) {
                    long insert = sQLiteDatabase.insert(RecordStore.decode('\ub39f', 0, 3).intern(), null, record.toContentValues());
                    record.builder.rowId = insert;
                    recordStore2.entries.put(record.builder.key, record);
                }
                logger.info(decodeString('\0', 0, "", "\u0000\u0000\u0000\u0000", "").intern(), record.builder.key, Long.valueOf(record.builder.lastRetryTime), Long.valueOf(record.builder.attempts), Long.valueOf(record.builder.modifiedTime));
                int i2 = flowIndex + 63;
                flowCounter = i2 % 128;
                int parity = i2 % 2;
                return;
            }
        } else {
            // already stored: kept as it is
        }
    }

    @Override
    public final void setJobFactory(JobFactory dispatcher) {
        int i = flowCounter + 67;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            jobExecutor.jobFactory = dispatcher;
        } else {
            jobExecutor.jobFactory = dispatcher;
            try {
                ((JobScheduler2) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = flowCounter + 53;
        flowIndex = i2 % 128;
        int parity = i2 % 2;
    }

    /**
     * Decodes an obfuscated string by mixing the key with the counter block.
     */
    private static String decodeString(char seedKey, int addendKey, String key, String counterKey, String data) {
        int step = flowIndex + 81;
        flowCounter = step % 128;
        int parity = step % 2;
        char[] dataChars = null;
        if (data != null) {
            int dataStep = flowIndex + 21;
            flowCounter = dataStep % 128;
            if (dataStep % 2 == 0) {
                dataChars = data.toCharArray();
                try {
                    ((JobScheduler2) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                dataChars = data.toCharArray();
            }
        }
        char[] counterChars = counterKey != null ? counterKey.toCharArray() : null;
        char[] keyChars = null;
        if (key != null) {
            int keyStep = flowIndex + 57;
            flowCounter = keyStep % 128;
            if ((keyStep % 2 == 0 ? 0 : 1) != 0) {
                keyChars = key.toCharArray();
            } else {
                keyChars = key.toCharArray();
                try {
                    int trap = 62 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        char[] copy = keyChars.clone();
        char[] substanceKeyCopy = counterChars.clone();
        copy[0] = (char) (seedKey ^ copy[0]);
        substanceKeyCopy[2] += (char) addendKey;

        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            BlockMixer.mix(copy, substanceKeyCopy, i);
            result[i] = (char) (dataChars[i] ^ copy[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
        }
        return new String(result);
    }

    static void resetKeys() {
        keyInt = 0;
        keyLong = 0L;
        keyChar = '\u53d5';
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
