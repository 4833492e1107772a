package io.vallelin.c.c.ipv4;

import android.content.SharedPreferences;
import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.common.marker.Identifiable;
import io.vallelin.net.AppSettings;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * The device's public IPv4 address, over Ipv4Api.
 */
public class Ipv4Repository {
    @NotNull private final SharedPreferences preferences;
    @NotNull private final Identifiable sdkConfig;
    @NotNull private final Ipv4Api ipv4Api;
    @NotNull private final AppSettings appSettings;
    @NotNull private final MainConfigProvider mainConfigProvider;

    @Inject
    public Ipv4Repository(@NotNull SharedPreferences preferences, @NotNull Identifiable sdkConfig, @NotNull Ipv4Api ipv4Api, @NotNull AppSettings appSettings, @NotNull MainConfigProvider mainConfigProvider) {
        this.preferences = preferences;
        this.sdkConfig = sdkConfig;
        this.ipv4Api = ipv4Api;
        this.appSettings = appSettings;
        this.mainConfigProvider = mainConfigProvider;
    }
}
