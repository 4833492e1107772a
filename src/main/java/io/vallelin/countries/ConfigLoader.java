package io.vallelin.countries;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.vallelin.b.config.MainConfig;
import io.vallelin.prefs.SharedPrefsProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the SDK config last fetched from the settings server (SettingsRepository stores it), or
 * the built-in defaults when none was fetched or it cannot be read.
 */
public final class ConfigLoader {
    public static final ConfigLoader INSTANCE = new ConfigLoader();
    public static final String KEY_MAIN_CONFIG = "key:main_config";

    private ConfigLoader() {
    }

    @NotNull
    public final MainConfig loadConfig(@NotNull Context context) {
        SharedPreferences preferences = SharedPrefsProvider.getMainPreferences(context);
        String json = preferences.getString(KEY_MAIN_CONFIG, null);
        if (json != null) {
            try {
                MainConfig config = new Gson().fromJson(json, MainConfig.class);
                if (config != null && config.getAndroid() != null) {
                    return config;
                }
            } catch (RuntimeException e) {
                io.vallelin.xlog.XLog.logThrowable(e);
            }
        }
        return new MainConfig();
    }
}
