/*
 * Decides whether to show a traffic-layer licensing dialog and records which stage of it the user
 * has already seen. Offer lookups go through LicenseManager.getActiveOffer, and each result is
 * mapped to a TrafficStatus plus offer: markDisabled does this for execute and resolveLicenseState
 * for observeProductOffer. Stage flags kept in BooleanPreferences are set through setStatus and
 * read back by both mappers, so each dialog stage appears once. A trial counter preference is
 * bumped on every execute that finds a running trial, and that counter gates the INFO stage. The
 * constructor also keeps warningPreference in step with offer availability for observeInfoVisible.
 */
package com.sysator.common.services.licensing;

import android.support.v4.util.Pair;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.Listing;
import com.sysator.common.services.licensing.TrafficLayerController.TrafficStatus;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.libmi9.liblicensing.objects.LicenseState;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.preference.BooleanPreference;
import com.sysator.preference.IntPreference;
import com.sysator.support.OfferStatus;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.main.TrafficWarningDialogFragment;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TrafficWarningPresenter implements LicensingController {

    /**
     * Number of counted trial executions that must be exceeded before the INFO stage is offered;
     * markDisabled compares it with trialCounter.
     */
    private final int trialDays;
    private final TrafficLayerController trialSettings;
    private final LicenseManager offerSource;
    private final ProductStore licenseSource;
    private final BooleanPreference warningPreference;
    private final BooleanPreference infoShown;
    private final BooleanPreference expiredShown;
    private final BooleanPreference lastWeekShown;
    /**
     * Incremented once per markDisabled pass over a non-expired trial, so it counts calls rather
     * than calendar days.
     */
    private final IntPreference trialCounter;
    private final BooleanPreference disabled;

    public TrafficWarningPresenter(TrafficLayerController trialSettings, LicenseManager offerSource,
                                   ProductStore licenseSource, int trialDays, IntPreference trialCounter,
                                   BooleanPreference infoShown, BooleanPreference lastWeekShown,
                                   BooleanPreference expiredShown, BooleanPreference warningPreference,
                                   BooleanPreference disabled) {
        this.trialSettings = trialSettings;
        this.offerSource = offerSource;
        this.licenseSource = licenseSource;
        this.trialDays = trialDays;
        this.trialCounter = trialCounter;
        this.infoShown = infoShown;
        this.lastWeekShown = lastWeekShown;
        this.expiredShown = expiredShown;
        this.warningPreference = warningPreference;
        this.disabled = disabled;

        // The preference turns true when either the last refresh fetched an offer or the store
        // reports availability. combineLatest waits for both sources to emit once, and
        // distinctUntilChanged avoids rewriting the same value.
        Observable.combineLatest(observeLicense(), licenseSource.checkAvailability(), (b1, b2) -> b1 || b2)
                .distinctUntilChanged()
                .subscribe(warningPreference::set);
    }

    private Observable<Boolean> observeLicense() {
        // Emits only after the first refresh event. switchMap drops a fetch that is still pending
        // when a newer refresh arrives, and a failed fetch maps to false rather than ending the
        // stream.
        return offerSource.observeRefresh()
                .switchMap(v -> {
                    return observeOffers()
                            .map(offer -> true)
                            .onErrorReturn(e -> false)
                            .toObservable();
                })
                .distinctUntilChanged();
    }

    @Override
    public Single<Boolean> execute(FragmentNavigator navigator) {
        // Emits true only when a dialog was shown. The offer is resolved on the io scheduler, and
        // the fragment is shown only after observeOn switches to the main thread.
        return observeUiState()
                .subscribeOn(Schedulers.io())
                .flatMap((Func1<Pair<TrafficStatus, ProductOffer>, Single<? extends Boolean>>) pair -> {
                    TrafficStatus status = pair.first;
                    ProductOffer offer = pair.second;
                    boolean shouldShow = status != TrafficStatus.NONE && offer != null;
                    if (!shouldShow) {
                        return Single.just(false);
                    }
                    return Single.just(true)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(b -> {
                                navigator.show(TrafficWarningDialogFragment.class,
                                        TrafficWarningDialogFragment.createArguments(status, offer),
                                        FragmentNavigator.BackStackMode.ON_TOP);
                            });
                });
    }

    @Override
    public Observable<Boolean> observeInfoVisible() {
        // onBackpressureLatest keeps only the newest value when the subscriber falls behind.
        return warningPreference.observeRxJava1().onBackpressureLatest();
    }

    @Override
    public Observable<Boolean> observeAvailable() {
        // startWith makes the first check run at once instead of waiting for a refresh. The offer
        // is fetched only while the info stage is unseen and the traffic layer is hidden; then
        // true means an unexpired trial, and a failed fetch gives false.
        return Observable.combineLatest(offerSource.observeRefresh().startWith((Void) null),
                infoShown.observeRxJava1(),
                RxBridge.toV1(trialSettings.observeVisibility()),
                (v, infoShown, trafficVisible) -> !infoShown && !trafficVisible)
                .switchMap(needCheck -> {
                    if (!needCheck) {
                        return Observable.just(false);
                    }

                    return observeOffers()
                            .map(offer -> {
                                LicenseState state = offer.getLicenseState();
                                return !state.expired &&
                                        state.type == LicenseState.LicenseType.TRIAL;
                            })
                            .onErrorReturn(e -> false)
                            .toObservable();
                })
                .distinctUntilChanged();
    }

    private Single<ProductOffer> observeOffers() {
        return offerSource.getActiveOffer();
    }

    @Override
    public void setStatus(TrafficStatus status) {
        // The stages cascade: showing EXPIRED also marks LAST_WEEK and INFO as seen, so earlier
        // stages are not offered again by either mapper. Statuses without a case change nothing.
        switch (status) {
            case INFO:
                infoShown.set(true);
                break;
            case LAST_WEEK:
                infoShown.set(true);
                lastWeekShown.set(true);
                break;
            case EXPIRED:
                infoShown.set(true);
                lastWeekShown.set(true);
                expiredShown.set(true);
                break;
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public Single<Pair<TrafficStatus, ProductOffer>> observeProductOffer() {
        // While the traffic layer is visible, the layer is stopped and NONE is returned without
        // fetching an offer.
        if (trialSettings.isTrafficLayerVisible()) {
            trialSettings.stop();
            return Single.just(new Pair<>(TrafficStatus.NONE, null));

        } else {
            // A failed fetch becomes an empty ViewState instead of an error. updateInstalledFlag
            // runs before toPair drops the allowed flag.
            return observeOffers()
                    .map((ViewState::content))
                    .onErrorReturn((Throwable e) -> ViewState.emptyError())
                    .map(this::resolveLicenseState)
                    .doOnSuccess(this::updateInstalledFlag)
                    .map(TrafficWarningPresenter::toPair);
        }
    }

    private static Pair toPair(OfferStatus status) {
        return new Pair<>(status.status, status.offer);
    }

    private Single<Pair<TrafficStatus, ProductOffer>> observeUiState() {
        return observeOffers()
                .map((ViewState::content))
                .onErrorReturn((Throwable e) -> ViewState.emptyError())
                .map(this::markDisabled);
    }

    @Override
    public Single<Void> observeRestore() {
        // isInstalled reads the disabled preference. Once a listing arrives that preference is set
        // to true, so later calls return at once.
        if (isInstalled()) {
            return Single.just((Void) null);
        } else {
            return licenseSource.observeListing()
                    .map(this::setDisabled);
        }
    }

    private Void setDisabled(Listing listing) {
        disabled.set(true);
        return null;
    }

    @Override
    public boolean isInstalled() {
        return disabled.get();
    }

    /**
     * Only ever turns the layer on; markDisabled is what turns it off.
     */
    private void updateInstalledFlag(OfferStatus status) {
        if ((Boolean) status.allowed) {
            trialSettings.setTrafficLayerVisible(true);
        }
    }

    /**
     * Checks run in priority order: no product, expired, not a trial, last week, info. Example
     * with trialDays 3: a trial whose counter was 3 becomes 4, and 4 > 3 yields INFO if it has not
     * been shown. LAST_WEEK wins instead when the license ends within seven days and that stage is
     * still unseen.
     */
    private Pair markDisabled(ViewState<ProductOffer> viewState) {
        ProductOffer product = viewState.getContent();

        if (product == null) {
            trialSettings.setTrafficLayerVisible(false);
            return new Pair<>(TrafficStatus.NONE, null);
        }

        LicenseState licenseState = product.getLicenseState();

        if (licenseState.expired) {
            trialSettings.setTrafficLayerVisible(false);
            if (!expiredShown.get()) {
                return new Pair<>(TrafficStatus.EXPIRED, product);

            } else {
                return new Pair<>(TrafficStatus.NONE, product);
            }
        }

        if (licenseState.type != LicenseState.LicenseType.TRIAL) {
            return new Pair<>(TrafficStatus.NONE, product);
        }

        // The counter grows on each call that reaches here, even when a stage is returned or has
        // already been seen.
        trialCounter.set(trialCounter.get() + 1);
        if (isLastWeek(licenseState) && !lastWeekShown.get()) {
            return new Pair<>(TrafficStatus.LAST_WEEK, product);
        }

        if (!infoShown.get() &&
                trialCounter.get() > trialDays) {
            return new Pair<>(TrafficStatus.INFO, product);
        } else {
            return new Pair<>(TrafficStatus.NONE, product);
        }
    }

    /**
     * Unlike markDisabled, this also requires an INSTALLED or UPDATE_AVAILABLE product and offers
     * INFO without any trial count. It leaves trialCounter and the layer visibility alone. allowed
     * is false for missing, uninstalled or expired products.
     */
    private OfferStatus resolveLicenseState(ViewState<ProductOffer> viewState) {
        ProductOffer product = viewState.getContent();

        if (product == null) {
            return new OfferStatus<>(false, TrafficStatus.NOT_INSTALLED, null);
        }

        if (product.getStatus() != ProductOffer.InstallStatus.INSTALLED &&
                product.getStatus() != ProductOffer.InstallStatus.UPDATE_AVAILABLE) {
            return new OfferStatus<>(false, TrafficStatus.NOT_INSTALLED, product);
        }

        LicenseState licenseState = product.getLicenseState();

        if (licenseState.expired) {
            return new OfferStatus<>(false, TrafficStatus.EXPIRED, product);
        }

        if (licenseState.type != LicenseState.LicenseType.TRIAL) {
            return new OfferStatus<>(true, TrafficStatus.NONE, product);
        }

        if (isLastWeek(licenseState) && !lastWeekShown.get()) {
            return new OfferStatus<>(true, TrafficStatus.LAST_WEEK, product);
        }
        if (!infoShown.get()) {
            return new OfferStatus<>(true, TrafficStatus.INFO, product);
        }
        return new OfferStatus<>(true, TrafficStatus.NONE, product);
    }

    // True when a running license has seven or fewer days left
    private boolean isLastWeek(LicenseState state) {
        if (state.expired) {
            return false;
        }
        // Example: endDay 30 and currentDay 24 give 6, so true. An endDay already behind
        // currentDay gives a negative count, which also counts as last week.
        int daysLeft = (int) (state.endDay - state.currentDay);
        return daysLeft <= 7;
    }
}
