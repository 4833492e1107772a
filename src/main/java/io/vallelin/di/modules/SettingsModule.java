/*
 * Provides the AppSettings returned by AppSettings.getInstance() and a new JsonHelper wrapping the
 * injected Gson, failing fast if that Gson is null.
 */
package io.vallelin.di.modules;

import com.google.gson.Gson;

import io.vallelin.net.AppSettings;
import io.vallelin.sdk.JsonHelper;

import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SettingsModule {

    public final AppSettings provideSettings() {
        return AppSettings.getInstance();
    }

    @Singleton
    @NotNull
    public final JsonHelper provideSerializer(@NotNull Gson gson) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        return new JsonHelper(gson);
    }
}
