package io.vallelin.c.c.optants;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.common.marker.Identifiable;
import io.vallelin.sdk.JsonHelper;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Opt-out state of the user, over OptantsApi.
 */
public class OptantsRepository {
    @NotNull private final Context context;
    @NotNull private final Identifiable sdkConfig;
    @NotNull private final OptantsApi optantsApi;
    @NotNull private final SharedPreferences preferences;
    @NotNull private final JsonHelper jsonHelper;
    @NotNull private final Gson gson;
    @NotNull private final MainConfigProvider mainConfigProvider;

    @Inject
    public OptantsRepository(@NotNull Context context, @NotNull Identifiable sdkConfig, @NotNull OptantsApi optantsApi, @NotNull SharedPreferences preferences, @NotNull JsonHelper jsonHelper, @NotNull Gson gson, @NotNull MainConfigProvider mainConfigProvider) {
        this.context = context;
        this.sdkConfig = sdkConfig;
        this.optantsApi = optantsApi;
        this.preferences = preferences;
        this.jsonHelper = jsonHelper;
        this.gson = gson;
        this.mainConfigProvider = mainConfigProvider;
    }
}
