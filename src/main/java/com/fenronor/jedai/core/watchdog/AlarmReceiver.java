/*
 * Handles an alarm broadcast by logging its action, then posting two watchdog tasks, a restart and
 * then a flush, onto the handler of the JedAIApiWrapperThreadSafe instance. initKeys runs in the
 * static initializer, so the four key parts are set before decodeString uses them to run each pair
 * of chars through TeaDecipher for the log text.
 */
package com.fenronor.jedai.core.watchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.internal.TeaDecipher;
import com.fenronor.jedai.core.logger.JedAILogger;

public class AlarmReceiver extends BroadcastReceiver {

    private static char keyPartA;
    private static char keyPartB;
    private static char keyPartC;
    private static char keyPartD;

    static {
        initKeys();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(AlarmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent or a null action is logged as the empty string instead of failing.
        String action = intent != null ? intent.getAction() : null;
        logger.finer(decodeString("").intern(), action != null ? action : "");

        // Schedule the watchdog checks on the API's handler
        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        // Each task is built with the instance whose handler it is posted to, and the restart task
        // is queued before the flush task.
        instance.handler.post(new JedAIApiWrapperThreadSafe.WatchdogRestart(instance));
        JedAIApiWrapperThreadSafe secondInstance = JedAIApiWrapperThreadSafe.getInstance();
        secondInstance.handler.post(new JedAIApiWrapperThreadSafe.WatchdogFlush(secondInstance));
    }

    static void initKeys() {
        keyPartA = '\u2b02';
        keyPartB = '\u505d';
        keyPartC = '\u6dbb';
        keyPartD = '\u90fe';
    }

    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        char[] res = new char[chars.length];
        char[] keyParts = new char[2];
        // Reads the input two chars at a time, so its length must be even. TeaDecipher.decipher
        // overwrites keyParts with the result for each pair.
        for (int i = 0; i < chars.length; i+=2) {
            keyParts[0] = chars[i];
            keyParts[1] = chars[i+1];

            TeaDecipher.decipher(keyParts, keyPartA, keyPartB, keyPartC, keyPartD);

            res[i] = keyParts[0];
            res[i + 1] = keyParts[1];
        }
        // The first decoded char holds the length of the text
        int newLen = res[0];
        // For example, if res[0] is 5, the result is res[1] through res[5]. newLen must not exceed
        // res.length minus 1.
        return new String(res, 1, newLen);
    }


}
