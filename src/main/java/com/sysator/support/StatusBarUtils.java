package com.sysator.support;

import android.content.Context;

/**
 * The status bar as the app lays itself out under it.
 */
public class StatusBarUtils {

    /** Whether the windows draw under a translucent status bar. */
    public static boolean isTranslucent = true;

    /** The status bar height in pixels from the platform dimension, or null when it has none. */
    public static Integer getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : null;
    }
}
