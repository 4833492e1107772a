/*
 * Runs the turn-by-turn navigation screen. It places the lane, maneuver, bar, reroute and
 * dashboard child fragments, folds the top and bottom overlays in and out, and reacts to GPS
 * availability and user input. One BehaviorSubject, fullScreen, carries the mode. Touches, zoom,
 * the compass and the back key write it, and Rx chains built in onViewCreated and onStart read it
 * to run the auto-return timer, pick the camera mode and animate the folds. Results from pushed
 * dialogs and menus come back through restoreFragmentState, keyed by the result fragment's class
 * name.
 */
package com.sysator.automotive.ui.navigation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveDialogMessage;
import com.sysator.automotive.ui.common.views.AutomotiveCompassButton;
import com.sysator.automotive.ui.common.views.AutomotiveFloatingSquaredButton;
import com.sysator.automotive.ui.main.AutomotiveDashboardFragment;
import com.sysator.automotive.ui.navigation.presenters.AutomotiveBetterRouteFragment;
import com.sysator.automotive.ui.navigation.presenters.AutomotiveNavigationBarFragment;
import com.sysator.automotive.ui.navigation.presenters.AutomotiveReRouteFragment;
import com.sysator.automotive.ui.route_planner.AutomotiveRoutePlannerFragment;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.routing.RoutingState;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.camera.CameraAttributes;
import com.sysator.camera.MapCameraController;
import com.sysator.support.AnimationHelper;
import com.sysator.support.FragmentFader;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.Transitions;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.main.DefaultStateKt;
import com.sysator.ui.navigation.NavigationFragment2;
import com.sysator.ui.navigation.dialogs.GpsDisabledDialog;
import com.sysator.ui.navigation.presenters.SkipPointButtonFragment;
import com.sysator.ui.route_planner.RoutePlannerPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

@nucleus5.factory.RequiresPresenter(NavigationFragment2.class)
public class AutomotiveNavigationFragment extends PresenterFragment<NavigationFragment2>
        implements AutomotiveDashboardFragment.Host,
        AutomotiveNavigationBarFragment.NavigationBarListener,
        AutomotiveReRouteFragment.ReRouteListener, NavigationFragment2.NavigationView, SkipPointButtonFragment.ButtonListener {

    private static final String TAG = "AutomotiveNavigationFragment";

    @BindView(R.id.lanes_place_holder) ViewGroup lanesPlaceHolder;
    @BindView(R.id.maneuvers_place_holder) ViewGroup maneuversPlaceHolder;
    @BindView(R.id.maneuvers_distance_place_holder) ViewGroup maneuversDistancePlaceHolder;
    @BindView(R.id.top_container) View topContainer;
    @BindView(R.id.bottom_bar_container) ViewGroup bottomBarContainer;
    @BindView(R.id.traffic_layer_btn) AutomotiveFloatingSquaredButton trafficLayerBtn;
    @BindView(R.id.compass_mode_btn) AutomotiveCompassButton compassButton;
    @BindView(R.id.map_viewer_waiting_for_gps) View waitingForGpsView;


    /**
     * Set when the GPS-disabled dialog is pushed and cleared when its result arrives. While set, a
     * second dialog is not stacked and the menu key is ignored. It is saved, so the guard survives
     * recreation.
     */
    @State boolean gpsPopupShowing;

    /**
     * Fold progress of the bottom bar: 1 fully shown, 0 or less hidden. It is saved and used as
     * the starting value of the next fade.
     */
    @State float navigationBottomBarPercentage;
    /**
     * Same role as the bottom value, for the container, maneuver and lane views at the top.
     */
    @State float navigationTopComponentsPercentage;
    /**
     * True while the map is in full-screen mode: the overlays fold away and the camera switches to
     * DEFAULT. It starts false, and setOverlayVisible is the only writer in this class.
     */
    @State(LegacyBehaviorSubjectBundler.class) rx.subjects.BehaviorSubject<Boolean> fullScreen = rx.subjects.BehaviorSubject.create(false);

    /**
     * Attached only to the OK button of the stop-navigation dialog; restoreFragmentState checks
     * just for its presence.
     */
    private final String exitResultKey = "KEY_RESULT_EXIT_YES";

    /**
     * Both overlay parts start fully shown and no dialog is up; restored state replaces these
     * values.
     */
    public AutomotiveNavigationFragment() {
        navigationTopComponentsPercentage = 1f;
        navigationBottomBarPercentage = 1f;
        gpsPopupShowing = false;
    }

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.NAVIGATION;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_navigation_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Children are added only on first creation; after recreation the child fragment manager
        // brings them back, and adding them again would create duplicates.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            ft.add(R.id.lanes_place_holder, new AutomotiveLanesFragment());
            ft.add(R.id.bottom_bar_container, new AutomotiveNavigationBarFragment());
            ft.add(R.id.reroute_bar_container, new AutomotiveReRouteFragment());
            ft.add(R.id.better_route_bar_container, new AutomotiveBetterRouteFragment());

            AutomotiveDashboardFragment dashboardFragment = new AutomotiveDashboardFragment();
            dashboardFragment.setArguments(AutomotiveDashboardFragment.createArgs(AutomotiveDashboardFragment.Mode.NAVIGATION));
            ft.add(R.id.dashboard_place_holder, dashboardFragment);
            stateTracker.resumeMap();

            // the maneuver fragments take a mode argument (signpost or maneuver card)
            AutomotiveManeuverFragment signpostFragment = new AutomotiveManeuverFragment();
            signpostFragment.setArguments(AutomotiveManeuverFragment.newArguments(AutomotiveManeuverFragment.Mode.SIGNPOST));
            ft.add(R.id.maneuvers_place_holder, signpostFragment);
            AutomotiveManeuverFragment distanceFragment = new AutomotiveManeuverFragment();
            distanceFragment.setArguments(AutomotiveManeuverFragment.newArguments(AutomotiveManeuverFragment.Mode.MANEUVER));
            ft.add(R.id.maneuvers_distance_place_holder, distanceFragment);

            ft.commit();
        }

        // startWith emits once at subscription, then again on each provider change.
        // distinctUntilChanged plus the filter pass only changes into "not usable". For example,
        // usable values true, false, false, true, false give two calls.
        deprecatedSettings.getProvidersChangedUpdates()
                .startWith((Void) null)
                .map(aVoid -> deprecatedSettings.isGpsUsable())
                .distinctUntilChanged()
                .filter(gpsReady -> !gpsReady)
                .compose(applyRxDefaults())
                .subscribe(this::onGpsStateChanged);
    }

    private void onGpsStateChanged(Boolean gpsReady) {
        // The incoming value is not used; the listener is asked again and its answer goes to
        // handleGpsState.
        gpsEnabledListener.requestEnabledState(this::handleGpsState);
    }

    private void handleGpsState(Boolean gpsReady) {
        if (!gpsReady) {
            // If the fragment is not resumed the request is dropped here, with no retry until the
            // next provider change.
            if (isResumed() && !gpsPopupShowing) {
                gpsPopupShowing = true; // avoid stacking the same dialog multiple times
                pushFragment(GpsDisabledDialog.class);
            }
        }
        else if (!mainSettings.isAvailable()){
            // GPS is ready but mainSettings is not available, so the top stack entry is dismissed
            // with a false result.
            setGpsPopupResult(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        compassButton.setAlpha(1);
        trafficLayerBtn.setVisibility(View.GONE);

        // to get the OnKey callback
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Focus and touch-mode focusability are set first so this view receives the key events.
        view.setOnKeyListener(this::onMenuKey);

        // Each touch, plus an initial null so the chain starts without one, is paired with the
        // latest full-screen flag. switchMap cancels the pending delay on every emission, so
        // full-screen ends only after the configured seconds pass with no touch. A false flag maps
        // to an empty stream, and nothing fires.
        Observable.combineLatest(getTouchObservable()
                        .startWith((MotionEvent) null)
                        .observeOn(rx.schedulers.Schedulers.io()),
                observeVisible(), (event, isVisible) -> isVisible)
                .switchMap(this::delayFullScreenExit)
                .compose(applyRxDefaults())
                .subscribe(this::onFullScreenTimeout);
    }

    private boolean onMenuKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_MENU == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
            // While the GPS dialog is up the key is not consumed, and false goes back to the view.
            if (!gpsPopupShowing) {
                onMoreOptionsRequested();
                return true;
            }
        }
        return false;
    }

    private Observable<Void> delayFullScreenExit(Boolean isVisible) {
        if (!isVisible) return Observable.empty();

        // The timeout is read in seconds from an integer resource each time a new delay starts.
        return Observable.just((Void) null)
                .delay(resourceReader.getInteger(R.integer.moca_map_return_from_fullscreen_timeout), TimeUnit.SECONDS);
    }

    private void onFullScreenTimeout(Void aVoid) {
        setOverlayVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pairs the latest "GPS lost" flag with the full-screen flag. The outer
        // distinctUntilChanged compares Pair contents, so route states that repeat the same two
        // flags do not restart the fold animations.
        Observable.combineLatest(RxBridge.toV1Observable(navigationObserver.getRouteStates()).map(AutomotiveNavigationFragment::gpsSignalLost),
                observeVisible().distinctUntilChanged(),
                Pair::new)
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .subscribe(this::updateGpsWaiting);

        // Keeps the compass needle turned to the map camera's rotation.
        RxBridge.toV1Observable(stateTracker.getCameraState().getRotationStream()).compose(applyRxDefaults())
                .subscribe(this::setCompassDirection);

        // Full-screen on gives the DEFAULT camera; off gives the route-following preset. Repeats
        // are filtered out. The subscribe is empty, so the work happens in doOnNext.
        observeVisible().map(this::chooseLocationSource)
                .distinctUntilChanged()
                .doOnNext((rx.functions.Action1<CameraMode>) this::applyCameraMode)
                .compose(applyRxDefaults())
                .subscribe();

        // we need to reinforce the right navigation mode
        stateTracker.setCameraMode(routeController.getActiveRoute().getVehicleType() == RouteOptions.VehicleType.PEDESTRIAN
                ? cameraModePresets.getZoomAndTiltMode() : cameraModePresets.getDynamicZoomStaticTiltMode());
    }

    /**
     * isGpsSignalLost yields a Boolean; comparing it with Boolean.TRUE makes null count as not
     * lost.
     */
    private static Boolean gpsSignalLost(RouteObserverState state) {
        return state.isGpsSignalLost() == Boolean.TRUE;
    }

    /**
     * pair.second is the full-screen flag. The waiting view shows only when GPS is lost and
     * full-screen is off: (true, false) shows it and (true, true) hides it. Both overlays fold
     * away when the flag is true.
     */
    private void updateGpsWaiting(Pair pair) {
        boolean gpsSignalLost = (boolean) pair.first;
        boolean fullScreen = (boolean) pair.second;

        waitingForGpsView.setVisibility(gpsSignalLost && !fullScreen ? View.VISIBLE : View.GONE);

        animateTopComponents(!fullScreen);
        animateBottomBar(!fullScreen);
    }

    private void setCompassDirection(Float direction) {
        compassButton.setDirection(direction);
    }

    /**
     * Maps the full-screen flag to a camera mode. Pedestrian routes get zoom-and-tilt and every
     * other vehicle type gets dynamic zoom with static tilt, matching the mode forced in onStart.
     */
    private CameraMode chooseLocationSource(Boolean isVisible) {
        if (isVisible) {
            return CameraMode.DEFAULT;
        }
        else {
            return routeController.getActiveRoute().getVehicleType() == RouteOptions.VehicleType.PEDESTRIAN
                    ? cameraModePresets.getZoomAndTiltMode() : cameraModePresets.getDynamicZoomStaticTiltMode();
        }
    }

    private void applyCameraMode(CameraMode cameraMode) {
        stateTracker.setCameraMode(cameraMode);
    }

    @OnClick(R.id.compass_mode_btn)
    void onCompassClicked() {
        analyticsSink.trackCompassClick();
        // Entering full-screen also switches the camera to DEFAULT through the onStart chain; the
        // layer call then shows the zero rotation and tilt attribute.
        setOverlayVisible(true);
        stateTracker.setLayerVisible(CameraAttributes.ZERO_ROTATION_TILT, true);
    }

    @OnClick(R.id.map_viewer_waiting_for_gps)
    void onWaitingForLocationClicked() {
        // No callback is passed, so this click's answer is not handled here.
        gpsEnabledListener.requestEnabledState(null);
    }

    @Override
    protected List<MapGestureListener> createTouchListeners() {
        // Adds to a fresh copy, leaving the list from createDefaultTouchListeners unchanged. The
        // extra listener turns any map gesture into full-screen mode.
        final List<MapGestureListener> listeners = new ArrayList<>(createDefaultTouchListeners());
        listeners.add(createTouchListener(this::enterFullScreen));
        return listeners;
    }

    private void enterFullScreen() {
        setOverlayVisible(true);
    }

    // event handling ----

    @Override
    public boolean handleEvent(Transitions.Transition transition) {
        // Any transition request is met with a stop-navigation confirmation. Only the OK button
        // carries exitResultKey, which restoreFragmentState looks for.
        pushFragment(AutomotiveDialogMessage.class,
                AutomotiveDialogMessage.builder()
                        .setTitleResId(R.string.stop_navigation_warning_title)
                        .setSubtitleResId(R.string.stop_navigation_warning_msg)
                        .addButton(getString(R.string.cancel_btn_uppercase))
                        .addButton(getString(R.string.ok_btn), exitResultKey)
                        .build()
        );
        return false;
    }

    @Override
    public void dismissAll() {
        // Ends the navigation analytics and pauses the active route before the base class
        // dismisses.
        analyticsSink.trackNavigationEnd();
        routeController.pause();
        super.dismissAll();
    }

    @Override
    public boolean handleBackPressed() {
        // The subject starts as false, so getValue is never null here. In full-screen, back only
        // leaves full-screen.
        if (fullScreen.getValue()) {
            setOverlayVisible(false);
            return false;
        } else {
            return super.handleBackPressed();
        }
    }

    @Override
    public boolean canClose() {
        return false;
    }

    // full screen handling ----

    @Override
    public Observable<Boolean> observeVisible() {
        // Hides the subject so callers can read but not push values. A new subscriber first
        // receives the current value.
        return fullScreen.asObservable();
    }

    @Override
    public void setOverlayVisible(boolean overlayVisibleState) {
        fullScreen.onNext(overlayVisibleState);
    }

    @Override
    public void zoomIn() {
        setOverlayVisible(true);
        // zoomIn passes 2/6 and zoomOut 6/2, reciprocal factors (about 0.333 and 3), both around
        // the camera centre with quadratic ease-out and 0.5 as the last argument. Both first
        // switch to full-screen.
        stateTracker.animateCamera(2f / 6f, (float) stateTracker.getCenterPoint().x, (float) stateTracker.getCenterPoint().y, MapCameraController.Animation.QUADRATIC_EASE_OUT, 0.5f);
    }

    @Override
    public void zoomOut() {
        setOverlayVisible(true);
        stateTracker.animateCamera(6f / 2f, (float) stateTracker.getCenterPoint().x, (float) stateTracker.getCenterPoint().y, MapCameraController.Animation.QUADRATIC_EASE_OUT, 0.5f);
    }

    private void setGpsPopupResult(boolean result) {
        // Dismisses the top stack entry under this fragment's tag with the given result. The stop,
        // dialog, reroute-cancel and routing-error paths all go through here.
        fragmentStack.perform(new Transitions.DismissTopTransition(getTag(), result));
    }

    /**
     * animate the folding of the bottom bar
     * @param visible true to have the bottom bar visible
     */
    private void animateBottomBar(final boolean visible) {
        // Passes the stored percentage as the starting value and setBottomBarPercentage as the
        // per-step setter.
        FragmentFader.fadeFragmentView(
                visible,
                navigationBottomBarPercentage,
                this,
                this::setBottomBarPercentage
        );
    }

    /**
     * setter for the visibility of the bottom bar
     * @param lerp visibility percentage; values &lt;= 0 hide the bottom bar
     */
    private void setBottomBarPercentage(final float lerp) {
        navigationBottomBarPercentage = lerp;
        // At zero or below the bar leaves the layout and its offset is reset, so the next reveal
        // starts clean.
        if (lerp <= 0) {
            bottomBarContainer.setVisibility(View.GONE);
            ThemeUtils.setVerticalOffset(bottomBarContainer, 0);
        } else {
            bottomBarContainer.setVisibility(View.VISIBLE);

            // translate the bottom bar from / to its original position
            final int lerpedY = AnimationHelper.lerpInt(-bottomBarContainer.getHeight(), 0, lerp);
            // The margin runs linearly from minus the bar height to 0. With a 120 px bar and lerp
            // 0.5 it is -60, so half the bar is off screen; lerp 1 gives 0.
            ThemeUtils.setVerticalMargin(bottomBarContainer, lerpedY);
        }
    }

    private void animateTopComponents(final boolean visible) {
        FragmentFader.fadeFragmentView(
                visible,
                navigationTopComponentsPercentage,
                this,
                this::setTopComponentsPercentage
        );
    }

    private void setTopComponentsPercentage(final float lerp) {
        // Stored before updateTopContainerOffset runs, because that method reads the field.
        navigationTopComponentsPercentage = lerp;

        updateTopContainerOffset();

        // Folded state: translations are reset to 0. The lanes use GONE, while the container and
        // maneuver holders use INVISIBLE and keep their layout space.
        if (lerp <= 0) {
            topContainer.setVisibility(View.INVISIBLE);
            topContainer.setTranslationY(0);
            if (maneuversDistancePlaceHolder != null ) { // the distance place holder is optional in the layout
                maneuversDistancePlaceHolder.setVisibility(View.INVISIBLE);
                maneuversDistancePlaceHolder.setTranslationY(0);
                maneuversPlaceHolder.setVisibility(View.INVISIBLE);
                maneuversPlaceHolder.setTranslationY(0);
            }
            lanesPlaceHolder.setVisibility(View.GONE);
            lanesPlaceHolder.setTranslationY(0);
        } else {
            // With the optional distance holder the slide spans two container heights, otherwise
            // one. With a height of 80, two rows and lerp 0.25, lerpInt(-160, 0, 0.25) gives -120.
            int numberOfRows = maneuversDistancePlaceHolder != null ? 2 : 1;
            final int lerpedY = AnimationHelper.lerpInt(- numberOfRows * topContainer.getHeight(), 0, lerp);
            topContainer.setVisibility(View.VISIBLE);
            topContainer.setTranslationY(lerpedY);
            if (maneuversDistancePlaceHolder != null ) {
                maneuversDistancePlaceHolder.setVisibility(View.VISIBLE);
                maneuversDistancePlaceHolder.setTranslationY(lerpedY);
                maneuversPlaceHolder.setVisibility(View.VISIBLE);
                maneuversPlaceHolder.setTranslationY(lerpedY);
            }
            lanesPlaceHolder.setVisibility(View.VISIBLE);
            lanesPlaceHolder.setTranslationY(lerpedY);
        }
    }

    private void updateTopContainerOffset() {
        // For example, with height 100, top padding 20 and lerp 0, lerpedY is -100 but the clamp
        // sets the margin to -80, so 20 px stay on screen.
        final int lerpedY = AnimationHelper.lerpInt(-topContainer.getHeight(), 0, navigationTopComponentsPercentage);
        // keep at least the top padding of the container in view
        ThemeUtils.setVerticalMargin(topContainer, Math.max(-topContainer.getHeight() + getTopContainerPadding(), lerpedY));
    }

    private int getTopContainerPadding() {
        return topContainer.getPaddingTop();
    }

    @Override
    public void restoreFragmentState(Bundle arguments) {
        // receiving stop navigation requester
        if (AutomotiveMoreOptionsFragment.class.getName().equals(arguments.getString("ResultFragmentName"))) {
            // Results are matched by the ResultFragmentName string. stop_navigation is checked
            // before route_overview, so it wins when both are set.
            if (arguments.getBoolean("stop_navigation")) {
                setGpsPopupResult(false);
            }
            else if (arguments.getBoolean("route_overview")) {
                pushFragment(AutomotiveRoutePlannerFragment.class, AutomotiveRoutePlannerFragment.createArguments(RoutePlannerPresenter.PlannerMode.NAVIGATION));
            }

        }
        else if (GpsDisabledDialog.class.getName().equals(arguments.getString("ResultFragmentName"))) {
            // Cleared first so the dialog can be shown again later. Then either the location
            // settings open, or the stack is popped back to this fragment and the top is dismissed
            // with false.
            gpsPopupShowing = false;
            if (arguments.getBoolean("gpsDisabledWarning", false)) {
                shareService.openLocationSettings();
            }
            else {
                fragmentStack.popTo(this);
                setGpsPopupResult(false);
            }
        }
        else if (AutomotiveDialogMessage.class.getName().equals(arguments.getString("ResultFragmentName"))) {
            // handling "Exit navigation" alert dialog
            if (arguments.containsKey(exitResultKey)) {
                // Only the key's presence counts; the cancel button adds no key, so cancelling
                // leaves navigation running.
                setGpsPopupResult(false);
            }
        }
    }


    @Override
    public void onReRouteHidden() {}

    // menus management ---
    @Override
    public void onMoreOptionsRequested() {
        // The menu opens only when this fragment is the top of the stack, so a menu key under
        // another screen does nothing.
        if (fragmentStack.isOnTop(this)) {
            pushFragment(AutomotiveMoreOptionsFragment.class);
        }
    }

    @Override
    public void onParkingRequested() {
        // Quick-route selection mode is registered with this fragment before the parking list is
        // pushed.
        pointSelectionManager.pushModeWithFragment(PointSelectionManager.SelectionMode.QUICK_ROUTE, this);
        pushFragment(AutomotiveNearbyParkingFragment.class);
    }

    @Override
    public void onStopNavigationRequested() {
        // This path passes true; every other exit path in this class passes false.
        setGpsPopupResult(true);
    }

    @Override
    public void onStopNavigation() {
        setGpsPopupResult(false);
    }

    @Override
    public void onSkipWaypoint() {
        routeController.startGuidance();
    }

    @Override
    public void onReRouteCancelled() {
        setGpsPopupResult(false);
    }

    @Override
    public void dismiss() {
        setGpsPopupResult(false);
    }

    @Override
    public void onProgress(RoutingState.Error.ErrorType errorType) {
        setGpsPopupResult(false);
    }

    @Override
    public Observable<MapStyle> getEventsObservable() {
        // Emits one fixed style and completes: the default state with navigation styling and car
        // POIs.
        return Observable.just(
                new MapStyle.MapStyleBuilder(DefaultStateKt.createDefaultState())
                        .setNavigationStyle(true)
                        .setVisiblePois(MapStyle.PoiVisibility.CAR)
                        .build()
        );
    }
}
