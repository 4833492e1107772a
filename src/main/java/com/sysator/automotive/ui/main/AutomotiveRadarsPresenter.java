/*
 * Drives the radars screen of the automotive map: it turns route, camera and licensing streams
 * into calls on a RadarsView and keeps a fullscreen flag that callers toggle. Two BehaviorSubjects
 * hold the shared state. radarsActive, set by setActive, gates every stream wrapped by
 * toCompletable. fullscreenActive, set by setFullscreen, consumeBackPress and the timeout, feeds
 * the map controls, radar visibility, the GPS hint and the camera mode. All streams are wired in
 * onCreate, and the gated ones only subscribe after setActive(true).
 */
package com.sysator.automotive.ui.main;

import android.os.Bundle;
import android.support.v4.util.Pair;

import com.sysator.androidtmndrive.R;
import com.sysator.camera.CameraAttributes;
import com.sysator.camera.MapCameraController;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.licensing.TrafficLayerController.TrafficStatus;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.config.ResourceReader;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.preference.AppPreferences;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.ui.common.fragments.FragmentNavigator;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class AutomotiveRadarsPresenter extends BaseRxFragment<AutomotiveRadarsPresenter.RadarsView> {

    @Inject ResourceReader settings;
    @Inject AppPreferences preferences;
    @Inject LocationController sessionService;
    @Inject IntentLauncher appState;
    @Inject GpsState displayController;
    @Inject CameraController mapCamera;
    @Inject CameraModePresets mapMode;
    @Inject LicenseManager navigationState;
    @Inject NavigationObserver positionSource;
    @Inject RouteController radarStatus;
    @Inject FragmentNavigator fragmentNavigator;
    @Inject TrafficLayerController offerStore;
    @Inject LicensingController productOffers;


    /**
     * Starts false, so nothing routed through toCompletable runs until setActive(true). Values are
     * not deduplicated, so a repeated true resubscribes the gated sources.
     */
    private final BehaviorSubject<Boolean> radarsActive = BehaviorSubject.create(false);
    /**
     * Starts false, so consumeBackPress can unbox getValue safely and new subscribers see the
     * current mode at once.
     */
    private final BehaviorSubject<Boolean> fullscreenActive = BehaviorSubject.create(false);
    /**
     * Carries no value; only its timing matters, as the trigger of the fullscreen timeout.
     */
    private final PublishSubject<Void> backSignal = PublishSubject.create();

    /**
     * A PublishSubject, so offers pushed by subscribeOffers before onCreate subscribes here are
     * dropped.
     */
    private final PublishSubject<Pair<TrafficStatus, ProductOffer>> selectedOffer = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        radarStatus.setMuted(true);

        selectedOffer.asObservable()
                .compose(defaultTransformer())
                .compose(toDeliveries())
                .subscribe(deliveryAction((RadarsView view, Pair<TrafficStatus, ProductOffer> offer) -> view.showOffer(offer.first, offer.second)));

        productOffers.observeAvailable()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(RadarsView::setOfferVisible));

        productOffers.observeInfoVisible()
                .compose(untilHidden())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(RadarsView::setOfferEnabled));

        // Map controls are shown exactly when fullscreen is off: true becomes false and false
        // becomes true.
        getFullscreenState()
                .map(b -> !b)
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(RadarsView::setMapControlsVisible));

        toCompletable(() -> RxBridge.toV1Observable(mapCamera.getCameraState()
                .getRotationStream())
                .subscribeOn(Schedulers.io()))
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(RadarsView::setSpeed));

        RxBridge.toV1Observable(offerStore.observeVisibility())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(RadarsView::setRadarsEnabled));

        // "Waiting for GPS" shows while the route state tells of a lost GPS signal, outside
        // fullscreen, as on the phone's map viewer.
        toCompletable(this::waitingForGpsStream)
                .distinctUntilChanged()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(RadarsView::setWaitingForGpsVisible));

        // Gated by radarsActive, so radar visibility is only pushed while active.
        // distinctUntilChanged keeps route states with the same outcome from reaching the view
        // again.
        toCompletable(this::visibilityStream)
                .distinctUntilChanged()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(AutomotiveRadarsPresenter::applyFullscreen));

        // Switches the camera mode on each fullscreen change while active. This chain calls
        // extractValue directly rather than going through a view delivery.
        toCompletable(this::mapStyleStream)
                .subscribeOn(Schedulers.io())
                .subscribe(this::extractValue);

        // Leaves fullscreen after a timeout once a back signal arrives while fullscreen
        Observable.combineLatest(backSignal.asObservable()
                        .observeOn(Schedulers.io())
                        .mergeWith(observeTask()),
                getFullscreenState(),
                (v, b) -> b)
                .switchMap(b -> b ? Observable.just((Void) null).delay(settings.getInteger(R.integer.moca_map_return_from_fullscreen_timeout), TimeUnit.SECONDS) : Observable.empty())
                .subscribe(o -> setFullscreen(false));

    }

    /**
     * isNewlyEnabled yields enabled && !fullscreen. For example, a route state with an instruction
     * id while fullscreen is false gives true, and entering fullscreen turns it false.
     * combineLatest emits nothing until both inputs have emitted once.
     */
    private Observable<Boolean> visibilityStream() {
        return Observable.combineLatest(getFullscreenState(), RxBridge.toV1Observable(positionSource.getRouteStates()).map(AutomotiveRadarsPresenter::isEnabled),
                AutomotiveRadarsPresenter::isNewlyEnabled);
    }

    /**
     * With fullscreen false and GPS lost this yields true; with fullscreen on the hint is hidden
     * whatever the GPS state.
     */
    private Observable<Boolean> waitingForGpsStream() {
        return Observable.combineLatest(getFullscreenState(), RxBridge.toV1Observable(positionSource.getRouteStates()).map(RouteObserverState::isGpsSignalLost),
                (fullscreen, lost) -> lost && !fullscreen);
    }

    /**
     * A route counts as enabled once it reports a last route instruction id; null means no
     * instruction yet.
     */
    private static Boolean isEnabled(RouteObserverState state) {
        return state.getLastRouteInstructionId() != null;
    }

    private static Boolean isNewlyEnabled(Boolean visible, Boolean enabled) {
        return enabled && !visible;
    }

    private static void applyFullscreen(final RadarsView view, Boolean visible) {
        view.setRadarsVisible(visible != Boolean.FALSE);
    }

    private Observable<CameraMode> mapStyleStream() {
        return getFullscreenState()
                .map(this::negate)
                .distinctUntilChanged();
    }

    /**
     * Fullscreen uses CameraMode.DEFAULT; otherwise the preset from mapMode is fetched on each
     * change.
     */
    private CameraMode negate(Boolean visible) {
        return visible ? CameraMode.DEFAULT : mapMode.getDynamicZoomStaticTiltMode();
    }

    private void extractValue(CameraMode mode) {
        mapCamera.setCameraMode(mode);
    }

    // Subscribes to the source only while the radars are active
    private <E> Observable<E> toCompletable(Func0<Observable<E>> source) {
        // switchMap drops the previous inner subscription on every new radarsActive value, and
        // false maps to empty, so the source is torn down at once. skip(1) ignores the value the
        // BehaviorSubject replays on subscription, which is the true that just started this inner
        // stream. Because the source is a factory, each activation builds a fresh stream.
        return radarsActive.switchMap(b -> !b ? Observable.empty() : source.call()
                .takeUntil(radarsActive.skip(1).filter(v -> !v)));
    }

    /**
     * Deactivation also calls stopUpdates on displayController; activation starts nothing there
     * itself.
     */
    public void setActive(boolean active) {
        radarsActive.onNext(active);
        if (!active) {
            displayController.stopUpdates();
        }
    }

    /**
     * Each back signal reaches the switchMap in onCreate together with the current fullscreen
     * flag. While fullscreen is on, it starts a delay of moca_map_return_from_fullscreen_timeout
     * seconds that replaces any pending delay, then calls setFullscreen(false). Leaving fullscreen
     * cancels the delay, and nothing is emitted until backSignal or observeTask has emitted once.
     */
    public void signalBack() {
        backSignal.onNext((Void) null);
    }

    /**
     * Records the event through serviceManager, then switches to fullscreen and shows the
     * ZERO_ROTATION_TILT camera layer.
     */
    public void enableMap() {
        serviceManager.trackFullscreenMap();
        setFullscreen(true);
        mapCamera.setLayerVisible(CameraAttributes.ZERO_ROTATION_TILT, true);
    }

    public void subscribeOffers() {
        // Errors from the offer stream are swallowed, so selectedOffer never terminates. Each call
        // adds a further subscription that is not kept.
        productOffers.observeProductOffer().subscribe(offer -> selectedOffer.onNext(offer), e -> { /* ignore */ });
    }

    public void showFullscreen() {
        setFullscreen(true);
    }

    /**
     * Deduplicated, so subscribers get the current flag at once and then only changes; two calls
     * of setFullscreen(true) emit once.
     */
    public Observable<Boolean> getFullscreenState() {
        return fullscreenActive
                .distinctUntilChanged();
    }

    public void setFullscreen(boolean fullscreen) {
        fullscreenActive.onNext(fullscreen);
    }

    /**
     * When fullscreen is on, it leaves fullscreen and returns true so the caller treats the back
     * press as handled. Otherwise it returns false and changes nothing.
     */
    public boolean consumeBackPress() {
        boolean consumed = fullscreenActive.getValue();
        if (consumed) {
            setFullscreen(false);
        }

        return consumed;
    }

    public void zoomOutMap() {
        // A scale of 3 zooms out around the current center over half a second; the back signal
        // then restarts the fullscreen timeout.
        mapCamera.animateCamera(3.0f, (float) mapCamera.getCenterPoint().x, (float) mapCamera.getCenterPoint().y, MapCameraController.Animation.QUADRATIC_EASE_OUT, 0.5f);
        signalBack();
    }

    public void zoomInMap() {
        // A scale of one third zooms in around the current center; the back signal restarts the
        // fullscreen timeout as in zoomOutMap.
        mapCamera.animateCamera(0.33333334f, (float) mapCamera.getCenterPoint().x, (float) mapCamera.getCenterPoint().y, MapCameraController.Animation.QUADRATIC_EASE_OUT, 0.5f);
        signalBack();
    }

    /**
     * Implemented by the screen that shows the radars; the presenter calls these methods only from
     * the delivery chains set up in onCreate.
     */
    public interface RadarsView {

        void setRadarsEnabled(boolean enabled);

        void setRadarsVisible(boolean visible);

        void setMapControlsVisible(boolean visible);

        void setSpeed(float speed);

        void showOffer(TrafficStatus status, ProductOffer offer);

        void setOfferVisible(boolean visible);

        void setOfferEnabled(boolean enabled);

        void setWaitingForGpsVisible(boolean visible);
    }
}
