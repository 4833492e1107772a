/*
 * Gives both interstitial kinds one shared surface. R names the request type a subclass loads
 * with, but loadAd is declared only on the subclasses, each taking its own request type.
 */
package com.sysator.common.services.advertisement.banner;

import com.google.android.gms.ads.AdListener;

import org.jetbrains.annotations.NotNull;

public abstract class InterstitialAdWrapper<R> {
	public abstract boolean isLoaded();

	public abstract boolean isLoading();

	public abstract void setAdListener(@NotNull AdListener adListener);

	public abstract void setAdUnitId(@NotNull String adUnitId);

	public abstract void show();
}
