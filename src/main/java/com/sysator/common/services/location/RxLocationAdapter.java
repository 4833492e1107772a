/*
 * Adapts a LocationController to the RxJava 1 LocationStatusProvider interface. Plain queries go
 * straight to the wrapped controller, while each stream is converted from its Flowable to an
 * Observable through RxBridge. Subscribers therefore get the controller's own filtering and
 * deduplication.
 */
package com.sysator.common.services.location;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.reactive.rxutils.RxBridge;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;

public final class RxLocationAdapter implements LocationStatusProvider {
	private final LocationController delegate;

	public RxLocationAdapter(@NotNull LocationController delegate) {
		Intrinsics.checkParameterIsNotNull(delegate, "delegate");

		this.delegate = delegate;

	}

	@Override
	@Nullable
	public GeoPoint getFreshLocation() {
		return delegate.getFreshLocation();
	}

	@Override
	public boolean isGpsUsable() {
		return delegate.isGpsUsable();
	}

	@Override
	public boolean isNetworkUsable() {
		// Answers with the controller's isAvailable, which is true when GPS or network location is
		// usable.
		return delegate.isAvailable();
	}

	@Override
	@NotNull
	public rx.Observable<Void> getProvidersChangedUpdates() {
		// Provider updates carry Unit; NullMapper turns each one into null so the result fits
		// Observable<Void>.
		final Observable<Void> voidObservable = RxBridge.converter.toV1(delegate.getProvidersUpdates()).map(NullMapper.INSTANCE);
		Intrinsics.checkExpressionValueIsNotNull(voidObservable, "delegate.observeProvider\u2026ges().toV1().map { null }");
		return voidObservable;
	}

	@Override
	@NotNull
	public rx.Observable<LocationSnapshot> getLocationUpdates() {
		return RxBridge.converter.toV1(delegate.getLocationUpdates());
	}

	@Override
	@NotNull
	public rx.Observable<Boolean> getHasLocationUpdates() {
		return RxBridge.converter.toV1(delegate.getHasLocationUpdates());
	}

	@Override
	@NotNull
	public rx.Observable<Boolean> getUsableUpdates() {
		return RxBridge.converter.toV1(delegate.getUsableUpdates());
	}

	@Override
	public boolean hasPermission() {
		return delegate.hasPermission();
	}
}
