/*
 * Adapts a PublisherInterstitialAd to InterstitialAdWrapper by passing each call straight through
 * to it. Loads take a PublisherAdRequest. InterstitialAdManager passes the value of the ads
 * service's getLegacyAdSize() here.
 */
package com.sysator.common.services.advertisement.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdV2Wrapper extends InterstitialAdWrapper<PublisherAdRequest> {

	private final PublisherInterstitialAd interstitialAd;

	@Override
	public boolean isLoaded() {
		return this.interstitialAd.isLoaded();
	}

	@Override
	public boolean isLoading() {
		return this.interstitialAd.isLoading();
	}

	/**
	 * Only this concrete type exposes loading, so InterstitialAdManager casts to it before calling
	 * loadAd.
	 */
	public void loadAd(@NotNull PublisherAdRequest adRequest) {
		this.interstitialAd.loadAd(adRequest);
	}

	@Override
	public void setAdListener(@NotNull AdListener adListener) {
		this.interstitialAd.setAdListener(adListener);
	}

	@Override
	public void setAdUnitId(@NotNull String adUnitId) {
		this.interstitialAd.setAdUnitId(adUnitId);
	}

	@Override
	public void show() {
		this.interstitialAd.show();
	}

	public InterstitialAdV2Wrapper(@NotNull PublisherInterstitialAd interstitialAd) {
		super();
		this.interstitialAd = interstitialAd;
	}
}
