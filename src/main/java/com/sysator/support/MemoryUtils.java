/*
 * Classifies devices by the per-app heap limit Android reports: getMemoryClassBytes converts the
 * memory class from megabytes to bytes, and the two checks compare it against fixed limits of 128
 * MB and 80 MB.
 */
package com.sysator.support;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public class MemoryUtils {

    @SuppressLint("ObsoleteSdkInt")
    public static long getMemoryClassBytes(final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        final long defaultMemoryClass = am.getMemoryClass();

        // The large class is used only when the app's manifest asks for a large heap; e.g. a
        // memory class of 96 gives 96 * 1024 * 1024 = 100663296 bytes, which counts as low but not
        // very low.
        return (largeHeap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
            ? am.getLargeMemoryClass()
            : defaultMemoryClass) * 1024L * 1024L;
    }

    public static boolean isLowMemoryDevice(Context context) {
        return getMemoryClassBytes(context) < 128 * 1024 * 1024;
    }

    public static boolean isVeryLowMemoryDevice(Context context) {
        return getMemoryClassBytes(context) < 80 * 1024 * 1024;
    }
}
