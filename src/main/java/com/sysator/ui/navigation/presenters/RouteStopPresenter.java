/*
 * Decides whether stop or skip-waypoint buttons show, from the remaining time to destination in
 * the navigation route-state stream. computeStopButtons turns each distinct time into a Triple of
 * show flag, via point and getOrigin() result, reading the via point and threshold fresh on each
 * call. A second distinctUntilChanged drops repeated triples, and on delivery a shown state is
 * reported to the analytics sink before the view is updated.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.model.SearchResult;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment;
import kotlin.Triple;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import javax.inject.Inject;

public class RouteStopPresenter extends BaseRxFragment<RouteStopPresenter.RouteStopView> {
    public interface RouteStopView {
        void showStopState(boolean showStopWaypoint, SearchResult via, SearchResult skipVia);
    }

    @Inject RouteController arrivalService;
    @Inject NavigationObserver navigation;
    /**
     * Read only inside computeStopButtons, for the integer threshold resource.
     */
    @Inject ResourceReader timeSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxBridge.toV1ObservableFromObservable(navigation.getRouteStates())
                .map(RouteObserverState::getTimeToDestination).distinctUntilChanged()
                .map(this::computeStopButtons).distinctUntilChanged()
                .compose(RxUtils.traceChain())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((view, state) -> {
                    boolean show = state.getFirst();
                    SearchResult stopStateVia = state.getSecond();
                    SearchResult skipStateVia = state.getThird();

                    if (show) {
                        // Because of the Triple-level distinctUntilChanged, this fires once per
                        // distinct shown triple, not on each time update.
                        serviceManager.trackStopButtonShown();
                    }

                    view.showStopState(show, stopStateVia, skipStateVia);
                }));
    }

    /**
     * The via point comes from arrivalService on each call rather than from the route state, so a
     * change of via alone is not seen until the remaining time changes, as upstream deduplication
     * compares time only.
     */
    private Triple<Boolean, SearchResult, SearchResult> computeStopButtons(Float remainingTime) {
        SearchResult via = arrivalService.getVia();
        SearchResult destination = arrivalService.getOrigin();

        if(remainingTime != null) {
            // No via point selects the stop-button threshold resource, otherwise the skip-waypoint
            // one; getInteger's result is widened to float for the comparison.
            int stopTimeSetting = via == null ?
                    R.integer.moca_navigation_time_to_show_stop_button :
                    R.integer.moca_navigation_time_to_show_skip_waypoint_button;

            float remainingTimeToStop = timeSettings.getInteger(stopTimeSetting);

            // Inclusive bound: with a threshold of 300, a remaining time of 300 shows the buttons
            // and 300.5 does not.
            if (remainingTime <= remainingTimeToStop) {
                return new Triple<>(true, via, destination);
            }
        }

        // A null time and a time above the threshold both land here; kotlin Triple compares by
        // contents, so consecutive hidden states are delivered once.
        return new Triple<>(false, null, null);
    }
}
