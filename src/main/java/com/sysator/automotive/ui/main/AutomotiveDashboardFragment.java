/*
 * Overlays map controls and dashboard widgets on a parent fragment that must implement Host. On
 * first creation it adds a speed-limit child fragment and a radars child fragment to their
 * placeholders. It then reads its Mode from the arguments, and that mode decides where the zoom
 * controls sit. Two subscriptions on the host's visible stream drive the animations. The button
 * group fades in when the host reports true, and the widgets show only when the host reports false
 * and the GPS signal is not lost. Each fade passes the saved progress field to FragmentFader, and
 * an apply callback stores every new progress and moves the views to match.
 */
package com.sysator.automotive.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.support.AnimationHelper;
import com.sysator.support.Bundles;
import com.sysator.support.FragmentFader;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.navigation.presenters.SpeedLimitFragment;

import rx.Observable;

public class AutomotiveDashboardFragment extends NFragment {

    /**
     * Stores the mode under "argMode", the key onCreate reads back, so every instance must be
     * created with these arguments.
     */
    public static Bundle createArgs(Mode mode) {
        return new Bundles.BundleBuilder().putSerializable("argMode", mode).getBundle();
    }

    public enum Mode {
        VIEWER, NAVIGATION
    }

    /**
     * Contract for the parent: onCreate casts getParentFragment() to Host, so this fragment only
     * works nested inside a fragment that implements it.
     */
    public interface Host {
        void setOverlayVisible(boolean overlayVisible);
        Observable<Boolean> observeVisible();
        void zoomIn();
        void zoomOut();
    }


    private Host host;

    @BindView(R.id.buttons_container) ViewGroup buttonsContainer;
    @BindView(R.id.dashboard_components) View dashboardComponents;
    @BindView(R.id.zoom_container) ViewGroup zoomContainer;
    @BindView(R.id.speed_limit_place_holder) View speedLimitPlaceHolder;
    @BindView(R.id.radars_place_holder) ViewGroup radarsPlaceholder;

    /**
     * Progress of the button and dashboard fades, where 0 or less means hidden; the generated
     * state saver keeps them across recreation.
     */
    @State float buttonsComponentsPercentage = 0;
    @State float dashboardComponentsPercentage = 0;

    private Mode mode;

    @Override protected int getLayoutResId() {
        return R.layout.automotive_dashboard_fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (Host) getParentFragment();

        // Child fragments are added only when there is no saved state; after recreation the child
        // fragment manager restores them itself.
        if (savedInstanceState == null) {
            Fragment speedLimitFragment = new SpeedLimitFragment();
            speedLimitFragment.setArguments(SpeedLimitFragment.createArguments(SpeedLimitFragment.Mode.AUTOMOTIVE));

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.speed_limit_place_holder, speedLimitFragment, "SpeedLimit")
                    .replace(R.id.radars_place_holder, new AutomotiveRadarsFragment(), "radars")
                    .commit();
        }

        mode = (Mode) getArguments().getSerializable("argMode");
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout.LayoutParams containerLp = (FrameLayout.LayoutParams) zoomContainer.getLayoutParams();

        // VIEWER mode uses CENTER and any other mode uses TOP; the LEFT and START bits are then
        // added to either choice.
        int containerGravity = mode == Mode.VIEWER
                ? Gravity.CENTER
                : Gravity.TOP;

        containerGravity = containerGravity | Gravity.LEFT | Gravity.START;
        containerLp.gravity = containerGravity;

        zoomContainer.setLayoutParams(containerLp);

        // The buttons track the host's flag directly; distinctUntilChanged stops a repeated value
        // from restarting the same fade.
        observeHostVisible()
        .distinctUntilChanged()
        .compose(applyRxDefaults())
        .subscribe(visible -> animateButtons(visible));

        // combineLatest emits only after both sources have emitted, and the result is true only
        // when neither flag is set: visible=false with gpsLost=false gives true, and either flag
        // being true gives false.
        Observable.combineLatest(
                observeHostVisible(),
                RxBridge.toObservable(navigationObserver.getRouteStates()).map(state -> state.isGpsSignalLost()),
                (visible, gpsLost) -> !visible && !gpsLost)
           .distinctUntilChanged()
                .compose(applyRxDefaults())
                .distinctUntilChanged().subscribe(visible -> animateDashboard(visible));
    }

    /**
     * These click handlers are wired by the generated view binding and only forward to the host;
     * the rtml button asks the host to turn its overlay off.
     */
    @OnClick(R.id.rtml) void onRtmlClicked() {
        host.setOverlayVisible(false);
    }

    @OnClick(R.id.zoom_in_btn) void onZoomIn() {
        host.zoomIn();
    }

    @OnClick(R.id.zoom_out_btn) void onZoomOut() {
        host.zoomOut();
    }

    /**
     * The fade starts from the stored progress, so a reversal part way through continues from the
     * current position.
     */
    private void animateButtons(boolean show) {
        FragmentFader.fadeFragmentView(show, buttonsComponentsPercentage, this, this::applyButtonsPercentage);
    }

    /**
     * Progress is stored first, so the next fade and the state saver both see it. At 0 or less the
     * container leaves the layout and its translation is reset. Otherwise the container is offset
     * from start toward 0. With a width of 100, start is -200 on a tablet and +200 on a phone.
     */
    private void applyButtonsPercentage(float buttonsComponentsPercentage) {
        this.buttonsComponentsPercentage = buttonsComponentsPercentage;
        if (buttonsComponentsPercentage <= 0) {
            buttonsContainer.setVisibility(View.GONE);
            buttonsContainer.setTranslationX(0);
        } else {
            buttonsContainer.setVisibility(View.VISIBLE);
            float start = -2f * buttonsContainer.getWidth() * (isTablet() ? +1 : -1);
            float currentTx = AnimationHelper.lerpFloat(start, 0, buttonsComponentsPercentage);
            buttonsContainer.setTranslationX(currentTx);
        }
    }

    private void animateDashboard(boolean show) {
        FragmentFader.fadeFragmentView(show, dashboardComponentsPercentage, this, this::applyDashboardPercentage);
    }

    /**
     * The speed limit and radars placeholders slide in from opposite sides. With a width of 100 on
     * a tablet, the speed limit starts at +200 and the radars at -200, and both signs flip on a
     * phone. dashboardComponents only toggles its visibility.
     */
    private void applyDashboardPercentage(float dashboardComponentsPercentage) {
        this.dashboardComponentsPercentage = dashboardComponentsPercentage;
        if (dashboardComponentsPercentage <= 0) {
            speedLimitPlaceHolder.setVisibility(View.GONE);
            speedLimitPlaceHolder.setTranslationX(0);

            radarsPlaceholder.setVisibility(View.GONE);
            radarsPlaceholder.setTranslationX(0);

            dashboardComponents.setVisibility(View.GONE);

        } else {
            speedLimitPlaceHolder.setVisibility(View.VISIBLE);
            float start = 2f * speedLimitPlaceHolder.getWidth() * (isTablet() ? +1 : -1);
            float currentTx = AnimationHelper.lerpFloat(start, 0, dashboardComponentsPercentage);
            speedLimitPlaceHolder.setTranslationX(currentTx);

            radarsPlaceholder.setVisibility(View.VISIBLE);
            float start2 = -2f * radarsPlaceholder.getWidth() * (isTablet() ? +1 : -1);
            float currentTx2 = AnimationHelper.lerpFloat(start2, 0, dashboardComponentsPercentage);
            radarsPlaceholder.setTranslationX(currentTx2);

            dashboardComponents.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call fetches the stream from the host again, so the two chains in onViewCreated
     * subscribe separately.
     */
    private Observable<Boolean> observeHostVisible() {
        return host.observeVisible();
    }
}
