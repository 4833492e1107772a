package com.sysator.common.services.advertisement.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Banner view backed by a plain AdView; every View handed to it must be an AdView or the casts
 * throw ClassCastException.
 */
public final class AdMobBannerView extends BaseBannerView {
    // Bits set in i3 select the default value for the matching argument.
    public AdMobBannerView(Context context, AttributeSet attributeSet, int i, int i2, int i3, DefaultConstructorMarker marker) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i, (i3 & 8) != 0 ? 0 : i2);
    }

    public AdMobBannerView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @NotNull
    protected AdView castToAdView(@NotNull View view) {
        return (AdView) view;
    }

    protected void loadAd(@NotNull AdView adView) throws NoSuchAlgorithmException {
        // The request comes from the injected GoogleAdsService, so googleAdsService must be set
        // before any load.
        adView.loadAd(getGoogleAdsService().getAdRequest());
    }

    protected void pauseAdView(@NotNull AdView adView) {
        adView.pause();
    }

    @Override
    public void destroyAdView(View view) {
        // Destroying runs the pause steps and then destroys the AdView; the view itself is removed
        // by the base class after this returns.
        pauseAdView((AdView) view);
        ((AdView) view).destroy();
    }

    @Override
    public void loadAd(View view) throws NoSuchAlgorithmException {
        loadAd((AdView) view);
    }

    @NotNull
    protected AdView createAndAddAdView(@NotNull AdSize adSize, @Nullable String str) {
        AdView adView = new AdView(getContext());
        getLog().log("%s createAdView", adView);
        // A null unit id leaves the AdView's own id untouched rather than clearing it.
        if (str != null) {
            adView.setAdUnitId(str);
        }
        adView.setAdSize(adSize);
        adView.setAdListener(createAdListener(adView));
        return adView;
    }

    @Override
    public View createAdView(AdSize adSize, String str) {
        return createAndAddAdView(adSize, str);
    }

    @Override
    public View adoptView(View view) {
        return castToAdView(view);
    }
}
