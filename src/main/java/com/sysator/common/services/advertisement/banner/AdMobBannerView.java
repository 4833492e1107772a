/*
 * Concrete banner built on the Google Mobile Ads AdView. BaseBannerView calls createAdView to
 * build a sized AdView wired to the shared listener, and loadAd to request an ad with the
 * AdRequest from GoogleAdsService. It calls destroyAdView before it removes the child from the
 * layout.
 */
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

public final class AdMobBannerView extends BaseBannerView {
    // Bits set in mask select the default value for the matching argument.
    public AdMobBannerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // Context has no default bit. For example, mask 14 (bits 2, 4 and 8) turns any call into
        // (context, null, 0, 0), and mask 0 passes every argument through.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public AdMobBannerView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @NotNull
    protected AdView castToAdView(@NotNull View view) {
        return (AdView) view;
    }

    protected void loadAd(@NotNull AdView adView) throws NoSuchAlgorithmException {
        // A new request is taken from the service on every load, and a NoSuchAlgorithmException
        // from getAdRequest reaches the caller of configure.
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
    protected AdView createAndAddAdView(@NotNull AdSize adSize, @Nullable String unitId) {
        // Builds the view but does not add it; BaseBannerView adds it to the layout after calling
        // createAdView.
        AdView adView = new AdView(getContext());
        getLog().log("%s createAdView", adView);
        // A null unit id leaves the AdView without a unit id.
        if (unitId != null) {
            adView.setAdUnitId(unitId);
        }
        adView.setAdSize(adSize);
        // The listener feeds load results into the base class's loading state, so every created
        // view must get it before a load starts.
        adView.setAdListener(createAdListener(adView));
        return adView;
    }

    @Override
    public View createAdView(AdSize adSize, String unitId) {
        return createAndAddAdView(adSize, unitId);
    }

    @Override
    public View adoptView(View view) {
        // Casts child 0 back to AdView; a child of another type throws ClassCastException here.
        return castToAdView(view);
    }
}
