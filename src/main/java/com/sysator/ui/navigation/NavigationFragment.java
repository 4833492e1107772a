/*
 * Runs the navigation screen: it assembles child fragments (lanes, speedometer and radars or a
 * compass, maneuvers, bars) and drives their visibility from route state and one fullScreen flag.
 * fullScreen is a BehaviorSubject. Map gestures and the compass button set it to true, while back,
 * the rtml view, a point selection and a no-touch timeout set it to false. onStart subscribes
 * streams that combine this flag with route states to fade component groups, pick the camera mode
 * and show the waiting-for-GPS view. Fade progress is kept in @State fields so it survives
 * recreation, and results of pushed dialogs come back through restoreFragmentState.
 */
package com.sysator.ui.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.routing.RoutingState;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.camera.CameraAttributes;
import com.sysator.support.AnimationHelper;
import com.sysator.support.FragmentFader;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.StopNavigationDialog;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.Transitions;
import com.sysator.ui.common.views.CompassButton;
import com.sysator.ui.common.views.FloatingSquaredButton;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.main.CompassPresenter;
import com.sysator.ui.main.DefaultStateKt;
import com.sysator.ui.navigation.dialogs.GpsDisabledDialog;
import com.sysator.ui.navigation.dialogs.MessageDialog;
import com.sysator.ui.navigation.dialogs.RetCodeDialog;
import com.sysator.ui.navigation.presenters.BetterRouteFragment;
import com.sysator.ui.navigation.presenters.LanesFragment;
import com.sysator.ui.navigation.presenters.ManeuverFragment;
import com.sysator.ui.navigation.presenters.NavigationBarFragment;
import com.sysator.ui.navigation.presenters.RadarsFragment;
import com.sysator.ui.navigation.presenters.ReRouteFragment;
import com.sysator.ui.navigation.presenters.SkipPointButtonFragment;
import com.sysator.ui.navigation.presenters.SpeedometerFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Navigation fragment contains all the elements need to render the navigation mode while using the
 * map and navigation data.
 *
 * It handles the differences across devices, orientation, etc.
 */

@nucleus5.factory.RequiresPresenter(value = NavigationFragment2.class)
public class NavigationFragment extends PresenterFragment<NavigationFragment2>
        implements NavigationFragment2.NavigationView,
                   NavigationBarFragment.OptionsListener,
                   ReRouteFragment.CancelListener,
                   SkipPointButtonFragment.ButtonListener {

    private static final String TAG = "NavigationFragment";

    @BindView(R.id.bottom_bar_container)
    ViewGroup bottomBarContainer;
    @BindView(R.id.dashboard_btn)
    FloatingSquaredButton dashboardBtn;
    @BindView(R.id.stop_navigation_place_holder)
    ViewGroup stopNavigationPlaceHolder;
    @BindView(R.id.lanes_place_holder)
    ViewGroup lanesPlaceHolder;
    @BindView(R.id.maneuvers_distance_place_holder)
    ViewGroup maneuversDistancePlaceHolder;
    @BindView(R.id.maneuvers_place_holder)
    ViewGroup maneuversPlaceHolder;
    @BindView(R.id.radars_place_holder)
    ViewGroup radarsPlaceholder;
    @BindView(R.id.speedometer_place_holder)
    ViewGroup speedometerPlaceholder;
    @BindView(R.id.compass_mode_btn)
    CompassButton compassButton;
    @BindView(R.id.map_viewer_waiting_for_gps)
    View waitingForGpsView;
    @BindView(R.id.rtml_container)
    View rtmlContainer;
    @BindView(R.id.top_container)
    View topContainer;

    /**
     * Starts false and is saved through LegacyBehaviorSubjectBundler. Every onNext goes through
     * setFullScreen, and the streams read it through fullScreenObservable.
     */
    @State(LegacyBehaviorSubjectBundler.class)
    BehaviorSubject<Boolean> fullScreen = BehaviorSubject.create(false);

    /**
     * These four fields hold the fade progress of each component group, from 0 (hidden) to 1
     * (shown). They are written by the apply* callbacks and handed back to FragmentFader on each
     * fade. All groups except rtml start shown.
     */
    @State float navigationTopComponentsPercentage = 1f;
    @State float navigationMapComponentsPercentage = 1f;
    @State float navigationBottomBarPercentage = 1f;
    @State float rtmlPercentage = 0f;
    @State float topBarShownPercentage = 1;
    /**
     * Set when the GPS dialog is pushed and cleared when its result arrives. While it is set, no
     * second dialog is pushed and the menu key is ignored.
     */
    @State boolean gpsPopupShowing = false;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.NAVIGATION;
    }

    /**
     * Builds the child fragment tree and starts the GPS and point-selection listeners. The active
     * route's pedestrian flag decides between a compass and the lanes, speedometer and radars
     * trio.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentTransaction t = getChildFragmentManager().beginTransaction();
        // Child fragments are added only on first creation, because the child FragmentManager
        // re-creates them itself after a restore, and adding them again would duplicate them. The
        // map is resumed only in this case too.
        if (savedInstanceState == null) {
            if (routeController.getActiveRoute().isPedestrian()) {
                t.add(R.id.compass_place_holder, new CompassPresenter());
            } else {
                t.add(R.id.lanes_place_holder, new LanesFragment());
                t.add(R.id.speedometer_place_holder, new SpeedometerFragment());
                t.add(R.id.radars_place_holder, new RadarsFragment());
            }
            t.add(R.id.bottom_bar_container, new NavigationBarFragment());
            t.add(R.id.reroute_bar_container, new ReRouteFragment());
            t.add(R.id.better_route_bar_container, new BetterRouteFragment());
            t.add(R.id.stop_navigation_place_holder, new SkipPointButtonFragment());
            stateTracker.resumeMap();
        }

        // Maneuver fragments are replaced on every creation because their mode depends on the
        // current orientation. Landscape splits SIGNPOST and MANEUVER across two placeholders;
        // portrait uses one BOTH fragment.
        ManeuverFragment maneuverFragment = new ManeuverFragment();
        if (isLandscape()) {
            maneuverFragment.setArguments(ManeuverFragment.createArguments(ManeuverFragment.ManeuverMode.SIGNPOST));

            ManeuverFragment distanceMFragment = new ManeuverFragment();
            distanceMFragment.setArguments(ManeuverFragment.createArguments(ManeuverFragment.ManeuverMode.MANEUVER));
            t.replace(R.id.maneuvers_distance_place_holder, distanceMFragment);
        } else {
            // A distance fragment left over from an earlier landscape instance is removed so it
            // does not linger in portrait.
            Fragment distanceMFragment = getChildFragmentManager().findFragmentById(R.id.maneuvers_distance_place_holder);
            if (distanceMFragment != null) {
                t.remove(distanceMFragment);
            }
            maneuverFragment.setArguments(ManeuverFragment.createArguments(ManeuverFragment.ManeuverMode.BOTH));
        }
        t.replace(R.id.maneuvers_place_holder, maneuverFragment);
        // A single commit applies both the first-time adds and the maneuver replacements.
        t.commit();

        // startWith(null) makes the check run at once instead of waiting for the first provider
        // change. The chain passes only transitions of mainSettings availability to false. For
        // inputs true, true, false, false, distinctUntilChanged and the filter let exactly one
        // false through.
        deprecatedSettings.getProvidersChangedUpdates().startWith((Void) null).map(v -> isMainSettingsEnabled(v)).distinctUntilChanged().filter(v -> negateValue(v)).compose(applyRxDefaults()).subscribe(v -> handleGpsAvailability(v));
        pointSelectionManager.observeSelection().compose(applyRxFlowableDefaults()).subscribe((Consumer<SearchResult>) result -> onServiceResult(result));
    }

    /**
     * Ignores its argument and reads availability again at each emission.
     */
    private Boolean isMainSettingsEnabled(final Void aVoid) {
        return mainSettings.isAvailable();
    }

    /**
     * Used as a filter, so only false (settings unavailable) passes.
     */
    private static Boolean negateValue(final Boolean v) {
        return !v;
    }

    /**
     * The availability value is not used. It only triggers a fresh request for the GPS enabled
     * state, whose answer goes to showGpsPopupIfNeeded.
     */
    private void handleGpsAvailability(final Boolean v) {
        gpsEnabledListener.requestEnabledState(status -> showGpsPopupIfNeeded(status));
    }

    /**
     * If GPS is off, the dialog is pushed only while the fragment is resumed and no dialog is
     * already open. If GPS is on but main settings are unavailable, navigation closes with a false
     * result.
     */
    private void showGpsPopupIfNeeded(final Boolean gpsStatus) {
        if (!gpsStatus) {
            if (isResumed() && !gpsPopupShowing) {
                gpsPopupShowing = true;
                pushFragment(GpsDisabledDialog.class);
            }
        } else {
            if (!mainSettings.isAvailable()) {
                dismissWithResult(false);
            }
        }
    }

    /**
     * Any selected point leaves full screen; the result itself is not read.
     */
    private void onServiceResult(SearchResult searchResult) throws Exception {
        setFullScreen(false);
    }

    /**
     * The root view takes focus in touch mode so that its key listener receives the menu key.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.dashboardBtn.setVisibility(View.GONE);
        this.compassButton.setAlpha(1f);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));
        // combineLatest needs a value from both sources, so the touch stream starts with null; the
        // subject already supplies its current value. passThrough keeps only the flag, so each
        // touch re-emits it, and switchMap drops the pending delay from delayFullScreenExit and
        // starts a new one. With a 10-second timeout, entering full screen at 0 s and touching at
        // 4 s leaves full screen at 14 s.
        Observable.combineLatest(getTouchObservable().startWith((MotionEvent) null).observeOn(rx.schedulers.Schedulers.io()), fullScreenObservable(), (motionEvent, fullScreen) -> passThrough(motionEvent, fullScreen))
           .switchMap(fullScreen -> delayFullScreenExit(fullScreen))
           .compose(applyRxDefaults())
           .subscribe(motionEvent -> exitFullScreen(motionEvent));
    }

    /**
     * Consumes the menu key on release to open more options, unless the GPS dialog is showing. All
     * other keys return false so they pass on.
     */
    private boolean handleKey(final View v, final int keyCode, final KeyEvent event) {
        if (KeyEvent.KEYCODE_MENU == keyCode && event.getAction() == KeyEvent.ACTION_UP && !gpsPopupShowing) {
            onMoreOptions();
            return true;
        }
        return false;
    }

    /**
     * Returning empty when not in full screen lets switchMap cancel any pending exit timer while
     * emitting nothing.
     */
    private Observable<Void> delayFullScreenExit(Boolean fullScreen) {
        if (!fullScreen) { return Observable.empty(); }
        // Leave full screen after a timeout
        return Observable.just((Void) null).delay(resourceReader.getInteger(R.integer.moca_map_return_from_fullscreen_timeout), TimeUnit.SECONDS);
    }

    private void exitFullScreen(Void v) {
        setFullScreen(false);
    }

    /**
     * Subscribes every route-state and full-screen stream on each start. Each combineLatest emits
     * only after both of its sources have emitted, and distinctUntilChanged keeps repeated values
     * from calling the animations again.
     */
    @Override
    public void onStart() {
        super.onStart();
        // For pedestrian routes with GPS enabled, location updates are stopped once route state
        // reports the signal lost: a false from isGpsNotLost leads to gpsState.stopUpdates.
        if (routeController.getActiveRoute().isPedestrian() && gpsState.isEnabled()) {
            RxBridge.toV1ObservableFromObservable(this.navigationObserver.getRouteStates())
                    .map(status -> isGpsNotLost(status))
                    .distinctUntilChanged()
                    .compose(applyRxDefaults())
                    .subscribe(enabled -> updateSettings(enabled));
        }
        // The waiting-for-GPS view is shown only when the signal is lost and full screen is off.
        // The top, map and bottom groups below follow the same pattern, each with its own
        // condition.
        Observable.combineLatest(RxBridge.toV1ObservableFromObservable(navigationObserver.getRouteStates().map(status -> isGpsLost(status))), fullScreenObservable(), (gpsLost, fullScreen) -> isGpsLostNotFullScreen(gpsLost,
                                                                                                                                                              fullScreen))
           .distinctUntilChanged()
           .compose(applyRxDefaults())
           .subscribe(waiting -> setWaitingVisibility(waiting));
        // Show top components except in full screen mode
        Observable.combineLatest(fullScreenObservable(), RxBridge.toV1ObservableFromObservable(navigationObserver.getRouteStates().map(status -> hasManeuver(status))), (fullScreen, hasManeuver) -> isFullScreenOnly(fullScreen,
                                                                                                                                                                                 hasManeuver))
           .distinctUntilChanged()
           .compose(applyRxDefaults())
           .subscribe(show -> animateTopComponents(show));
        // Show map related components when GPS is not lost and not in full screen mode
        Observable.combineLatest(RxBridge.toV1ObservableFromObservable(navigationObserver.getRouteStates().map(status -> isGpsLostState(status))), fullScreenObservable(), (gpsLost, fullScreen) -> noneActive(gpsLost,
                                                                                                                                                                     fullScreen))
           .distinctUntilChanged()
           .compose(applyRxDefaults())
           .subscribe(show -> animateMapComponents(show));
        // Show bottom bar when not in full screen mode
        fullScreenObservable().map(fullScreen -> negate(fullScreen))
                              .compose(applyRxDefaults())
                              .subscribe(show -> animateBottomBar(show));

        // The rtml fade receives the flag itself, whereas the other groups receive a show value.
        // Its container therefore moves opposite to them; tapping it leaves full screen.
        fullScreenObservable().compose(applyRxDefaults()).subscribe(show -> animateRtml(show));

        // Keep the compass direction in sync
        RxBridge.toV1ObservableFromObservable(stateTracker.getCameraState().getRotationStream())
                .compose(applyRxDefaults())
                .subscribe(c -> setDirection(c));

        // Camera mode depends on full screen state and travel mode
        fullScreenObservable().map(fullScreen -> resolveCameraMode(fullScreen))
                              .distinctUntilChanged()
                              .doOnNext((Action1<CameraMode>) mode -> setCameraMode(mode))
                              .compose(applyRxDefaults())
                              .subscribe();

        // Restore the camera mode when becoming active
        observeActive()
                .distinctUntilChanged()
                .filter((Predicate<Boolean>) isActive -> identity(isActive))
                .subscribeOn(Schedulers.computation())
                .compose(this.getLifecycleProvider())
                .subscribe((Consumer<Boolean>) v -> applyDefaultCameraMode(v));
    }

    /**
     * True unless route state reports the signal lost.
     */
    private static Boolean isGpsNotLost(RouteObserverState status) {
        return status.isGpsSignalLost() != Boolean.TRUE.booleanValue();
    }

    private void updateSettings(final Boolean enabled) {
        if (enabled) {
            gpsState.isEnabled();
        } else {
            gpsState.stopUpdates();
        }
    }

    private static Boolean isGpsLost(RouteObserverState status) throws Exception {
        return status.isGpsSignalLost() == Boolean.TRUE.booleanValue();
    }

    /**
     * Only gpsLost true with fullScreen false gives true; full screen always gives false.
     */
    private static Boolean isGpsLostNotFullScreen(Boolean gpsLost, Boolean fullScreen) {
        return gpsLost && !fullScreen;
    }

    private void setWaitingVisibility(Boolean show) {
        this.waitingForGpsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private static Boolean hasManeuver(RouteObserverState status) throws Exception {
        return status.getManeuver() != null;
    }

    /**
     * True only when full screen is off and the route state carries a maneuver, so the top group
     * is also hidden while no maneuver is known.
     */
    private static Boolean isFullScreenOnly(Boolean fullScreen, Boolean hasManeuver) {
        return !fullScreen && hasManeuver;
    }

    private static Boolean isGpsLostState(RouteObserverState status) throws Exception {
        return status.isGpsSignalLost() == Boolean.TRUE.booleanValue();
    }

    /**
     * Map components are shown only when GPS is not lost and full screen is off.
     */
    private static Boolean noneActive(final Boolean gpsLost, final Boolean fullScreen) {
        return !fullScreen && !gpsLost;
    }

    private static Boolean negate(final Boolean v) {
        return !v;
    }

    private void setDirection(final Float c) {
        this.compassButton.setDirection(c);
    }

    /**
     * Full screen uses the DEFAULT camera. Otherwise pedestrian routes get the zoom-and-tilt
     * preset and other routes the dynamic-zoom static-tilt preset, the same choice
     * applyDefaultCameraMode makes.
     */
    private CameraMode resolveCameraMode(final Boolean fullScreen) {
        if (fullScreen) {
            return CameraMode.DEFAULT;
        } else {
            return routeController.getActiveRoute().isPedestrian() ? cameraModePresets.getZoomAndTiltMode() : cameraModePresets.getDynamicZoomStaticTiltMode();
        }
    }

    private void setCameraMode(final CameraMode mode) {
        stateTracker.setCameraMode(mode);
    }

    /**
     * Used as a filter, so only true (becoming active) passes.
     */
    private static boolean identity(final Boolean isActive) throws Exception {
        return isActive;
    }

    /**
     * The argument is only a trigger. The mode is chosen from the travel mode alone, without
     * looking at fullScreen.
     */
    private void applyDefaultCameraMode(final Boolean v) throws Exception {
        stateTracker.setCameraMode(routeController.getActiveRoute().isPedestrian() ? cameraModePresets.getZoomAndTiltMode() : cameraModePresets.getDynamicZoomStaticTiltMode());
    }

    /**
     * GPS updates stop before the superclass stop runs.
     */
    @Override
    public void onStop() {
        gpsState.stopUpdates();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        adService.clearNavigationEvent(AdvertisementService.NavigationEvent.STOP_NAVIGATION);
    }

    /**
     * Enters full screen, which through the onStart streams switches the camera to DEFAULT and
     * fades the panels. It also shows the zero-rotation-tilt layer.
     */
    @OnClick(R.id.compass_mode_btn)
    void onCompassClicked() {
        analyticsSink.trackCompassClick();
        setFullScreen(true);
        stateTracker.setLayerVisible(CameraAttributes.ZERO_ROTATION_TILT, true);
    }

    @OnClick(R.id.map_viewer_waiting_for_gps)
    void onWaitingForLocationClicked() {
        gpsEnabledListener.requestEnabledState(null);
    }

    @OnClick(R.id.rtml)
    void onRtmlClicked() {
        setFullScreen(false);
    }

    /**
     * The QUICK_ROUTE selection mode is pushed before the superclass handles the item.
     */
    @Override
    public void onSearchResultSelected(final SearchResult item) {
        pointSelectionManager.pushModeWithFragment(PointSelectionManager.SelectionMode.QUICK_ROUTE, this);
        super.onSearchResultSelected(item);
    }

    @Override
    protected List<MapGestureListener> createTouchListeners() {
        // The defaults are copied into a new list so that one more listener can be added; that
        // listener enters full screen.
        final List<MapGestureListener> listeners = new ArrayList<>(createDefaultTouchListeners());
        listeners.add(createGestureListener(() -> enterFullScreen()));
        return listeners;
    }

    private void enterFullScreen() {
        setFullScreen(true);
    }

    /**
     * Every transition request becomes a stop-navigation dialog that carries the original event,
     * and false is returned.
     */
    @Override
    public boolean handleEvent(final Transitions.Transition event) {
        pushFragment(StopNavigationDialog.class,
                     StopNavigationDialog.createArguments(getString(R.string.stop_navigation_warning_title), getString(R.string.stop_navigation_warning_msg), event));
        return false;
    }

    /**
     * Tracks the stop and pauses the route before the superclass dismisses everything.
     */
    @Override
    public void dismissAll() {
        analyticsSink.trackStopNavigation();
        this.routeController.pause();
        super.dismissAll();
    }

    /**
     * In full screen, back only leaves full screen and returns false; otherwise the superclass
     * decides.
     */
    @Override
    public boolean handleBackPressed() {
        if (fullScreen.getValue()) {
            setFullScreen(false);
            return false;
        } else {
            return super.handleBackPressed();
        }
    }

    /**
     * distinctUntilChanged keeps repeated setFullScreen calls with the same value from re-running
     * fades and camera changes. The subject gives each new subscriber its current value.
     */
    private Observable<Boolean> fullScreenObservable() {
        return this.fullScreen.distinctUntilChanged();
    }

    /**
     * The only place that pushes a new flag value; every full-screen stream reacts to each change.
     */
    private void setFullScreen(final boolean fullScreen) {
        this.fullScreen.onNext(fullScreen);
    }

    /**
     * Closes this fragment by dismissing the top of the stack with this fragment's tag and the
     * given result. Every call site here passes false.
     */
    private void dismissWithResult(final boolean result) {
        fragmentStack.applyTransition(new Transitions.DismissTopTransition(getTag(), result));
    }

    /**
     * The stored percentage is handed to the fader together with a callback that stores each new
     * value, so the field always holds the latest progress.
     */
    private void animateRtml(final boolean isFullScreen) {
        FragmentFader.fadeFragmentView(isFullScreen, this.rtmlPercentage, this, percentage -> applyRtmlPercentage(percentage));
    }

    /**
     * At 0 or below the container becomes INVISIBLE, which keeps its space. Otherwise its alpha
     * equals the percentage, so 0.5 gives half opacity.
     */
    private void applyRtmlPercentage(final float percentage) {
        this.rtmlPercentage = percentage;
        if (percentage <= 0) {
            rtmlContainer.setVisibility(View.INVISIBLE);
            rtmlContainer.setAlpha(0f);
        } else {
            rtmlContainer.setVisibility(View.VISIBLE);
            rtmlContainer.setAlpha(percentage);
        }
    }

    private void animateMapComponents(final boolean isFullScreen) {
        FragmentFader.fadeFragmentView(isFullScreen, this.navigationMapComponentsPercentage, this, percentage -> applyMapComponents(percentage));
    }

    /**
     * At 0 the views are GONE with their translation reset. Otherwise each slides horizontally by
     * a lerpInt value built from twice its width and 0. The sign is +1 on tablets and -1
     * otherwise. The speedometer's range starts at plus twice its width and the radars' at minus
     * twice theirs, so the two move in opposite directions.
     */
    private void applyMapComponents(final float percentage) {
        this.navigationMapComponentsPercentage = percentage;
        if (percentage <= 0) {
            speedometerPlaceholder.setVisibility(View.GONE);
            speedometerPlaceholder.setTranslationX(0);
            radarsPlaceholder.setVisibility(View.GONE);
            radarsPlaceholder.setTranslationX(0);
        } else {
            speedometerPlaceholder.setVisibility(View.VISIBLE);
            speedometerPlaceholder.setTranslationX((isTablet() ? 1 : -1)
                                                           * AnimationHelper.lerpInt(speedometerPlaceholder.getWidth() * 2, 0, percentage));
            radarsPlaceholder.setVisibility(View.VISIBLE);
            radarsPlaceholder.setTranslationX((isTablet() ? 1 : -1)
                                                      * AnimationHelper.lerpInt(radarsPlaceholder.getWidth() * -2, 0, percentage));
        }
    }

    private void animateBottomBar(final boolean isFullScreen) {
        FragmentFader.fadeFragmentView(isFullScreen, this.navigationBottomBarPercentage, this, percentage -> applyBottomBar(percentage));
    }

    /**
     * When hidden, the bar is GONE with its top margin reset to 0. When shown, its bottom margin
     * comes from lerpInt between minus the bar's height and 0.
     */
    private void applyBottomBar(final float percentage) {
        this.navigationBottomBarPercentage = percentage;
        if (percentage <= 0) {
            this.bottomBarContainer.setVisibility(View.GONE);
            ThemeUtils.setTopMargin(this.bottomBarContainer, 0);
        } else {
            this.bottomBarContainer.setVisibility(View.VISIBLE);
            ThemeUtils.setBottomMargin(this.bottomBarContainer,
                          AnimationHelper.lerpInt(-this.bottomBarContainer.getHeight(), 0, percentage));
        }
    }

    private void animateTopComponents(final boolean isFullScreen) {
        FragmentFader.fadeFragmentView(isFullScreen, this.navigationTopComponentsPercentage, this, percentage -> applyTopComponents(percentage));
    }

    /**
     * The container margin is updated first from the new percentage. maneuversDistancePlaceHolder
     * is null-checked and, when present, handled together with maneuversPlaceHolder.
     */
    private void applyTopComponents(final float percentage) {
        this.navigationTopComponentsPercentage = percentage;
        updateTopContainerTranslation();
        if (percentage <= 0) {
            topContainer.setVisibility(View.INVISIBLE);
            topContainer.setTranslationY(0);
            if (maneuversDistancePlaceHolder != null) {
                maneuversDistancePlaceHolder.setVisibility(View.INVISIBLE);
                maneuversDistancePlaceHolder.setTranslationY(0);
                maneuversPlaceHolder.setVisibility(View.INVISIBLE);
                maneuversPlaceHolder.setTranslationY(0);
            }
            stopNavigationPlaceHolder.setVisibility(View.INVISIBLE);
            stopNavigationPlaceHolder.setTranslationX(0);
            stopNavigationPlaceHolder.setTranslationY(0);
            lanesPlaceHolder.setVisibility(View.GONE);
            lanesPlaceHolder.setTranslationY(0);
        } else {
            // The travel range is twice the container height when the distance placeholder exists
            // and one height otherwise. The same value t moves the container, the maneuvers and
            // the lanes together.
            final float t =
                    AnimationHelper.lerpInt(-(maneuversDistancePlaceHolder != null ? 2 : 1) * topContainer.getHeight(), 0, percentage);
            topContainer.setVisibility(View.VISIBLE);
            topContainer.setTranslationY(t);
            if (maneuversDistancePlaceHolder != null) {
                maneuversDistancePlaceHolder.setVisibility(View.VISIBLE);
                maneuversDistancePlaceHolder.setTranslationY(t);
                maneuversPlaceHolder.setVisibility(View.VISIBLE);
                maneuversPlaceHolder.setTranslationY(t);
            }
            lanesPlaceHolder.setVisibility(View.VISIBLE);
            lanesPlaceHolder.setTranslationY(t);
            stopNavigationPlaceHolder.setVisibility(View.VISIBLE);
            // The stop button slides sideways only in landscape, using the same tablet-or-not sign
            // rule as the map components.
            if (isLandscape()) {
                stopNavigationPlaceHolder.setTranslationX((isTablet() ? 1 : -1)
                                                                  * AnimationHelper.lerpInt(stopNavigationPlaceHolder.getWidth() * -2,
                                                                                            0,
                                                                                            percentage));
            }
        }
    }

    /**
     * The bottom margin never goes below minus the height plus the top padding, so the padding
     * strip stays on screen. With height 200 and padding 24, an offset of -200 is clamped to -176.
     */
    private void updateTopContainerTranslation() {
        float initialOffset = AnimationHelper.lerpInt(-this.topContainer.getHeight(), 0, navigationTopComponentsPercentage);
        ThemeUtils.setBottomMargin(this.topContainer,
                     Math.max(-this.topContainer.getHeight() + getTopPadding(), (int) initialOffset));
    }

    private int getTopPadding() {
        return this.topContainer.getPaddingTop();
    }

    /**
     * Routes the results of pushed fragments by their ResultFragmentName entry. A stop from more
     * options ends navigation. The GPS dialog result clears gpsPopupShowing, then either opens
     * location settings or pops back here and ends navigation. A message dialog result stops
     * guidance.
     */
    @Override
    public void restoreFragmentState(final Bundle result) {
        if (MoreOptionsFragment.class.getName().equals(result.getString("ResultFragmentName"))) {
            if (result.getBoolean("stop_navigation")) {
                this.dismissWithResult(false);
                adService.trackNavigationEvent(AdvertisementService.NavigationEvent.STOP_NAVIGATION);
            }
        } else if (GpsDisabledDialog.class.getName().equals(result.getString("ResultFragmentName"))) {
            gpsPopupShowing = false;
            if (result.getBoolean("gpsDisabledWarning", false)) {
                shareService.openLocationSettings();
            } else {
                fragmentStack.popTo(this);
                dismissWithResult(false);
            }
        } else if (MessageDialog.class.getName().equals(result.get("ResultFragmentName"))) {
            routeController.stopGuidance();
        }
    }

    /**
     * Opens more options only while this fragment is on top of the stack, so repeated menu presses
     * do not stack dialogs.
     */
    @Override
    public void onMoreOptions() {
        if (fragmentStack.isOnTop(this)) {
            pushFragment(MoreOptionsFragment.class);
        }
    }

    /**
     * With a via point set, selection switches to CHOOSE_STOP, otherwise to QUICK_ROUTE; the
     * parking fragment is pushed in both cases.
     */
    @Override
    public void onParking() {
        if (routeController.getVia() != null) {
            pointSelectionManager.pushModeWithFragment(PointSelectionManager.SelectionMode.CHOOSE_STOP, this);
        } else {
            pointSelectionManager.pushModeWithFragment(PointSelectionManager.SelectionMode.QUICK_ROUTE, this);
        }
        pushFragment(NearbyParkingFragment.class);
    }

    @Override
    public void onSkipWaypoint() {
        routeController.startGuidance();
    }

    /**
     * Same outcome as a stop chosen from more options: the event is tracked and navigation closes.
     */
    @Override
    public void onStopNavigation() {
        adService.trackNavigationEvent(AdvertisementService.NavigationEvent.STOP_NAVIGATION);
        dismissWithResult(false);
    }

    /**
     * Without a via point, cancelling closes navigation. With one, a remove-stop confirmation
     * dialog is shown instead.
     */
    @Override
    public void onCancel() {
        if (routeController.getVia() == null) {
            dismissWithResult(false);
        } else {
            pushFragment(RetCodeDialog.class,
                         RetCodeDialog.createArguments(getString(R.string.remove_stop_warning_title),
                                                       getString(R.string.remove_stop_warning_msg),
                                                       getString(R.string.yes_btn_uppercase)));
        }
    }

    @Override
    public void dismiss() {
        this.dismissWithResult(false);
    }

    /**
     * GENERIC selects the generic add-stop texts and every other type the same-stop texts. The
     * dialog's result later stops guidance in restoreFragmentState.
     */
    @Override
    public void onProgress(final RoutingState.Error.ErrorType result) {
        String title = getString(result == RoutingState.Error.ErrorType.GENERIC ? R.string.add_stop_error_title : R.string.add_same_stop_error_title);
        int message = result == RoutingState.Error.ErrorType.GENERIC ? R.string.add_stop_error_msg : R.string.add_same_stop_error_msg;
        pushFragment(MessageDialog.class, MessageDialog.createArguments(title, getString(message)));
    }

    @Override
    public Observable<MapStyle> getEventsObservable() {
        // Emits a single navigation map style built on the default state, with pedestrian or car
        // POI visibility following the active route.
        final MapStyle style = new MapStyle.MapStyleBuilder(DefaultStateKt.createDefaultState()).setNavigationStyle(true)
                                                                                                .setVisiblePois(routeController.getActiveRoute().isPedestrian() ?
                                                                                                                        MapStyle.PoiVisibility.PEDESTRIAN :
                                                                                                                        MapStyle.PoiVisibility.CAR)
                                                                                                .build();
        return Observable.just(style);
    }

    /**
     * The motion event is dropped, so a touch only re-emits the current flag and restarts the exit
     * timer.
     */
    private static Boolean passThrough(final MotionEvent v, final Boolean fullScreen) {
        return fullScreen;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.navigation_fragment;
    }
}
