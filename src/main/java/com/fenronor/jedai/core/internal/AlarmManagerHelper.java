/*
 * Hands out alarm-related objects: provideAlarmable passes a WatchdogAlarmScheduler through as a
 * CollectionLifecycle, and getAlarmManager looks up the AlarmManager system service under a name
 * produced by deriveText. The static mark and cursor counters are shared by all three methods;
 * each call advances them modulo 128, and they only pick which branch runs, not what is returned.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

public final class AlarmManagerHelper {
    private static int mark;
    private static long key;
    private static int cursor;

    static {
        mark = 0;
        cursor = 1;
        // XOR mask for deriveText; only its low 16 bits matter, since each result is cast to char.
        key = -7629526572607716301L;
    }

    /**
     * Returns the same scheduler it receives, typed as the CollectionLifecycle it implements, with
     * no wrapping.
     */
    public final CollectionLifecycle provideAlarmable(WatchdogAlarmScheduler scheduler) {
        int step = cursor + 45;
        mark = step % 128;
        int parity = step % 2;
        int step2 = mark + 91;
        cursor = step2 % 128;
        if ((step2 % 2 == 0 ? 28 : 97) != 28) {
            return scheduler;
        }
        int fail = 54 / 0;
        return scheduler;
    }

    // Decodes an obfuscated string constant.
    private static String deriveText(String value) {
        char[] chars;
        int step = cursor + 85;
        mark = step % 128;
        int parity = step % 2;
        if (value != null) {
            int step2 = mark + 23;
            cursor = step2 % 128;
            int parity2 = step2 % 2;
            chars = value.toCharArray();
            int step3 = mark + 67;
            cursor = step3 % 128;
        } else chars = null;
        // The first char is a seed rather than output, so the result is one char shorter than the
        // input; a null value leaves chars null and this read throws NullPointerException.
        char first = chars[0];
        char[] chars2 = new char[chars.length - 1];
        for (int index = 1; index < chars.length; ++index) {
            // The char at position i is XORed with i times the seed and with key, so the same
            // input char gives different output at different positions.
            chars2[index - 1] = (char) (int) (chars[index] ^ index * first ^ key);
        }
        return new String(chars2);
    }

    public final AlarmManager getAlarmManager(Context context) {
        AlarmManager alarmManager;
        int step = mark + 25;
        cursor = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            // The service name comes from deriveText and is interned before lookup; the cast
            // assumes the returned service is an AlarmManager.
            alarmManager = (AlarmManager) context.getSystemService(deriveText("").intern());
            int length = ((Object[]) null).length;
        } else {
            alarmManager = (AlarmManager) context.getSystemService(deriveText("").intern());
        }
        return alarmManager;
    }
}
