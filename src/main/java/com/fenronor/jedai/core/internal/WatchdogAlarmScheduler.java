package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.watchdog.AlarmReceiver;
import com.fenronor.jedai.core.watchdog.WatchdogJobService;

import javax.inject.Inject;

public class WatchdogAlarmScheduler implements CollectionLifecycle {
    private static boolean useByteInput;
    private static char[] charTable;
    private static int flowCounter = 1;
    private static int charOffset;
    private static boolean useCharInput;
    private static final JedAILogger LOG;
    private static int flowIndex;
    private final long periodMillis;
    private final AlarmScheduler alarm;
    private final Context context;
    private final StatsRecorder settings;

    static {
        initDecoder();
        LOG = JedAILogger.getLogger(WatchdogAlarmScheduler.class);
        int step = flowCounter + 69;
        flowIndex = step % 128;
    }

    @Inject
    public WatchdogAlarmScheduler(AlarmScheduler alarmScheduler, Context context, StatsRecorder settingsStore) {
        periodMillis = 3600000L;
        alarm = alarmScheduler;
        this.context = context;
        settings = settingsStore;
    }

    @Override
    public final void start() {
        AlarmScheduler scheduler = alarm;
        String action = decode(null, 127, null,
                "")
                .intern();
        Intent intent = new Intent(scheduler.context, AlarmReceiver.class);
        intent.setAction(action);
        intent.putExtra(AlarmScheduler.decodeChars('\0', 0, 14).intern(), 7);
        // FLAG_NO_CREATE only checks whether the alarm already exists
        boolean alreadyScheduled = PendingIntent.getBroadcast(scheduler.context, 7, intent, PendingIntent.FLAG_NO_CREATE) != null;
        AlarmScheduler.LOG.fine(AlarmScheduler.decodeChars('\0', 14, 96).intern(), action, Integer.valueOf(7), Long.valueOf(60000L), Boolean.valueOf(alreadyScheduled));
        if (!alreadyScheduled) {
            PendingIntent broadcast = PendingIntent.getBroadcast(scheduler.context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (broadcast == null) {
                AlarmScheduler.LOG.warning(AlarmScheduler.decodeChars('\0', 110, 68).intern());
            } else {
                scheduler.alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 60000L, 60000L, broadcast);
            }
        }
        LOG.info(decode(null, 127, null,
                "")
                .intern());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(decode(null, 127, null,
                    "").intern());
            for (JobInfo info : jobScheduler.getAllPendingJobs()) {
                if (info.getId() == 4626) {
                    return;
                }
                int step = flowCounter + 23;
                flowIndex = step % 128;
            }
            try {
                if (jobScheduler.schedule(new JobInfo.Builder(4626,
                        new ComponentName(context, WatchdogJobService.class)).setPeriodic(3600000L).build()) == JobScheduler.RESULT_FAILURE) {
                    int step = flowCounter + 83;
                    flowIndex = step % 128;
                    LOG.warning(decode(null, 127, null,
                            "")
                            .intern());
                }
            } catch (Throwable e) {
                LOG.warning(decode(null, 127, null,
                        "")
                        .intern());
            }
        }
    }

    @Override
    public final void stop() {
        AlarmScheduler scheduler = alarm;
        String action = decode(null, 127, null,
                "")
                .intern();
        Intent intent = new Intent(scheduler.context, AlarmReceiver.class);
        intent.setAction(action);
        PendingIntent broadcast = PendingIntent.getBroadcast(scheduler.context, 7, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (broadcast != null) {
            scheduler.alarmManager.cancel(broadcast);
            broadcast.cancel();
        } else {
            int step = flowIndex + 13;
            flowCounter = step % 128;
            AlarmScheduler.LOG.warning(AlarmScheduler.decodeChars('\0', 110, 68).intern());
            step = flowIndex + 7;
            flowCounter = step % 128;
        }
        LOG.info(decode(null, 127, null,
                "")
                .intern());
    }

    // Decodes an obfuscated string by reading the input in reverse and mapping it through the character table.
    private static String decode(String charSource, int offset, int[] codes, String byteSource) {
        try {
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            char[] table = charTable;
            int shift = charOffset;
            int start = 0;
            if (useByteInput) {
                int step = flowCounter + 121;
                flowIndex = step % 128;
                int length = bytes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                }
                return new String(result);
            }
            if (!useCharInput) {
                int length = codes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                }
                return new String(result);
            }
            int step = flowIndex + 59;
            flowCounter = step % 128;
            int length = chars.length;
            char[] result = new char[length];
            if (step % 2 == 0) {
                start = 1;
            }
            step = flowCounter + 17;
            flowIndex = step % 128;
            for (int index = start; index < length; index++) {
                step = flowIndex + 61;
                flowCounter = step % 128;
                result[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
                step = flowIndex + 31;
                flowCounter = step % 128;
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initDecoder() {
        charOffset = 23;
        charTable = new char[]{};
        useCharInput = true;
        useByteInput = true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
