/*
 * Map screen whose behaviour is driven by a CompassFragment presenter created through the nucleus
 * factory. On first creation it adds Dashboard and Compass child presenters. It answers
 * DashboardCallbacks with the presenter's fullscreen state and implements CompassView, whose
 * setters the presenter calls to update the toolbar, buttons, traffic glow and waiting-for-GPS
 * view. Most taps and map gestures are forwarded to the presenter, which is enabled in onStart
 * only when this fragment is on top of the stack and disabled in onStop. The toolbar's slide
 * progress is saved in toolbarAnimPercentage.
 */
package com.sysator.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.preference.AppPreferences;
import com.sysator.support.AnimationHelper;
import com.sysator.support.FragmentFader;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.views.CompassButton;
import com.sysator.ui.common.views.FloatingSquaredButton;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.store.StoreOfferDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The nucleus factory creates the CompassFragment presenter that getPresenter() returns throughout
 * this class.
 */
@nucleus5.factory.RequiresPresenter(value = CompassFragment.class)
public class MapViewerFragment extends PresenterFragment<CompassFragment> implements
        DashboardPresenter.DashboardCallbacks, CompassFragment.CompassView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_layout)
    View toolbarLayout;

    @BindView(R.id.compass_mode_btn)
    CompassButton compassButton;

    @BindView(R.id.dashboard_btn)
    FloatingSquaredButton dashboardBtn;

    @BindView(R.id.nbanner)
    NBanner nBanner;

    @BindView(R.id.rtml)
    FloatingSquaredButton rtmlButton;

    @BindView(R.id.traffic_layer_btn)
    FloatingSquaredButton trafficLayerBtn;

    @BindView(R.id.traffic_layer_btn_container)
    View trafficLayerBtnContainer;

    @BindView(R.id.traffic_glow)
    View trafficGlow;

    @BindView(R.id.updates_notification)
    View updatesNotification;

    @BindView(R.id.rtml_container)
    View rtmlContainer;

    @BindView(R.id.map_viewer_waiting_for_gps)
    View waitingForGpsView;

    /**
     * Starts at 1 so the toolbar is fully shown until setUnlockEnabled fades it, and the value is
     * saved across recreation.
     */
    @State
    float toolbarAnimPercentage = 1f;

    // Lifecycle
    public static Class<? extends NFragment> fragmentClass() {
        return MapViewerFragment.class;
    }

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.MAP;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Children are added only on first creation, because the fragment manager restores them
        // after recreation.
        if (savedInstanceState == null) {
            final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.dashboard_place_holder, new DashboardPresenter(), "Dashboard");
            ft.replace(R.id.compass_place_holder, new CompassPresenter(), "Compass");
            ft.commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nBanner.setContainer(this);

        // Every map touch asks the presenter to refresh, and the subscription is tied to this
        // fragment's lifecycle.
        getTouchObservable()
                .compose(bindToLifecycle())
                .subscribe(this::onMapTouched);

        // A non-empty updates list shows the notification view, and an empty list hides it.
        updatesService.observeUpdates()
                .map(MapViewerFragment::isNotEmpty)
                .compose(applyRxDefaults())
                .subscribe(this::setUpdatesVisible);
    }

    private void onMapTouched(MotionEvent event) {
        getPresenter().requestRefresh();
    }

    private static Boolean isNotEmpty(List list) {
        return !list.isEmpty();
    }

    private void setUpdatesVisible(Boolean anUpdatesAvailable) {
        updatesNotification.setVisibility(anUpdatesAvailable ? View.VISIBLE : View.GONE);
    }

    // Map
    @Override
    protected List<MapGestureListener> createTouchListeners() {
        // Copies the defaults into a new list, then adds a listener so that any map gesture
        // unlocks the compass mode.
        final List<MapGestureListener> list = new ArrayList<>(createDefaultTouchListeners());
        list.add(createTouchListener(this::resetMapMode));
        return list;
    }

    private void resetMapMode() {
        getPresenter().unlockCompass();
    }

    // Compass
    @Override
    public void setLocationVisible(boolean visible) {
        // Clears any earlier animation first, so repeated calls don't stack pulses and a hidden
        // glow has nothing running.
        trafficGlow.clearAnimation();
        trafficGlow.setAnimation(null);
        trafficGlow.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Low-end devices get a static glow without the pulse.
        if (!App2.getInstance().isLowEndDevice() && visible) {
            // Start a pulsing animation for the traffic glow effect.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setRepeatCount(Animation.INFINITE);
            // Each pulse lasts 2.5 seconds and repeats until the next call clears it.
            anim.setDuration(2500);
            anim.setInterpolator(MapViewerFragment::sinePulse);
            trafficGlow.startAnimation(anim);
        }
    }

    // Maps 0..1 to one sine pulse 0 -> 1 -> 0
    private static float sinePulse(float input) {
        // With AlphaAnimation from 0 to 1, inputs 0, 0.5 and 1 give sin(1.5π), sin(2.5π) and
        // sin(3.5π), which are -1, 1 and -1. That maps to alpha 0, 1 and 0.
        return (float) ((Math.sin((input + 0.75f) * 2 * Math.PI) + 1) * 0.5);
    }

    @Override
    public void setStatusVisible(boolean visible) {
        trafficLayerBtnContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The compass is enabled only when this fragment is on top of the stack, but onStop
        // disables it unconditionally.
        if (fragmentStack.isOnTop(this)) {
            getPresenter().setCompassEnabled(true);
        }
    }

    @Override
    public void onStop() {
        // Disabled before super.onStop, while the presenter is still attached.
        getPresenter().setCompassEnabled(false);
        super.onStop();
    }

    @Override
    protected void enableBackHandling() {
        setupToolbar(this, toolbar, R.attr.quick_search_icon_color);
    }

    // Listeners
    @OnClick(R.id.toolbar)
    void onToolbarClicked() {
        // Opens quick search with no initial argument and places it on top of the back stack.
        navigationService.showQuickSearch(null, true, FragmentNavigator.BackStackMode.ON_TOP);
    }

    @OnClick(R.id.compass_mode_btn)
    void onCompassClicked() {
        getPresenter().onPauseCompass();
    }

    @OnClick(R.id.traffic_layer_btn)
    void onTrafficClicked() {
        getPresenter().subscribeOffers();
    }

    @Override
    public void onOfferLoaded(TrafficLayerController.TrafficStatus status, ProductOffer offer) {
        // NOT_INSTALLED opens the store details, using generic traffic-offer arguments when no
        // offer was loaded. INFO, LAST_WEEK and EXPIRED open the warning dialog only when an offer
        // exists, and every other status is ignored.
        switch (status) {
            case NOT_INSTALLED:
                final Class<StoreOfferDetailsFragment> storeDetailsClass = StoreOfferDetailsFragment.class;
                if (offer == null) {
                    fragmentStack.open(storeDetailsClass, StoreOfferDetailsFragment.trafficOfferArguments(),
                            FragmentNavigator.BackStackMode.ON_TOP);
                } else {
                    fragmentStack.open(storeDetailsClass, StoreOfferDetailsFragment.argsForOffer(new StoreOffer(offer)),
                            FragmentNavigator.BackStackMode.ON_TOP);
                }
                break;
            case INFO:
            case LAST_WEEK:
            case EXPIRED:
                if (offer != null) {
                    openFragment(TrafficWarningDialogFragment.class,
                            TrafficWarningDialogFragment.createArguments(status, offer));
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.map_viewer_waiting_for_gps)
    void onWaitingForLocationClicked() {
        gpsEnabledListener.requestEnabledState(null);
    }

    @OnClick(R.id.dashboard_btn)
    void onDashboardClicked() {
        getPresenter().toggleLock();
    }

    @OnClick(R.id.rtml)
    void onRtmlClicked() {
        getPresenter().cycleLockState();
    }

    @Override
    public boolean handleBackPressed() {
        // When the presenter leaves fullscreen, this returns false without running the default
        // back handling.
        if (getPresenter().consumeFullscreen()) {
            return false;
        }

        return super.handleBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.map_viewer_fragment;
    }

    @Override
    public Observable<MapStyle> getEventsObservable() {
        return getPresenter().observeMapState();
    }

    //
    //  DashboardCallbacks 
    //

    @Override
    public Observable<Boolean> observeDashboardVisible() {
        // Dashboard visibility is the presenter's fullscreen flag. DashboardPresenter hides its
        // components while this is true and shows its RTML button then.
        return getPresenter().observeFullscreen();
    }

    @Override
    public void setDashboardVisible(boolean visible) {
        getPresenter().setFullscreen(visible);
    }

    //
    //  CompassView 
    //

    @Override
    public void setCompassRequired(boolean required) {
        // Animates only while resumed, otherwise the final state is applied at once.
        rtmlButton.setClickable(!required);
        animateRtmlContainer(required, isResumed());
    }

    private void animateRtmlContainer(boolean hideRtml, boolean animate) {
        // Does nothing before the view exists.
        if (getView() == null) return; // NOT READY YET

        if (animate) {
            rtmlContainer.animate()
                    .alpha(hideRtml ? 0f : 1f)
                    .setListener(new AnimationHelper.SimpleAnimatorListener() {
                        @Override
                        protected void onFinished(boolean completed) {
                            if (completed) {
                                animateRtmlContainer(hideRtml, false);
                            }
                        }
                    });
        } else {
            rtmlContainer.setVisibility(hideRtml ? View.GONE : View.VISIBLE);
            rtmlContainer.setAlpha(1f);
        }
    }

    @Override
    public void setUnlockEnabled(boolean enabled) {
        FragmentFader.fadeFragmentView(enabled, toolbarAnimPercentage, this, this::applyToolbarPercentage);
    }

    private void applyToolbarPercentage(float percentage) {
        toolbarAnimPercentage = percentage;
        // At zero the toolbar stays in layout but invisible. A negative bottom margin equal to the
        // toolbar height then lets the content below move up into its space.
        if (percentage <= 0f) {
            toolbarLayout.setVisibility(View.INVISIBLE);
            ThemeUtils.setBottomMargin(toolbarLayout, -toolbar.getHeight());
        } else {
            toolbarLayout.setVisibility(View.VISIBLE);
            // For example, layout height 120 at percentage 0.25 gives a translation of -90. The
            // margin is clamped to at least minus the toolbar height, so it never pulls content
            // further than the toolbar itself.
            final float translationY = AnimationHelper.lerpInt(-toolbarLayout.getHeight(), 0, percentage);
            toolbarLayout.setTranslationY(translationY);
            ThemeUtils.setBottomMargin(toolbarLayout, Math.max(-toolbar.getHeight(), (int) translationY));
        }
    }

    @Override
    public void onSpeedChanged(float speed) {
        // The speed value is passed straight through as the compass button's direction.
        compassButton.setDirection(speed);
    }

    @Override
    public void setFabVisible(boolean visible) {
        // Only alpha changes, and the button's visibility is left as it is.
        compassButton.animate().alpha(visible ? 1f : 0f);
    }

    @Override
    public void setLockedIndicator(boolean isWaitingForLocation) {
        // The waiting-for-GPS view and the RTML button are shown alternately, never together.
        waitingForGpsView.setVisibility(isWaitingForLocation ? View.VISIBLE : View.GONE);
        rtmlButton.setVisibility(isWaitingForLocation ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLockMode(AppPreferences.MapViewerPreferences.LockMode mode) {
        final int themeAttributeRes;
        // Both locked modes use the tracked colour, and every other mode uses the untracked
        // colour.
        switch (mode) {
            case LOCKED:
            case LOCKED_WITH_COMPASS:
                themeAttributeRes = R.attr.my_location_icon_tracked_color;
                break;
            default:
                themeAttributeRes = R.attr.my_location_icon_untracked_color;
                break;
        }
        rtmlButton.setTint(ThemeUtils.getColorFromAttr(getContext(), themeAttributeRes));

        final int imageDrawableRes;
        // Only LOCKED_WITH_COMPASS shows the compass icon. Plain LOCKED keeps the my-location icon
        // but with the tracked tint.
        if (mode == AppPreferences.MapViewerPreferences.LockMode.LOCKED_WITH_COMPASS) {
            imageDrawableRes = R.drawable.ic_compass_mode;
        } else {
            imageDrawableRes = R.drawable.ic_my_location;
        }
        rtmlButton.setIcon(imageDrawableRes);
    }

    @Override
    public void setHintVisible(boolean enabled) {
        // Only the traffic button's tint reflects the flag, and its visibility is set by
        // setStatusVisible.
        final int enabledColor = enabled ? R.attr.traffic_icon_enabled_color : R.attr.traffic_icon_disabled_color;
        trafficLayerBtn.setTint(ThemeUtils.getColorFromAttr(getContext(), enabledColor));
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        // Tints the dashboard button to show whether the overlay is on.
        final int enabledColor = visible ? R.attr.dashboard_icon_enabled_color : R.attr.dashboard_icon_disabled_color;
        dashboardBtn.setTint(ThemeUtils.getColorFromAttr(getContext(), enabledColor));
    }
}
