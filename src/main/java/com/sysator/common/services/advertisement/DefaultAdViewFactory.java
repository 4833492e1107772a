/*
 * Creates the ad objects a GoogleAdsProvider needs: an InterstitialAdManager for an interstitial
 * ad unit id, and a banner view whose class depends on the collapsible-banner flag. Its
 * constructor is package-private, so only code in this package can create it, as
 * DefaultAdControllerFactory does.
 */
package com.sysator.common.services.advertisement;

import android.content.Context;
import android.util.AttributeSet;

import com.sysator.common.services.advertisement.banner.AdMobBannerView;
import com.sysator.common.services.advertisement.banner.AdReadiness;
import com.sysator.common.services.advertisement.banner.BaseBannerView;
import com.sysator.common.services.advertisement.banner.GoogleAdsProvider;
import com.sysator.common.services.advertisement.banner.GoogleAdsService;
import com.sysator.common.services.advertisement.banner.InterstitialAdManager;
import com.sysator.common.services.advertisement.banner.LegacyBannerView;
import com.sysator.common.services.text.TimeSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DefaultAdViewFactory implements GoogleAdsProvider.AdFactory {

    DefaultAdViewFactory() {
    }

    @Override
    @NotNull
    public AdReadiness createInterstitial(@NotNull String id, @NotNull TimeSource timeService,
            @NotNull GoogleAdsService googleAdsService) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(timeService, "timeService");
        Intrinsics.checkParameterIsNotNull(googleAdsService, "googleAdsService");
        // The manager receives the owning GoogleAdsService together with the id and the time
        // source.
        return (AdReadiness)(new InterstitialAdManager(googleAdsService, id, timeService));
    }

    @Override
    @NotNull
    public BaseBannerView<?> createBanner(boolean useCollapsibleBanner, @NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Collapsible banners use LegacyBannerView and all others use AdMobBannerView. Both
        // receive only the context, since mask 14 (2 | 4 | 8) leaves attrs, defStyleAttr and
        // defStyleRes at their defaults.
        return useCollapsibleBanner ? (BaseBannerView)(new LegacyBannerView(context, (AttributeSet)null, 0, 0, 14, (DefaultConstructorMarker)null)) :
                (BaseBannerView)(new AdMobBannerView(context, (AttributeSet)null, 0, 0, 14, (DefaultConstructorMarker)null));
    }
}
