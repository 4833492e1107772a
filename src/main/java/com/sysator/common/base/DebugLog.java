/*
 * Static exception logger that stays silent until setDebugEnabled turns it on. When on, each
 * exception is framed by start and end lines on standard output, written to the Android debug log
 * under the tag mi9_e, and printed with its stack trace.
 */
package com.sysator.common.base;

import android.util.Log;

@Deprecated
public class DebugLog {

    /**
     * Starts false, so nothing is logged until it is enabled.
     */
    private static boolean debugEnabled = false;

    @Deprecated
    public static void logException(String pTag, Exception pException) {
        logExceptionWithDetail(pTag, pException, "");
    }

    @Deprecated
    public static void logExceptionWithDetail(String pTag, Exception pException, String pDetail) {
        if (isDebugEnabled()) {
            System.out.println(String.format("%s[%s]: EXCEPTION '%s' - '%s' -----", "mi9_e", pTag, pException.getClass().getName(), pDetail));
            Log.d("mi9_e", pDetail, pException);
            pException.printStackTrace();
            System.out.println(String.format("%s[%s]: ----- EXCEPTION '%s' - '%s'", "mi9_e", pTag, pException.getClass().getName(), pDetail));
        }
    }

    private static boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Deprecated
    public static void setDebugEnabled(boolean debugEnabled) {
        DebugLog.debugEnabled = debugEnabled;
    }
}
