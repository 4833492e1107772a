/*
 * Shows a suggested better route with the time saved, the route's name and a circular countdown.
 * Its cancel and go buttons forward to the presenter's dismiss() and accept().
 * BetterRoutePresenter drives the view through setRouteState and setProgress, and the fragment
 * only mirrors that state on screen. The presenter is created in AUTO_DISMISS mode.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.routing.calculation.result.SuggestionState;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.common.views.NCircularProgressButton;

public class BetterRouteFragment extends PresenterFragment<BetterRoutePresenter> implements BetterRoutePresenter.BetterRouteView {

    @BindView(R.id.better_route_container)
    View betterRouteContainer;
    @BindView(R.id.better_route_time_txt)
    TextView saveTimeTxt;
    @BindView(R.id.better_route_detour_txt)
    TextView routeNameTxt;
    @BindView(R.id.better_route_cancel_pb)
    NCircularProgressButton betterRouteCountdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already holds the factory while its own
        // onCreate runs.
        setPresenterFactory(new PresenterFactory() {
            @Override
            protected ViewPresenter newPresenter() {
                return createPresenter();
            }

            public BetterRoutePresenter createPresenter() {
                return new BetterRoutePresenter(BetterRoutePresenter.DismissMode.AUTO_DISMISS);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.better_route_fragment;
    }

    @OnClick(R.id.better_route_cancel_btn)
    void onCancelClicked() {
        getPresenter().dismiss();
    }

    @OnClick(R.id.better_route_go_to_btn)
    void onNavigateClicked() {
        getPresenter().accept();
    }

    @Override
    public void setRouteState(SuggestionState state) {
        // A null or disabled state hides the container with GONE, so it takes no space. Otherwise
        // both labels are filled before the container is shown.
        if (state != null && state.isEnabled()) {
            // The time improvement is formatted as a duration and inserted into the label's format
            // string.
            saveTimeTxt.setText(getString(R.string.new_route_suggestion_time_lbl,distanceFormatter.formatDuration(state.getTimeImprovement())));
            routeNameTxt.setText(getString(R.string.new_route_suggestion_route_lbl, state.getItineraryName()));
            setContainerVisible(true);
        } else {
            setContainerVisible(false);
        }
    }

    @Override
    public void setProgress(float value) {
        betterRouteCountdown.setProgress(value);
    }

    private void setContainerVisible(boolean visible) {
        betterRouteContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
