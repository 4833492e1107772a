/*
 * Concrete banner built on PublisherAdView. BaseBannerView calls createAdView to build a sized
 * view wired to the shared listener, and loadAd to request an ad with the PublisherAdRequest from
 * GoogleAdsService's getLegacyAdSize. It calls destroyAdView, which pauses and destroys the view
 * before the base class removes it.
 */
package com.sysator.common.services.advertisement.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LegacyBannerView extends BaseBannerView {
    // Bits set in mask select the default value for the matching argument.
    public LegacyBannerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // For example, mask 14 yields (context, null, 0, 0); context has no default bit.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public LegacyBannerView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @NotNull
    protected PublisherAdView castToAdView(@NotNull View view) {
        return (PublisherAdView) view;
    }

    protected void loadAd(@NotNull PublisherAdView publisherAdView) throws NoSuchAlgorithmException {
        // A new PublisherAdRequest is taken from the service on each load.
        publisherAdView.loadAd(getGoogleAdsService().getLegacyAdSize());
    }

    protected void pauseAdView(@NotNull PublisherAdView publisherAdView) {
        // This both pauses and destroys the view, so destroyAdView needs no further step.
        publisherAdView.pause();
        publisherAdView.destroy();
    }

    @Override
    public void destroyAdView(View view) {
        pauseAdView((PublisherAdView) view);
    }

    @Override
    public void loadAd(View view) throws NoSuchAlgorithmException {
        loadAd((PublisherAdView) view);
    }

    @NotNull
    protected PublisherAdView createAndAddAdView(@NotNull AdSize adSize, @Nullable String unitId) {
        PublisherAdView publisherAdView = new PublisherAdView(getContext());
        getLog().log("%s createAdView", publisherAdView);
        if (unitId != null) {
            publisherAdView.setAdUnitId(unitId);
        }
        // Only the one size chosen by configure is offered.
        publisherAdView.setAdSizes(adSize);
        publisherAdView.setAdListener(createAdListener(publisherAdView));
        return publisherAdView;
    }

    @Override
    public View createAdView(AdSize adSize, String unitId) {
        // The raw View return satisfies the base class's abstract createAdView for this raw
        // subclass.
        return createAndAddAdView(adSize, unitId);
    }

    @Override
    public View adoptView(View view) {
        return castToAdView(view);
    }
}
