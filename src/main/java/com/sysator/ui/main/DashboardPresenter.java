/*
 * Hosts speedometer and radars child fragments and slides them in or out from opposite sides,
 * along with a separate RTML button. Whether the components show depends on three inputs combined:
 * the dashboard-mode preference, the parent's dashboard-visible stream, and whether the GPS signal
 * is lost on the route. The RTML button shows when the preference and the parent stream are both
 * true, and tapping it asks the parent to hide the dashboard. The parent fragment must implement
 * DashboardCallbacks, and the slide progress is kept in a saved field.
 */
package com.sysator.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.preference.BooleanPreference;
import com.sysator.support.AnimationHelper;
import com.sysator.support.FragmentFader;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.navigation.presenters.RadarsFragment;
import com.sysator.ui.navigation.presenters.SpeedometerFragment;

import rx.Observable;

public class DashboardPresenter extends NFragment {

    private static final String TAG = DashboardPresenter.class.getSimpleName();

    //
    //  MARK: UI
    //

    @BindView(R.id.dashboard)
    View root;

    @BindView(R.id.dashboard_components)
    View dashboardComponents;

    @BindView(R.id.dashboard_rtml)
    View dashboardRtml;

    @BindView(R.id.speedometer_place_holder)
    ViewGroup speedometerPlaceholder;

    @BindView(R.id.radars_place_holder)
    ViewGroup radarsPlaceholder;

    //
    //  MARK: Instance 
    //

    @State
    float dashboardComponentsPercentage = 0f;

    /**
     * Set once in onCreate from the parent fragment. getDashboardObservable and onRtmlClicked use
     * it.
     */
    private DashboardCallbacks host;

    @Override
    protected int getLayoutResId() {
        return R.layout.dashboard_widget;
    }

    //
    //  MARK: NFragment 
    //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the parent fragment to implement DashboardCallbacks, otherwise the cast throws.
        host = (DashboardCallbacks) getParentFragment();

        // Children are added only on first creation. After recreation the fragment manager
        // restores them, and replacing them again would discard the restored instances.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.speedometer_place_holder, new SpeedometerFragment(), "speedometer")
                    .replace(R.id.radars_place_holder, new RadarsFragment(), "radars")
                    .commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // combineLatest emits only after all three sources have emitted, so startWith seeds the
        // current preference to animate at once. The second distinctUntilChanged drops a first
        // combined value equal to that seed.
        Observable.combineLatest(dashboardPreference().observeRxJava1(),
                getDashboardObservable(),
                RxBridge.toV1ObservableFromFlowable(navigationObserver.getRouteStates()).map(DashboardPresenter::isEnabled),
                DashboardPresenter::shouldShowDashboard)
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .startWith(dashboardPreference().get())
                .distinctUntilChanged()
                .subscribe(this::animateDashboard);


        // Seeded with false, so the RTML button stays hidden until both streams have emitted true.
        Observable.combineLatest(dashboardPreference().observeRxJava1(),
                getDashboardObservable(),
                DashboardPresenter::bothTrue)
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .startWith(false)
                .distinctUntilChanged()
                .subscribe(this::setRtmlVisible);
    }

    private static Boolean isEnabled(RouteObserverState it) {
        return it.isGpsSignalLost() == true;
    }

    private static Boolean shouldShowDashboard(Boolean left, Boolean center, Boolean right) {
        // Shown only when the preference is on, the parent reports no dashboard and the GPS signal
        // is not lost. For example, true, false, false gives true, and true, false, true gives
        // false.
        return left && !center && !right;
    }

    private static Boolean bothTrue(Boolean left, Boolean right) {
        return left && right;
    }

    private void setRtmlVisible(Boolean visible) {
        dashboardRtml.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Visibility switches immediately and only alpha is animated, so hiding takes effect at
        // once.
        dashboardRtml.animate().alpha(visible ? 1f : 0f);
    }

    //
    //  MARK: Listeners 
    //

    @OnClick(R.id.dashboard_rtml)
    void onRtmlClicked()
    {
        host.setDashboardVisible(false);
    }

    private void animateDashboard(boolean visible) {
        // Passes the last applied percentage, which may have been restored from saved state,
        // together with applyPercentage as the progress callback.
        FragmentFader.fadeFragmentView(visible, dashboardComponentsPercentage, this, this::applyPercentage);
    }

    private void applyPercentage(float percentage) {
        // Stored on every step so the state saver persists the current slide position.
        dashboardComponentsPercentage = percentage;
        // At zero or below, every view is hidden and the translations are reset, so the next show
        // starts from a clean state.
        if (percentage <= 0f) {
            speedometerPlaceholder.setVisibility(View.GONE);
            speedometerPlaceholder.setTranslationX(0f);
            radarsPlaceholder.setVisibility(View.GONE);
            radarsPlaceholder.setTranslationX(0f);
            dashboardComponents.setVisibility(View.GONE);
        } else {
            speedometerPlaceholder.setVisibility(View.VISIBLE);
            // The start offset is two widths away. For width 100 on a phone that is -200 for the
            // speedometer and +200 for the radars, so they slide in from opposite sides. On a
            // tablet the signs are swapped, and at percentage 1 both reach 0.
            speedometerPlaceholder.setTranslationX(AnimationHelper.lerpFloat(
                    (isTablet() ? 1f : -1f) * 2f * speedometerPlaceholder.getWidth(),
                    0f,
                    percentage
            ));
            radarsPlaceholder.setVisibility(View.VISIBLE);
            radarsPlaceholder.setTranslationX(AnimationHelper.lerpFloat(
                    (isTablet() ? 1f : -1f) * -2f * radarsPlaceholder.getWidth(),
                    0f,
                    percentage
            ));
            dashboardComponents.setVisibility(View.VISIBLE);
        }
    }

    //
    //  MARK: Rx 
    //

    private BooleanPreference dashboardPreference() {
        return appPreferences.getMapViewer().dashboardMode();
    }

    private Observable<Boolean> getDashboardObservable() {
        // Delegates to the parent. MapViewerFragment answers with its presenter's fullscreen
        // stream.
        return host.observeDashboardVisible();
    }

    //
    //  MARK: DashboardCallbacks 
    //

    public interface DashboardCallbacks {
        Observable<Boolean> observeDashboardVisible();

        void setDashboardVisible(boolean visible);
    }
}
