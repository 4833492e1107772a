/*
 * Decides whether the code runs in the app's main process by comparing the package name with the
 * current process name. The name is looked up three ways in turn, namely the ActivityManager
 * process list, ActivityThread through reflection, and /proc/<pid>/cmdline, stopping at the first
 * non-empty answer; a RuntimeException is thrown if all three fail. The boolean is cached in a
 * static field after the first successful call, so later calls skip the lookup.
 */
package com.sysator.support;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.sysator.file.FileReader;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;

import java.util.List;
import java.util.Locale;

public class ProcessUtils {

    private static final Logger2 log = LoggerFactory.getLogger("ProcessUtils").build();
    /**
     * Boxed so that null can mean not yet computed; it is assigned without synchronization, so
     * concurrent first calls may each compute the same value.
     */
    private static Boolean isMainProcessCache = null;

    public static boolean isMainProcess(Context context) {
        if (isMainProcessCache == null) {
            // The main process carries the package name as its process name, while other processes
            // of the app have different names and give false. If the lookup throws, the cache
            // stays null and the next call tries again.
            isMainProcessCache = TextUtils.equals(context.getPackageName(), getCurrentProcessName(context));
        }

        log.log("isMainProcess() returns %s", isMainProcessCache);
        return isMainProcessCache;
    }

    private static String getCurrentProcessName(Context context) {

        final int myPid = android.os.Process.myPid();

        String result = getProcessNameFromRunningApps(context, myPid);

        if (TextUtils.isEmpty(result)) {
            log.log("getProcessName. Trying reflection fallback");
            result = getProcessNameFromReflection();
        }

        if (TextUtils.isEmpty(result)) {
            log.log("getProcessName. Trying filesystem fallback");
            result = getProcessNameFromProc(myPid);
        }

        if (TextUtils.isEmpty(result)) {
            throw new RuntimeException("Unable to find process name");
        }

        return result;
    }

    private static String getProcessNameFromRunningApps(Context context, int myPid) {

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo plInfo : appProcesses) {
                // Matching on pid picks this process out of a list that may also hold the app's
                // other processes.
                if (plInfo.pid == myPid) {
                    return plInfo.processName;
                }
            }

            log.log("getProcessName. getRunningAppProcesses doesn't contain my pid (%s), appProcesses.size=%s", myPid, appProcesses.size());
        } else {
            log.log("getProcessName. getRunningAppProcesses return null");
        }
        return null;
    }

    private static String getProcessNameFromProc(int myPid) {

        try {
            // cmdline holds the process name followed by NUL bytes; trim() strips trailing
            // characters up to U+0020, which removes them.
            final String fileData = FileReader.readText(String.format(Locale.US, "/proc/%s/cmdline", myPid));
            if (fileData == null) {
                log.log("getProcessName. getProcessNameFromFileSystem failed, got null");
                return null;
            }
            return fileData.trim();
        } catch (Throwable e) {
            log.logError(e, "getProcessName. getProcessNameFromFileSystem failed");
            return null;
        }
    }

    private static String getProcessNameFromReflection() {
        try {
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver, and its
            // result then answers getProcessName. Any failure, such as a missing method, is logged
            // and returns null so the next fallback runs.
            final Object instance = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            final Object name = activityThreadClass.getMethod("getProcessName").invoke(instance);
            return (String) name;
        } catch (Throwable e) {
            log.logError(e, "getProcessName. getProcessNameWithReflection failed");
            return null;
        }
    }
}
