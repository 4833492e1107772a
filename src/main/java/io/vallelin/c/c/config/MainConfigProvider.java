package io.vallelin.c.c.config;

import android.content.Context;

import io.vallelin.b.config.MainConfig;
import io.vallelin.countries.ConfigLoader;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the network modules the current SDK config, read anew on each call.
 */
public final class MainConfigProvider {
    @NotNull private final Context context;

    public MainConfigProvider(@NotNull Context context) {
        this.context = context;
    }

    @NotNull
    public MainConfig getMainConfig() {
        return ConfigLoader.INSTANCE.loadConfig(context);
    }
}
