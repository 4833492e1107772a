/*
 * Declares the location service contract: callers set the requested mode and the resumed state,
 * then read current positions, permission and provider state, or subscribe to Flowables that
 * report location, availability, mode and accuracy changes. Mode carries two flags per value.
 */
package com.sysator.common.services.location;

import com.sysator.common.services.model.GeoPoint;

import kotlin.Unit;

import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationController {

	void setResumed(boolean resumed);

	void setMode(@NotNull Mode mode);

	@NotNull Flowable<Integer> getTimeoutUpdates();

	 @Nullable GeoPoint getLastKnownLocation();

	 @Nullable GeoPoint getFreshLocation();

	 @NotNull Flowable<LocationSnapshot> getLocationUpdates();

	 @NotNull Flowable<Boolean> getHasLocationUpdates();

	 @NotNull Flowable<Boolean> getUsableUpdates();

	 boolean hasFallbackLocation();

	 boolean hasPermission();

	 @NotNull Single<Boolean> requestPermission();

	/**
	 * NONE needs no location, NAVIGATION needs location without background use, and FREEROAD needs
	 * location and also allows background use.
	 */
	enum Mode {
		NONE(false, false),
		NAVIGATION(false, true),
		FREEROAD(true, true);
		public final boolean allowsBackground;
		public final boolean needsLocation;

		Mode(boolean allowsBackground, boolean needsLocation) {
			this.allowsBackground = allowsBackground;
			this.needsLocation = needsLocation;
		}
	}

	public boolean isAvailable();

	void start();



	@NotNull
	Flowable<Unit> getProvidersUpdates();

	@NotNull
	Flowable<Mode> getModeUpdates();

	boolean isGpsUsable();
}
