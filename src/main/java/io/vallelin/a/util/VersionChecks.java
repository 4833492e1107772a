/*
 * Compares the running Android API level against fixed release codes.
 */
package io.vallelin.a.util;

import android.os.Build;

public final class VersionChecks {

    public static final boolean isBetweenJellyBeanAndLollipop() {
        // True only for API levels 18 through 20, because JELLY_BEAN_MR2 is 18 and LOLLIPOP, 21,
        // is excluded.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static final boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

}
