/*
 * AdSessionManager that AdManager uses when no ad network is enabled. Each interstitial request
 * reports false, navigation events are ignored, and banner requests get a NoOpBannerView, so
 * callers always have a controller to call.
 */
package com.sysator.common.services.advertisement;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public class NoOpAdNetwork implements AdSessionManager {
    @Override
    @NotNull
    public Single<Boolean> observeEvent(@NotNull AdvertisementService.NavigationEvent adUnitInterstitial) {
        Intrinsics.checkParameterIsNotNull(adUnitInterstitial, "adUnitInterstitial");
        // A completed false rather than an error, so subscribers take the not-shown path.
        Single result = Single.just(Boolean.valueOf(false));
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.just(false)");
        return result;
    }

    @Override
    @NotNull
    public AdvertisementService.BannerController createBannerController(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new NoOpBannerView();
    }

    @Override
    public void handleEvent(@NotNull AdvertisementService.NavigationEvent adUnitInterstitial) {
        Intrinsics.checkParameterIsNotNull(adUnitInterstitial, "adUnitInterstitial");
    }
}
