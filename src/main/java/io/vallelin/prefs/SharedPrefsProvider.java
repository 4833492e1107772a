package io.vallelin.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

/**
 * The SDK's own preferences file, shared by its repositories and the stored config.
 */
public final class SharedPrefsProvider {
    public static final String MAIN_PREFERENCES = "io.vallelin.main_preferences";

    private SharedPrefsProvider() {
    }

    @NotNull
    public static SharedPreferences getMainPreferences(@NotNull Context context) {
        return context.getApplicationContext().getSharedPreferences(MAIN_PREFERENCES, Context.MODE_PRIVATE);
    }
}
