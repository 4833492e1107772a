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
        Collection<RetryRecord> retryRecords;
        if (runner.dispatcher == null) {
            JobScheduler4.logger.error(JobScheduler4.decodeString('\u6e07', 0, 49).intern());
            retryRecords = new ArrayList<>();
        } else {
            List<RetryRecord> dueRecords = runner.getDueRecords(runner.clock.getTimestamp());
            JobScheduler4.logger.fine(JobScheduler4.decodeString('\uc075', 49, 32).intern(), TextUtils.join(JobScheduler4.decodeString('\u465a', 81, 1).intern(), dueRecords));
            Iterator<RetryRecord> iterator = dueRecords.iterator();
            while ((iterator.hasNext() ? 0 : 1) != 1) {
                RetryRecord record = iterator.next();
                long now = runner.clock.getTimestamp();
                JobScheduler4.logger.finer(JobScheduler4.decodeString('\u6e82', 82, 26).intern(), record.toString());
                Job job = runner.dispatcher.createJob(RetryRecord.RecordBuilder.access$4900(record.builder));
                if ((job == null ? 0 : 1) != 0) {
                    record.nextTime = now;
                    record.running = true;
                    runner.recordStore.update(record, true);
                    // asynchronous jobs run on the background executor
                    if (RetryRecord.RecordBuilder.access$3000(record.builder)) {
                        runner.backgroundExecutor.execute(new JobScheduler4.AsyncJobTask(runner, job, record));
                        continue;
                    }
                    Job.Result result = job.execute();
                    HandlerHolder handlerHolder = runner.handlerHolder;
                    Runnable runnable = new JobScheduler4.ResultTask(runner, record, result);
                    // deliver the result on the handler's thread
                    if (Looper.myLooper() == handlerHolder.handler.getLooper()) {
                        runnable.run();
                        continue;
                    }
                    handlerHolder.handler.post(runnable);
                    int postStep = flowCounter + 65;
                    flowIndex = postStep % 128;
                    int postParity = postStep % 2;
                    continue;
                }
                JobScheduler4.logger.error(JobScheduler4.decodeString('\uceb7', 108, 29).intern(), RetryRecord.RecordBuilder.access$4900(record.builder));
                runner.recordStore.remove(RetryRecord.RecordBuilder.access$4900(record.builder));
            }
            retryRecords = dueRecords;
        }
        logger.fine(decodeString('\u6be8', 0, "", "\u0000\u0000\u0000\u0000", "").intern(), Integer.valueOf(retryRecords.size()), TextUtils.join(decodeString('\u3c17', 380657487, "", "\u0000\u0000\u0000\u0000", "").intern(), retryRecords));

    }

    @Override
    public final void onFailure(RetryRecord record) {
        RecordStore recordStore = jobStore;
        String name = RetryRecord.RecordBuilder.access$4900(record.builder);
        // only records that are not stored yet are inserted
        if ((recordStore.entries.get(name) == null ? 9 : 84) != 84) {
            if ((RetryRecord.RecordBuilder.access$2500(record.builder) ? 0 : 1) != 1) {
                if (RetryRecord.RecordBuilder.access$5300(record.builder)) {
                    int hasPeriod;
                    if (RetryRecord.RecordBuilder.access$4700(record.builder) > 0L) {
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
                        RetryRecord.RecordBuilder.access$4800(record.builder, 0L);
                    }
                } else {
                    record.nextTime = clock.getTimestamp();
                }
                RecordStore recordStore2 = jobStore;
                SQLiteDatabase sQLiteDatabase = recordStore2.dbHelper.openWritableDatabase();
                if ((sQLiteDatabase != null ? 1 : 0) != 0) {
                    long insert = sQLiteDatabase.insert(RecordStore.decodeString('\ub39f', 0, 3).intern(), null, record.toContentValues());
                    RetryRecord.RecordBuilder.access$4500(record.builder, insert);
                    recordStore2.entries.put(RetryRecord.RecordBuilder.access$4900(record.builder), record);
                }
                logger.info(decodeString('\0', 0, "", "\u0000\u0000\u0000\u0000", "").intern(), RetryRecord.RecordBuilder.access$4900(record.builder), Long.valueOf(RetryRecord.RecordBuilder.access$5100(record.builder)), Long.valueOf(RetryRecord.RecordBuilder.access$4700(record.builder)), Long.valueOf(RetryRecord.RecordBuilder.access$5000(record.builder)));
                int i2 = flowIndex + 63;
                flowCounter = i2 % 128;
                int parity = i2 % 2;
                return;
            }
        } else {
            RetryRecord.RecordBuilder.access$4600();
        }
    }

    @Override
    public final void onSuccess(JobFactory dispatcher) {
        int i = flowCounter + 67;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            jobExecutor.dispatcher = dispatcher;
        } else {
            jobExecutor.dispatcher = dispatcher;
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
