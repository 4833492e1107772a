/*
 * Supplies ad request objects for the two banner kinds. AdMobBannerView loads with getAdRequest
 * and LegacyBannerView with getLegacyAdSize. NoSuchAlgorithmException from either passes through
 * loadAd up to configure.
 */
package com.sysator.common.services.advertisement.banner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.sysator.common.services.advertisement.AdSessionManager;

import java.security.NoSuchAlgorithmException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GoogleAdsService extends AdSessionManager {
    @NotNull
    AdRequest getAdRequest() throws NoSuchAlgorithmException;

    @NotNull
    PublisherAdRequest getLegacyAdSize() throws NoSuchAlgorithmException;

    @NotNull
    InterstitialAdWrapper<?> getResultStream();

    void setAdUnitId(@Nullable String adUnitId);
}
