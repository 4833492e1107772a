package io.vallelin.settings;

import io.reactivex.Single;
import io.vallelin.b.config.MainConfig;

import retrofit2.http.GET;

/**
 * Retrofit service of the settings server (base x_nm_url_with_stage, headers with
 * x-settings-version): the SDK config as JSON.
 */
public interface SettingsApi {
    @GET("settings")
    Single<MainConfig> getSettings();
}
