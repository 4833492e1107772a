/*
 * Adapts an InterstitialAd to InterstitialAdWrapper by passing each call straight through to it.
 * InterstitialAdManager sets the unit id and the listener first, then calls loadAd with the ads
 * service's AdRequest.
 */
package com.sysator.common.services.advertisement.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdV1Wrapper extends InterstitialAdWrapper<AdRequest> {

	private final InterstitialAd interstitialAd;

	@Override
	public boolean isLoaded() {
		return this.interstitialAd.isLoaded();
	}

	@Override
	public boolean isLoading() {
		return this.interstitialAd.isLoading();
	}

	/**
	 * loadAd is not declared on the abstract base, so a caller must hold this concrete type to
	 * start a load.
	 */
	public void loadAd(@NotNull AdRequest adRequest) {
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

	public InterstitialAdV1Wrapper(@NotNull InterstitialAd interstitialAd) {
		super();
		this.interstitialAd = interstitialAd;
	}
}
