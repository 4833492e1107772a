package com.sysator.common.services.advertisement;

import android.content.Context;

import io.b.x;

import org.jetbrains.annotations.NotNull;

public interface AdSessionManager {

    /**
     * Handles navigation events, exposes each event as a stream, and creates banner controllers.
     */
    void handleEvent(@NotNull AdvertisementService.NavigationEvent event);

    @NotNull
    x<Boolean> observeEvent(@NotNull AdvertisementService.NavigationEvent event);

    @NotNull
    AdvertisementService.BannerController createBannerController(@NotNull Context context);

}
