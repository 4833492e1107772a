package io.vallelin.countries;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppMetaData {

    public static final AppMetaData instance = new AppMetaData();


    private AppMetaData() {

    }


    @Nullable
    public final ApplicationInfo getApplicationInfo(@NotNull final Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing PackageManager yields null, which getMetaDataString treats as "no value".
            return packageManager != null
                    ? packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA)
                    : null;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is checked; it is rethrown unchanged here rather than wrapped
            // or turned into null.
            throw sneakyThrow(e);
        }
    }


    /**
     * Default-argument bridge: when {@code (mask & 4) != 0} the application info
     * is looked up from {@code context} before the metadata value is read.
     *
     * @param context - the host application context {@link Context}
     * @param key - the metadata key used to obtain the value from the manifest
     * @param applicationInfo - the application info {@link ApplicationInfo}
     * @return the metadata value {@link String}
     */
    @Nullable
    public static /* synthetic */ String getMetaDataString(
            AppMetaData appMetaData,
            Context context,
            String key,
            ApplicationInfo applicationInfo,
            int mask, Object obj) {
        // Bit 4 marks applicationInfo as defaulted, so the passed value is replaced; other bits
        // and obj are ignored.
        if ((mask & 4) != 0) {
            applicationInfo = appMetaData.getApplicationInfo(context);
        }
        return appMetaData.getMetaDataString(context, key, applicationInfo);
    }


    @Nullable
    public final String getMetaDataString(@NotNull final Context context,
                                          @NotNull final String key,
                                          @Nullable final ApplicationInfo applicationInfo) {
        String resultKey = null;
        try {
            Bundle metaData;

            // Both the application info and its metaData bundle may be null; either case returns
            // null without logging.
            if (applicationInfo != null && (metaData = applicationInfo.metaData) != null) {
                resultKey = metaData.getString(key, null);
            }
        } catch (Throwable t) {
            Log.w("XDK", "Make sure you have declared the correct apiKey " +
                    "in your manifest for your app.");
        }
        return resultKey;
    }


    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the checked exception escapes without a throws clause;
        // the declared return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }


}
