/*
 * Runs as a JobService that, when started, logs and posts the watchdog restart and flush tasks
 * onto the API instance's handler, the same pair that AlarmReceiver posts. Static initialization
 * sets keyChars and keyMask before the logger field is created, and decodeString combines them for
 * the log text.
 */
package com.fenronor.jedai.core.watchdog;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.logger.JedAILogger;

public class WatchdogJobService extends JobService {

    private static char[] keyChars;
    private static long keyMask;

    static {
        initKeys();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(WatchdogJobService.class);

    @Override
    public boolean onStartJob(JobParameters params) {

        logger.finer(decodeString('\u999d', 0, 28).intern());

        // Schedule the watchdog checks on the API's handler
        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        instance.handler.post(new JedAIApiWrapperThreadSafe.WatchdogRestart(instance));
        JedAIApiWrapperThreadSafe secondInstance = JedAIApiWrapperThreadSafe.getInstance();
        secondInstance.handler.post(new JedAIApiWrapperThreadSafe.WatchdogFlush(secondInstance));

        // Returning false tells the system the job finished inside onStartJob. The posted tasks
        // run separately on the handler and are not tracked as part of the job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the job is not rescheduled if the system stops it.
        return false;
    }

    static void initKeys() {
        keyChars = new char[]{};
        keyMask = 2045386862823837841L;
    }

    /**
     * Uses the same scheme as TransitionBroadcastReceiver: char i is keyChars[start + i] XOR (i *
     * keyMask) XOR maskChar, cut to 16 bits.
     */
    private static String decodeString(char maskChar, int start, int len) {
        char[] arr = new char[len];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (char)(keyChars[start + i] ^ i * keyMask ^ maskChar);
        }
        return new String(arr);
    }
}
