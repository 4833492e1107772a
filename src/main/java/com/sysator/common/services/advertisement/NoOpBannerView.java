/*
 * BannerController that never shows anything: it has no view, reports a collapsed state, refuses
 * every placement and answers every load with false. NoOpAdNetwork creates it, and the
 * package-private constructor keeps creation inside this package.
 */
package com.sysator.common.services.advertisement;

import android.view.View;

import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpBannerView implements AdvertisementService.BannerController {
    NoOpBannerView() {
    }

    @Override
    @Nullable
    public View getView() {
        // There is no view to attach, so callers get null.
        return (View)null;
    }

    @Override
    @NotNull
    public Flowable<NBanner.BannerState> observeState() {
        Flowable state = Flowable.just(NBanner.BannerState.COLLAPSED);
        Intrinsics.checkExpressionValueIsNotNull(state, "Flowable.just(NBanner.State.COLLAPSED)");
        // Appending a never-ending stream keeps the Flowable open after COLLAPSED, so subscribers
        // see that one state and never a completion.
        return RxExtensionsKt.concatWithNever(state);
    }

    @Override
    @NotNull
    public Single<Boolean> loadAd(@NotNull AdvertisementService.AdPlacement adUnitBanner, @NotNull AdvertisementService.BannerSize bannerSize, boolean forceRefresh) {
        Intrinsics.checkParameterIsNotNull(adUnitBanner, "adUnitBanner");
        Intrinsics.checkParameterIsNotNull(bannerSize, "bannerSize");
        // Reports a failed load as false without calling any network, whatever the size or the
        // refresh flag.
        Single result = Single.just(Boolean.valueOf(false));
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.just(false)");
        return result;
    }

    @Override
    public boolean canShow(@NotNull AdvertisementService.AdPlacement adUnitBanner) {
        Intrinsics.checkParameterIsNotNull(adUnitBanner, "adUnitBanner");
        return false;
    }

    @Override
    public void detach() {
    }
}
