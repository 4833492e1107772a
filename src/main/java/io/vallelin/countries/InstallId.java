package io.vallelin.countries;

import android.content.Context;
import android.content.SharedPreferences;

import io.vallelin.prefs.SharedPrefsProvider;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * A random id made on first use and kept in the SDK's preferences, sent with every log line.
 */
public final class InstallId {
    private static final String KEY_INSTALL_ID = "key:install_id";

    private InstallId() {
    }

    @NotNull
    public static synchronized String getOrCreateInstallId(@NotNull Context context) {
        SharedPreferences preferences = SharedPrefsProvider.getMainPreferences(context);
        String installId = preferences.getString(KEY_INSTALL_ID, null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTALL_ID, installId).apply();
        }
        return installId;
    }
}
