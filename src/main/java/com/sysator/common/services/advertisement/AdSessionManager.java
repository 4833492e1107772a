/*
 * Declares session-level ad hooks: reporting a navigation event, a Single<Boolean> result for an
 * event, and creating a banner controller for a Context.
 */
package com.sysator.common.services.advertisement;

import android.content.Context;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface AdSessionManager {

    void handleEvent(@NotNull AdvertisementService.NavigationEvent event);

    @NotNull
    Single<Boolean> observeEvent(@NotNull AdvertisementService.NavigationEvent event);

    @NotNull
    AdvertisementService.BannerController createBannerController(@NotNull Context context);

}
