/*
 * Keeps the map's compass and lock controls in step with two stored preferences, lock mode and
 * compass lock, by combining them with camera, route and fullscreen streams and sending the
 * results to a CompassView or to the camera, compass and route controllers. onCreate wires every
 * subscription once. The public methods such as cycleLockState, toggleLock, unlockCompass and
 * setFullscreen only write preferences or subjects, and the streams react to those writes.
 * visibleState gates the whileVisible streams, and fullscreenState feeds several combined streams
 * as well as a timer that leaves fullscreen. When location is not usable, requestLockChange asks
 * for it to be enabled before any lock is written.
 */
package com.sysator.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.sysator.androidtmndrive.R;
import com.sysator.common.base.Callback;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.config.ResourceReader;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.preference.AppPreferences;
import com.sysator.preference.AppPreferences.MapViewerPreferences.LockMode;
import com.sysator.preference.BooleanPreference;
import com.sysator.preference.EnumPreference;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.camera.CameraAttributes;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.ui.common.fragments.FragmentNavigator;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Presenter-style fragment that drives a CompassView from lock-mode and compass-lock preferences,
 * camera state, route state and an internal visible/fullscreen state. Most streams run through
 * whileVisible, so they only live while visibleState is true.
 */
public class CompassFragment extends BaseRxFragment<CompassFragment.CompassView> {

    /**
     * Sink for the values computed in onCreate; each of these methods is bound there to exactly
     * one stream.
     */
    public interface CompassView {

        void setLocationVisible(boolean visible);
        void setStatusVisible(boolean visible);

        void setCompassRequired(boolean show);
        void setUnlockEnabled(boolean enabled);

        void setFabVisible(boolean visible);
        void setLockedIndicator(boolean locked);

        void setHintVisible(boolean visible);
        void setOverlayVisible(boolean visible);

        void showLockMode(LockMode mode);
        void onOfferLoaded(TrafficLayerController.TrafficStatus visible, ProductOffer offer);

        /**
         * Receives the camera state's rotation stream from observeSpeed; no speed is computed in
         * this class.
         */
        void onSpeedChanged(float speed);
    }

    @Inject ResourceReader settings;
    @Inject AppPreferences lockManager;

    @Inject LocationStatusProvider locationService;
    @Inject GpsEnabledListener sensorService;
    @Inject IntentLauncher activityLauncher;
    @Inject GpsState compassController;

    @Inject CameraController modeSettings;
    @Inject CameraModePresets modeProvider;

    @Inject LicenseManager connectivityMonitor;
    @Inject NavigationObserver orientationSource;
    @Inject RouteController mapController;
    @Inject FragmentNavigator permissionHelper;

    @Inject LicensingController productStore;
    @Inject TrafficLayerController offerStore;

    /**
     * Holds the last value set through setCompassEnabled and starts at false. Streams built by
     * whileVisible stay silent until it first becomes true.
     */
    private final rx.subjects.BehaviorSubject<Boolean> visibleState = rx.subjects.BehaviorSubject.create(false);
    /**
     * Fullscreen flag, starting false. observeFullscreen reads it with repeats dropped, and
     * consumeFullscreen reads its current value directly.
     */
    private final rx.subjects.BehaviorSubject<Boolean> fullscreenState = rx.subjects.BehaviorSubject.create(false);
    /**
     * Fired by requestRefresh. Each event can restart the return-from-fullscreen timer set up in
     * onCreate.
     */
    private final rx.subjects.PublishSubject<Void> refreshSignal = rx.subjects.PublishSubject.create();

    /**
     * Carries status/offer pairs from subscribeOffers to applyOffer; onBackpressureBuffer keeps
     * bursts queued instead of dropping them.
     */
    private final rx.subjects.PublishSubject<android.support.v4.util.Pair<TrafficLayerController.TrafficStatus, ProductOffer>> offerSignal = rx.subjects.PublishSubject.create();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        offerSignal.onBackpressureBuffer()
                .compose(defaultTransformer())
                .compose(toDeliveries())
                .subscribe(deliveryAction(CompassFragment::applyOffer));

        productStore.observeAvailable()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::setLocationVisible));

        productStore.observeInfoVisible()
                .compose(untilHidden())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::setStatusVisible));

        // The unlock control is enabled only while not fullscreen, because negate flips each
        // fullscreen value.
        observeFullscreen()
                .map(CompassFragment::negate)
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::setUnlockEnabled));

        // startWith seeds the current preference value so the view gets one at once, and
        // distinctUntilChanged drops it if the observed stream then repeats it.
        getCompassLockStore().observeRxJava1()
                .compose(defaultTransformer())
                .startWith(getCompassLockStore().get())
                .distinctUntilChanged()
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::setCompassRequired));

        // Subscribed only for its side effects, so that checkLocationState runs on each provider
        // change while the fragment is visible.
        whileVisible(this::watchLocationEnabled)
                .compose(untilHidden())
                .subscribe();

        whileVisible(this::observeSpeed)
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::onSpeedChanged));

        getLockStateStore().observeRxJava1()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::showLockMode));

        // The traffic layer's visibility arrives as an RxJava 2 Flowable and is bridged to RxJava
        // 1 before delivery.
        RxBridge.toV1ObservableFromFlowable(offerStore.observeVisibility())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::setHintVisible));

        // Reads the same compass-lock preference as the setCompassRequired stream, but without the
        // seed value or duplicate filtering.
        getCompassLockStore().observeRxJava1()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::setOverlayVisible));

        whileVisible(this::observeReadyState)
                .distinctUntilChanged()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassView::setFabVisible));

        whileVisible(this::observeUnlockedState)
                .distinctUntilChanged()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(CompassFragment::applyFlag));

        // No view is involved; toggleCompass acts on the compass controller directly.
        whileVisible(this::observeCompassLock)
                .compose(defaultTransformer())
                .subscribe(this::toggleCompass);

        // applyCameraMode runs on the scheduler set by subscribeOn(...), not through deliveryTransformer, so
        // it reaches the camera even when no view is attached.
        whileVisible(this::observeNextMode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(untilHidden())
                .subscribe(this::applyCameraMode);

        // Each refresh is paired with the latest fullscreen value. When that value is true,
        // fullscreen is switched off after the configured timeout. When it is false, nothing is
        // emitted. Because switchMap is used, a newer refresh or fullscreen change drops a
        // pending timer.
        rx.Observable
                .combineLatest(
                        refreshSignal.onBackpressureLatest()
                                .observeOn(rx.schedulers.Schedulers.io())
                                .mergeWith(observeTask()),
                        observeFullscreen(),
                        CompassFragment::passThrough
                )
                .switchMap(this::delayIfEnabled)
                .compose(untilHidden())
                .subscribe(this::resetVisibility);

        // Each compass-lock change recomputes the route controller's muted state.
        getCompassLockStore().observeRxJava1()
                .compose(defaultTransformer())
                .subscribe(this::onVisibilityChanged);

        // compassHint is cleared before cycling so the one-time cycle does not run again on the
        // next onCreate.
        final boolean cycle = lockManager.getMapViewer().compassHint().get();
        if (cycle) {
            lockManager.getMapViewer().compassHint().set(false);
            cycleLockState();
        }
    }

    /**
     * Casts the raw Pair; offerSignal is typed, so it only ever holds TrafficStatus/ProductOffer
     * pairs.
     */
    private static void applyOffer(CompassView view, android.support.v4.util.Pair statusAndOffer) {
        view.onOfferLoaded((TrafficLayerController.TrafficStatus) statusAndOffer.first, (ProductOffer) statusAndOffer.second);
    }

    private static Boolean negate(Boolean value) {
        return !value;
    }

    /**
     * The leading null makes checkLocationState run once at subscription, before any provider
     * change arrives.
     */
    private rx.Observable watchLocationEnabled() {
        return locationService.getProvidersChangedUpdates()
                .startWith(rx.Observable.just(null))
                .doOnNext((Void v) -> {
                    checkLocationState(v);
                });
    }

    /**
     * The two checks are independent. An unusable network forces UNLOCKED, an unusable GPS turns
     * compass lock off, and both can happen on the same event.
     */
    private void checkLocationState(Void v) {
        if (!locationService.isNetworkUsable()) {
            setLockMode(LockMode.UNLOCKED);
        }
        if (!locationService.isGpsUsable()) {
            disableCompassLock();
        }
    }

    /**
     * The rotation stream is subscribed on the io scheduler; its values reach onSpeedChanged.
     */
    private rx.Observable observeSpeed() {
        return RxBridge.toV1ObservableFromFlowable(modeSettings.getCameraState().getRotationStream())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * The FAB is visible when the map is tilted (3D), or rotated, or compass lock is on
     * while not fullscreen. && binds tighter than ||, so the last term is (compassLock && !fullscreen).
     */
    private rx.Observable observeReadyState() {
        // Example: 2D, rotation 0, compass lock on, fullscreen true gives false || false || (true
        // && false) = false, which hides the FAB.
        return rx.Observable.combineLatest(
                RxBridge.toV1ObservableFromFlowable(modeSettings.getCameraState().getPerspective3DStream()),
                RxBridge.toV1ObservableFromFlowable(modeSettings.getCameraState().getRotationStream())
                        .map(rotation -> rotation == 0f),
                getCompassLockStore().observeRxJava1(),
                observeFullscreen(),
                (perspective3D, unrotated, compassLock, fullscreen) -> perspective3D || !unrotated || compassLock && !fullscreen
        ).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * The locked indicator shows only when route state hasLostGpsSignal() is true and the view is not fullscreen.
     * Among those cases, it also needs either a lock mode other than UNLOCKED or compass lock on.
     */
    private rx.Observable observeUnlockedState() {
        // Example: signal lost, not fullscreen, UNLOCKED and compass lock off gives true && true
        // && (false || false) = false.
        return rx.Observable.combineLatest(
                getLockStateStore().observeRxJava1(),
                getCompassLockStore().observeRxJava1(),
                observeFullscreen(),
                RxBridge.toV1ObservableFromFlowable(
                        orientationSource.getRouteStates()
                ).map(routeState -> routeState.hasLostGpsSignal() == Boolean.TRUE.booleanValue()),
                (lockMode, compassLock, fullscreen, lostGpsSignal) -> lostGpsSignal && !fullscreen && (lockMode != LockMode.UNLOCKED || compassLock)
        );
    }

    private static void applyFlag(CompassView view, Boolean locked) {
        // Compares by reference with Boolean.FALSE; the autoboxed results of observeUnlockedState
        // are the cached Boolean constants, so false maps to false.
        view.setLockedIndicator(locked == Boolean.FALSE ? false : true);
    }

    /**
     * Emits true only for LOCKED_WITH_COMPASS with compass lock off and route state hasLostGpsSignal() not true.
     * Repeated values are dropped.
     */
    private rx.Observable<Boolean> observeCompassLock() {
        return rx.Observable.combineLatest(
                getLockStateStore().observeRxJava1(),
                getCompassLockStore().observeRxJava1(),
                RxBridge.toV1ObservableFromFlowable(orientationSource.getRouteStates())
                        .map(routeState -> routeState.hasLostGpsSignal() != Boolean.TRUE.booleanValue()),
                (LockMode lockMode, Boolean compassLock, Boolean hasGpsSignal) -> {
                    // hasGpsSignal is the inverted lost-signal flag from the map above, so true
                    // here means the signal is present.
                    return lockMode == LockMode.LOCKED_WITH_COMPASS && !compassLock && hasGpsSignal;
                }).distinctUntilChanged();
    }

    /**
     * Receives the deduplicated output of observeCompassLock; a false value stops compass updates.
     */
    private void toggleCompass(Boolean enabled) {
        if (enabled) {
            compassController.isEnabled();
        } else {
            compassController.stopUpdates();
        }
    }

    /**
     * Compass lock takes priority over lock mode: with it on, fullscreen gives DEFAULT and
     * anything else gives the dynamic-zoom static-tilt preset. Without it, LOCKED_WITH_COMPASS
     * maps to zoom-and-tilt, LOCKED to zoom and UNLOCKED to DEFAULT. Example: LOCKED, compass lock
     * off, fullscreen true gives the zoom preset, because fullscreen only matters under compass
     * lock.
     */
    private rx.Observable<CameraMode> observeNextMode() {
        return rx.Observable.combineLatest(
                getLockStateStore().observeRxJava1(),
                getCompassLockStore().observeRxJava1(),
                observeFullscreen(),
                (lockMode, compassLock, fullscreen) -> {
                    if (compassLock) {
                        return fullscreen ? CameraMode.DEFAULT : modeProvider.getDynamicZoomStaticTiltMode();
                    }
                    if (lockMode == LockMode.LOCKED_WITH_COMPASS) {
                        return modeProvider.getZoomAndTiltMode();
                    }
                    if (lockMode == LockMode.LOCKED) {
                        return modeProvider.getZoomMode();
                    }
                    return CameraMode.DEFAULT;
                }
        ).distinctUntilChanged();
    }

    /**
     * The zero-rotation-tilt layer is shown only when the mode is the object currently returned by
     * getZoomMode, compared by reference.
     */
    private void applyCameraMode(CameraMode mode) {
        modeSettings.setCameraMode(mode);
        if (mode == modeProvider.getZoomMode()) {
            modeSettings.setLayerVisible(CameraAttributes.ZERO_ROTATION_TILT, true);
        }
    }

    /**
     * Inside switchMap, an empty result cancels any pending timer without emitting. The timeout is
     * read from the integer resource on every call and counted in seconds: with a value of 5,
     * fullscreen ends 5 s after the latest refresh or fullscreen change.
     */
    private rx.Observable<Void> delayIfEnabled(Boolean fullscreen) {
        if (!fullscreen) {
            return rx.Observable.empty();
        } else {
            return rx.Observable
                    .just((Void) null)
                    .delay(settings.getInteger(R.integer.moca_map_return_from_fullscreen_timeout), TimeUnit.SECONDS);
        }
    }

    private void resetVisibility(Void v) {
        setFullscreen(false);
    }

    /**
     * The compass-lock argument is unused, because updateCompassView reads the preference itself.
     */
    private void onVisibilityChanged(Boolean compassLock) {
        updateCompassView();
    }

    /**
     * switchMap starts a new stream each time visibleState emits true and drops the previous one.
     * skip(1) ignores the value the BehaviorSubject replays on subscription, so takeUntil ends the
     * stream only on a later false. A repeated true also restarts the stream, because visibleState
     * is not deduplicated.
     */
    private <E> rx.Observable<E> whileVisible(rx.functions.Func0<rx.Observable<E>> streamFactory) {
        return visibleState.switchMap(visible -> {
            if (!visible) {
                return rx.Observable.empty();
            } else {
                return streamFactory
                        .call()
                        .takeUntil(visibleState.skip(1)
                                .filter(CompassFragment::invert));
            }
        });
    }

    private static Boolean invert(Boolean value) {
        return !value;
    }

    /**
     * visibleState is updated first so that updateCompassView sees the new value. Hiding stops
     * compass updates here because the whileVisible stream driving toggleCompass simply completes
     * and never sends false.
     */
    public void setCompassEnabled(boolean visible) {
        visibleState.onNext(visible);
        if (!visible) {
            compassController.stopUpdates();
        }
        updateCompassView();
    }

    /**
     * Mutes the route controller only when compass lock is on and the fragment is visible; in
     * every other case it passes false.
     */
    private void updateCompassView() {
        boolean result = !getCompassLockStore().get() ? false : visibleState.getValue();
        mapController.setMuted(result);
    }

    public void requestRefresh() {
        refreshSignal.onNext((Void) null);
    }

    /**
     * Cycles UNLOCKED to LOCKED to LOCKED_WITH_COMPASS and back to LOCKED. From UNLOCKED with no
     * usable network, the lock is deferred to requestLockChange. From LOCKED, the step is skipped
     * without feedback when hasPermission returns false.
     */
    public void cycleLockState() {
        switch (getLockStateStore().get()) {
            case UNLOCKED:
                if (locationService.isNetworkUsable()) {
                    setLockMode(LockMode.LOCKED);
                } else {
                    requestLockChange(LockMode.LOCKED, false);
                }
                break;
            case LOCKED:
                if (compassController.hasPermission()) {
                    setLockMode(LockMode.LOCKED_WITH_COMPASS);
                }
                break;
            case LOCKED_WITH_COMPASS:
                setLockMode(LockMode.LOCKED);
                break;
        }
    }

    /**
     * With compass lock on, turns it and fullscreen off and leaves lock mode unchanged. Otherwise
     * it sets compass lock and LOCKED at once when GPS is usable, or defers both to
     * requestLockChange.
     */
    public void toggleLock() {
        if (getCompassLockStore().get()) {
            disableCompassLock();
        } else {
            if (locationService.isGpsUsable()) {
                getCompassLockStore().set(true);
                setLockMode(LockMode.LOCKED);
            } else {
                requestLockChange(LockMode.LOCKED, true);
            }
        }
    }

    /**
     * Under compass lock this enters fullscreen instead of changing lock mode; otherwise it steps
     * LOCKED_WITH_COMPASS down to LOCKED. The zero-rotation-tilt layer is shown in every branch.
     */
    public void onPauseCompass() {
        serviceManager.clearPending();
        if (getCompassLockStore().get()) {
            setFullscreen(true);
        } else if (getLockStateStore().get() == LockMode.LOCKED_WITH_COMPASS) {
            setLockMode(LockMode.LOCKED);
        }
        modeSettings.setLayerVisible(CameraAttributes.ZERO_ROTATION_TILT, true);
    }

    /**
     * Forwards each offer into offerSignal; an error ends this subscription and goes to
     * reportError.
     */
    public void subscribeOffers() {
        productStore.observeProductOffer()
                .subscribe(offerSignal::onNext, CompassFragment::reportError);
    }

    /**
     * Under compass lock this only enters fullscreen, and the lock mode is left as it is.
     */
    public void unlockCompass() {
        if (getCompassLockStore().get()) {
            setFullscreen(true);
        } else {
            setLockMode(LockMode.UNLOCKED);
        }
    }

    /**
     * Does nothing when compass lock is already off, so fullscreen is left untouched in that case.
     */
    private void disableCompassLock() {
        if (getCompassLockStore().get()) {
            getCompassLockStore().set(false);
            setFullscreen(false);
        }
    }

    /**
     * Shared source for every fullscreen-dependent stream. Each subscriber first gets the current
     * value, and then only changes, so two setFullscreen(false) calls emit once.
     */
    public rx.Observable<Boolean> observeFullscreen() {
        return fullscreenState.distinctUntilChanged();
    }

    public void setFullscreen(boolean fullscreen) {
        fullscreenState.onNext(fullscreen);
    }

    /**
     * Returns whether fullscreen was on and turns it off if so; false means nothing changed.
     */
    public boolean consumeFullscreen() {
        final boolean fullscreen = fullscreenState.getValue();
        if (fullscreen) {
            setFullscreen(false);
        }
        return fullscreen;
    }

    /**
     * Builds one style per compass-lock value; flatMap over a single just behaves like map here.
     */
    public rx.Observable<MapStyle> observeMapState() {
        return getCompassLockStore().observeRxJava1()
                .flatMap(CompassFragment::buildMapStyle);
    }

    /**
     * Compass lock selects the navigation style and car POIs; without it, POIs use the default
     * visibility.
     */
    private static rx.Observable buildMapStyle(Boolean compassLock) {
        return rx.Observable.just(
                new MapStyle.MapStyleBuilder(DefaultStateKt.createDefaultState())
                        .setNavigationStyle(compassLock)
                        .setVisiblePois(compassLock ? MapStyle.PoiVisibility.CAR : MapStyle.PoiVisibility.DEFAULT)
                        .build()
        );
    }

    private EnumPreference<LockMode> getLockStateStore() {
        return lockManager.getMapViewer().lockMode();
    }

    private BooleanPreference getCompassLockStore() {
        return lockManager.getMapViewer().compassLock();
    }

    private void setLockMode(LockMode mode) {
        getLockStateStore().set(mode);
    }

    /**
     * Asks for location to be enabled. On success with a usable network, the lock is applied. On
     * refusal while location permission is held and the network is still unusable, the system
     * location settings open, and the lock is applied if the network is usable when that activity
     * returns.
     */
    private void requestLockChange(LockMode mode, boolean withCompassLock) {
        sensorService.requestEnabledState(
                new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean result) {
                        if (result && locationService.isNetworkUsable()) {
                            applyLock();
                        } else if (!result && locationService.hasPermission() && !locationService.isNetworkUsable()) {
                            // FLAG_ACTIVITY_NO_HISTORY keeps the settings screen off the back
                            // stack once the user leaves it.
                            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            // RxUtils.ignoreErrors keeps a failed launch from reaching the
                            // subscriber, so no lock is applied in that case.
                            activityLauncher.startActivityForResult(intent)
                                    .toObservable()
                                    .compose(RxUtils.ignoreErrors())
                                    .compose(defaultTransformer())
                                    .subscribe(activityResult -> handleActivityResult(activityResult));
                        }
                    }

                    private void handleActivityResult(IntentLauncher.ActivityResult result) {
                        if (locationService.isNetworkUsable()) {
                            applyLock();
                        }
                    }

                    // Compass lock is set only when it was requested and GPS is usable at that
                    // moment. Lock mode is written whenever it is non-null, so LOCKED still
                    // applies when the compass lock is not set.
                    private void applyLock() {
                        if (withCompassLock && locationService.isGpsUsable()) {
                            getCompassLockStore().set(true);
                        }
                        if (mode != null) {
                            setLockMode(mode);
                        }
                    }
                }
        );
    }

    private static void reportError(Throwable e) {
        // Errors from the offer stream are ignored.
    }

    /**
     * Drops the refresh event so that combineLatest passes just the latest fullscreen value.
     * Nothing is emitted until the refresh side has produced its first event.
     */
    private static Boolean passThrough(Void v, Boolean fullscreen) {
        return fullscreen;
    }
}
