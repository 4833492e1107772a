/*
 * Keeps an injected context and alarm manager, and offers a static routine that builds a string
 * from a slice of a shared key table. Each char of the slice is mixed with a seed and a mask, and
 * static counters steer how that mixing is done.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;

/**
 * Holds the application context and the system alarm manager.
 */
public class AlarmScheduler {
    /**
     * Shared static counters that decodeChars rewrites on each call; their parity picks the start
     * index and the per-char formula.
     */
    private static int opSelector = 0;
    private static long keySeed;
    private static int cycleCounter = 1;

/** the application context */
    final Context context;
    final AlarmManager alarmManager;
/** our logger */
    final static JedAILogger LOG = JedAILogger.getLogger(AlarmScheduler.class);
    /**
     * Constructs a new AlarmScheduler instance.
     *
     * @param context The application context.
     * @param alarmManager The system alarm manager.
     */
    @Inject
    public AlarmScheduler( Context context, AlarmManager alarmManager) {
        this.context = context;
        this.alarmManager = alarmManager;
    }

    /**
     * Reads length chars starting at offset in keyTable and combines each with i times keySeed and
     * xorMask. The combination is add-then-AND when cycleCounter is even and XOR otherwise, and
     * the start index and step size also follow the counters.
     */
    static String decodeChars(char xorMask, int offset, int length) {
        opSelector = (cycleCounter + 63) % 128;
        char[] result;
        int i;
        if (opSelector % 2 != 0) {
            result = new char[length];
            i = 1;
        } else {
            result = new char[length];
            i = 0;
        }

        while(true) {
            if (!(i < length)) {
                return new String(result);
            }

            cycleCounter = (opSelector + 75) % 128;
            if (cycleCounter % 2 == 0) {
                result[i] = (char)((keyTable[offset + i] + i * keySeed) & xorMask);
                i += 63;
            } else {
                result[i] = (char)((keyTable[offset + i] ^ i * keySeed) ^ xorMask);
                ++i;
            }
        }
    }
    static void initKeys() {
        keyTable = new char[]{};
        keySeed = -6412203941049408175L;
    }

    static {
        // Runs when the class loads, so keyTable and keySeed are set before decodeChars can read
        // them.
        initKeys();
        opSelector = (cycleCounter + 29) % 128;
    }

    private static char[] keyTable;
}
