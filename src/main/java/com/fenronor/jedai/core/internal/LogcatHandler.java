package com.fenronor.jedai.core.internal;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

final class LogcatHandler extends Handler {
    private static int flowCounter;
    private static int flowState = 1;
    private static char[] table = {};
    private static long key = -3428567983561794956L;

    LogcatHandler() {
        setFormatter(new LogFormatter());
    }

    @Override
    public final void publish(LogRecord record) {
        int step = flowCounter + 77;
        flowState = step % 128;
        int parity = step % 2;
        int belowError = 1;
        if ((parity == 0 ? 1 : 0) != 1) {
            if (!super.isLoggable(record)) {
                return;
            }
        } else {
            boolean loggable = super.isLoggable(record);
            try {
                int trap = 11 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (!loggable) {
                return;
            }
        }
        String tag = decode('\0', 0, 5).intern();
        int priority;
        RuntimeException failure;
        resolvePriority: {
            try {
                int levelValue = record.getLevel().intValue();
                if ((levelValue >= 1000 ? 0 : belowError) == 0) {
                    priority = 6;
                    break resolvePriority;
                }
                if ((levelValue >= 900 ? 45 : 7) != 45) {
                    if ((levelValue >= 800 ? 83 : 31) != 83) {
                        priority = 3;
                        break resolvePriority;
                    }
                    priority = 4;
                    break resolvePriority;
                }
            } catch (RuntimeException caught) {
                failure = caught;
                Log.e(decode('\u20e0', 5, 21).intern(), decode('\u7233', 26, 22).intern(), failure);
                return;
            }
            int nextStep = flowCounter + 33;
            flowState = nextStep % 128;
            if (nextStep % 2 == 0) {
                priority = 4;
            } else {
                priority = 5;
            }
        }
        try {
            Log.println(priority, tag, getFormatter().format(record));
            if (record.getThrown() != null) {
                Log.println(priority, tag, Log.getStackTraceString(record.getThrown()));
            }
        } catch (RuntimeException caught) {
            failure = caught;
            Log.e(decode('\u20e0', 5, 21).intern(), decode('\u7233', 26, 22).intern(), failure);
            return;
        }
        int finalStep = flowCounter + 97;
        flowState = finalStep % 128;
        int finalParity = finalStep % 2;
    }

    // Rebuilds a string by XOR-ing table entries with the key and the seed character.
    private static String decode(char seed, int offset, int length) {
        int step = flowCounter + 9;
        flowState = step % 128;
        int parity = step % 2;
        char[] result = new char[length];
        int index = 0;
        while ((index < length ? 39 : 41) == 39) {
            int nextStep = flowState + 119;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 != 0 ? 48 : 63) != 48) {
                result[index] = (char) (int) (table[offset + index] ^ index * key ^ seed);
                index++;
                continue;
            }
            result[index] = (char) (int) (table[offset << index] ^ index - key | seed);
            index += 96;
        }
        return new String(result);
    }

    @Override
    public final void close() {
        int step = flowState + 93;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((LogcatHandler) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void flush() {
        int step = flowState + 23;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
