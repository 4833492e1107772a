package io.vallelin.settings;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.vallelin.b.config.MainConfig;
import io.vallelin.countries.ConfigLoader;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Fetches the SDK config from the settings server and stores it where ConfigLoader reads it.
 */
public class SettingsRepository {
    @NotNull private final SettingsApi settingsApi;
    @NotNull private final SharedPreferences preferences;
    @NotNull private final Gson gson;

    @Inject
    public SettingsRepository(@NotNull SettingsApi settingsApi, @NotNull SharedPreferences preferences,
                              @NotNull Gson gson) {
        this.settingsApi = settingsApi;
        this.preferences = preferences;
        this.gson = gson;
    }

    /**
     * Blocks until the server answers; a failed request throws and leaves the stored config.
     */
    @NotNull
    public MainConfig fetchConfig() {
        MainConfig config = settingsApi.getSettings().blockingGet();
        preferences.edit().putString(ConfigLoader.KEY_MAIN_CONFIG, gson.toJson(config)).apply();
        return config;
    }
}
