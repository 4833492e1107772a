/*
 * Shows the map viewer screen and embeds an AutomotiveDashboardFragment in VIEWER mode. As that
 * fragment's Host, it passes fullscreen state and zoom calls straight to
 * AutomotiveRadarsPresenter. As the presenter's RadarsView, it receives calls for the toolbar
 * slide, the compass, the waiting-for-GPS view and the traffic button. Map touches, a custom
 * gesture and back presses are also routed to the presenter. The toolbar slide progress is a
 * @State field, so its position survives recreation.
 */
package com.sysator.automotive.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveCompassButton;
import com.sysator.automotive.ui.common.views.AutomotiveFloatingSquaredButton;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.main_menu.MainMenuFragment;
import com.sysator.automotive.ui.main_menu.MainMenuItem;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.support.AnimationHelper;
import com.sysator.support.FragmentFader;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.main.DefaultStateKt;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@nucleus5.factory.RequiresPresenter(AutomotiveRadarsPresenter.class)
public class AutomotiveMapViewerFragment extends PresenterFragment<AutomotiveRadarsPresenter> implements AutomotiveDashboardFragment.Host, AutomotiveRadarsPresenter.RadarsView {

    public static Class<? extends NFragment> getFragmentClass() {
        return AutomotiveMapViewerFragment.class;
    }

    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.compass_mode_btn) AutomotiveCompassButton compassButton;
    @BindView(R.id.map_viewer_waiting_for_gps) View waitingForGpsView;
    @BindView(R.id.traffic_layer_btn) AutomotiveFloatingSquaredButton trafficLayerBtn;
    @BindView(R.id.search_box) TextView searchBox;

    /**
     * The toolbar starts fully shown at 1, unlike the dashboard's progress fields, which start at
     * 0.
     */
    @State float toolbarAnimPercentage = 1;

    @Override protected int getLayoutResId() {
        return R.layout.automotive_map_viewer_fragment;
    }

    // ------------------------------------------------------------------------
    // lifecycle
    // ------------------------------------------------------------------------

    @Override protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.MAP;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dashboard is added only on first creation because the child fragment manager
        // restores it later. The gpsEnabledListener request also runs only on that first pass,
        // when mainSettings reports unavailable.
        if (savedInstanceState == null) {
            FragmentTransaction t = getChildFragmentManager().beginTransaction();

            AutomotiveDashboardFragment dashboardFragment = new AutomotiveDashboardFragment();
            dashboardFragment.setArguments(AutomotiveDashboardFragment.createArgs(AutomotiveDashboardFragment.Mode.VIEWER));
            t.add(R.id.dashboard_place_holder, dashboardFragment);

            t.commit();

            if (!mainSettings.isAvailable()) {
                gpsEnabledListener.requestEnabledState(null);
            }
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The menu button opens MainMenuFragment with MAP as the current item, and a title tap
        // opens quick search on top of the back stack.
        toolbar.setMainMenuClickListener(this::onMainMenuClicked);
        toolbar.setTitleClickListener(this::openQuickSearch);

        // bindToLifecycle ties the touch subscription to this fragment's lifecycle, so it does not
        // outlive the view.
        getTouchObservable()
                .compose(bindToLifecycle())
                .subscribe(this::onMapTouched);
    }

    private void onMainMenuClicked(View view) {
        pushFragment(MainMenuFragment.class, MainMenuFragment.newArguments(MainMenuItem.MAP));
    }

    private void openQuickSearch(View v) {
        navigationService.showQuickSearch(null, true, FragmentNavigator.BackStackMode.ON_TOP);
    }

    /**
     * The event itself is ignored; any touch makes the presenter call signalBack.
     */
    private void onMapTouched(MotionEvent event) {
        getPresenter().signalBack();
    }

    /**
     * The presenter becomes active only when this screen is on top of fragmentStack, so a viewer
     * covered by another screen stays inactive. onStop always deactivates it, before super.onStop
     * runs.
     */
    @Override public void onStart() {
        super.onStart();

        if (fragmentStack.isOnTop(this)) {
            getPresenter().setActive(true);
        }
    }

    @Override public void onStop() {
        getPresenter().setActive(false);
        super.onStop();
    }

    /**
     * The empty override keeps the base class's enableBackHandling behaviour from running.
     */
    @Override protected void enableBackHandling() {
    }

    /**
     * When the presenter consumes the press, this returns false without reaching the base
     * handling; otherwise the base class decides.
     */
    @Override public boolean handleBackPressed() {
        if (getPresenter().consumeBackPress()) {
            return false;
        }

        return super.handleBackPressed();
    }

    // ------------------------------------------------------------------------
    // TouchListener
    // ------------------------------------------------------------------------

    @Override protected List<MapGestureListener> createTouchListeners() {
        // The defaults are copied into a new ArrayList so the extra listener can be added whatever
        // list type they came in. The added listener's gesture asks the presenter for fullscreen.
        List<MapGestureListener> touchListeners = new ArrayList<>(createDefaultTouchListeners());
        touchListeners.add(createGestureListener(this::resetMapState));

        return touchListeners;
    }

    private void resetMapState() {
        getPresenter().showFullscreen();
    }

    // ------------------------------------------------------------------------
    // button action
    // ------------------------------------------------------------------------

    @OnClick(R.id.compass_mode_btn) void onCompassClicked() {
        getPresenter().enableMap();
    }

    @OnClick(R.id.traffic_layer_btn) void onTrafficClicked() {
        getPresenter().subscribeOffers();
    }

    @OnClick(R.id.map_viewer_waiting_for_gps) void onWaitingForLocationClicked() {
        gpsEnabledListener.requestEnabledState(null);
    }

    // ------------------------------------------------------------------------
    // Dashboard
    // ------------------------------------------------------------------------

    @Override public Observable<Boolean> observeVisible() {
        return getPresenter().getFullscreenState();
    }

    @Override public void setOverlayVisible(boolean overlayVisible) {
        getPresenter().setFullscreen(overlayVisible);
    }

    @Override public void zoomIn() {
        getPresenter().zoomInMap();
    }

    @Override public void zoomOut() {
        getPresenter().zoomOutMap();
    }


    // ------------------------------------------------------------------------
    // View
    // ------------------------------------------------------------------------

    @Override public void setMapControlsVisible(boolean visible) {
        // The fade resumes from the stored toolbar progress, with applyToolbarPercentage receiving
        // each step.
        FragmentFader.fadeFragmentView(visible, toolbarAnimPercentage, this, this::applyToolbarPercentage);
    }

    /**
     * At 0 or less the toolbar becomes INVISIBLE, which, unlike GONE, keeps its measured height,
     * and the vertical offset is set to minus that height. Otherwise the translation is
     * interpolated from -height to 0. The offset uses that same value but is clamped to no less
     * than -height, so with a height of 80 it stays within -80 and above.
     */
    private void applyToolbarPercentage(float toolbarAnimPercentage) {
        this.toolbarAnimPercentage = toolbarAnimPercentage;
        if (toolbarAnimPercentage <= 0) {
            toolbar.setVisibility(View.INVISIBLE);
            ThemeUtils.setVerticalOffset(this.toolbar, -toolbar.getHeight());

        } else {
            toolbar.setVisibility(View.VISIBLE);

            float currentTy = AnimationHelper.lerpInt(
                    -toolbar.getHeight(),
                    0,
                    toolbarAnimPercentage);

            toolbar.setTranslationY(currentTy);
            ThemeUtils.setVerticalOffset(this.toolbar, Math.max(-toolbar.getHeight(), (int) currentTy));
        }
    }

    @Override public void setSpeed(float direction) {
        // The value named direction is passed unchanged to the compass button.
        compassButton.setDirection(direction);
    }

    @Override public void setWaitingForGpsVisible(boolean visible) {
        waitingForGpsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void setRadarsEnabled(boolean enabled) {
        // The traffic button's tint comes from the on or off colour attribute of the current
        // theme.
        int color = ThemeUtils.getColorFromAttr(getContext(), enabled ? R.attr.automotive_map_traffic_icon_on_color : R.attr.automotive_map_traffic_icon_off_color);

        trafficLayerBtn.setTint(color);
    }

    @Override public void setOfferEnabled(boolean visible) {
        trafficLayerBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The radars widget sits in the dashboard; the presenter shows it while a route is active
     * outside fullscreen.
     */
    @Override public void setRadarsVisible(boolean visible) {
        // The placeholder lives inside the embedded dashboard's layout, so it is found through
        // this fragment's root view. Calls made before the view exists, or when the id is absent,
        // do nothing.
        View radars = getView() != null ? getView().findViewById(R.id.radars_place_holder) : null;
        if (radars != null) {
            radars.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override public void showOffer(TrafficLayerController.TrafficStatus trafficStatus, ProductOffer offer) {

    }

    @Override public void setOfferVisible(boolean visible) {

    }

    /**
     * This emits one MapStyle and completes: the default state with navigation style on and CAR
     * points of interest visible.
     */
    @Override public Observable<MapStyle> getEventsObservable() {
        return Observable.just(
                new MapStyle.MapStyleBuilder(DefaultStateKt.createDefaultState())
                        .setNavigationStyle(true)
                        .setVisiblePois(MapStyle.PoiVisibility.CAR)
                        .build());
    }
}
