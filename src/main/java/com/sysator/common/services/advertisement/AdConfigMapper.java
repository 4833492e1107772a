/*
 * Chooses which banner config to act on from a (showAds, config) pair, as an RxJava map step;
 * NBanner applies the shared INSTANCE after pairing the ads-enabled flag with the latest config.
 */
package com.sysator.common.services.advertisement;

import com.sysator.common.services.advertisement.config.BannerAdConfig;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class AdConfigMapper<T, R> implements Function<T, R> {
    public static final AdConfigMapper INSTANCE = new AdConfigMapper();

    @Override
    public Object apply(Object pair) {
        return this.selectAdConfig((Pair)pair);
    }

    @NotNull
    public final BannerAdConfig selectAdConfig(@NotNull Pair<Boolean, BannerAdConfig> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
        Boolean showAds = pair.component1();
        BannerAdConfig adConfig = pair.component2();
        Intrinsics.checkExpressionValueIsNotNull(showAds, "showAds");
        // When showAds is false, the paired config is dropped and a fresh all-default config is
        // returned. The real config is left as it is, so it comes back once the flag turns true.
        return showAds.booleanValue()?adConfig:new BannerAdConfig((AdvertisementService.AdPlacement)null, (AdvertisementService.BannerSize)null, false, 7, (DefaultConstructorMarker)null);
    }
}
