/*
 * Exposes location status through RxJava 1 Observables instead of Flowables: the freshest
 * position, whether GPS or network location can be used, permission, and streams of provider
 * changes, locations, availability and usability.
 */
package com.sysator.common.services.location;

import com.sysator.common.services.model.GeoPoint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationStatusProvider {

	 @Nullable
	GeoPoint getFreshLocation();

	 boolean isGpsUsable();

	 boolean isNetworkUsable();

	 @NotNull
	rx.Observable<Void> getProvidersChangedUpdates();

	 @NotNull
	rx.Observable<LocationSnapshot> getLocationUpdates();

	 @NotNull
	rx.Observable<Boolean> getHasLocationUpdates();

	 @NotNull
	rx.Observable<Boolean> getUsableUpdates();

	 boolean hasPermission();
}
