/*
 * Fragment-based presenter that feeds a view with the roadbook entries of the current route. In
 * onCreate it combines three RxJava 2 streams from RouteController, bridged to RxJava 1: whether
 * routing succeeded, the itinerary and the route options. For each new combination it either loads
 * the itinerary's roadbook as a list or falls back to an empty list. Results reach the view
 * through the base fragment's delivery helpers, which call applyRoutes.
 */
package com.sysator.automotive.ui.route_planner.alternatives;

import android.os.Bundle;

import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RoutingState;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RoadbookEntryOld;
import com.sysator.common.services.guidance.state.RouteOptions;
import kotlin.Triple;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class AlternativesPresenter extends BaseRxFragment<AlternativesPresenter.AlternativesView> {

    /**
     * Tag passed to the error logger on the roadbook stream.
     */
    private static final String TAG = "a";

    @Inject
    RouteController routeService;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // routeService is dereferenced straight away, so injection must have happened before
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        // Once routing succeeds, load the roadbook of the current itinerary; otherwise deliver an empty list.
        Observable.combineLatest(RxBridge.toV1ObservableFromObservable(this.routeService.observeRouteState()).map(RoutingState::isSuccess).distinctUntilChanged(),
                RxBridge.toV1ObservableFromObservable(this.routeService.observeInstructions()),
                RxBridge.toV1ObservableFromObservable(this.routeService.observeRoutes()),
                Triple::new).switchMap(triple -> {
            // The success flag passes through distinctUntilChanged, so repeated states with the
            // same outcome do not trigger a reload. combineLatest waits until all three sources
            // have emitted once.
            final Boolean routingSuccessful = triple.getFirst();
            final ItineraryController routes = triple.getSecond();
            final RouteOptions options = triple.getThird();
            // Both conditions are needed: for example, success true with a null itinerary still
            // takes the empty-list path. Because of switchMap, a new emission from any source
            // drops an unfinished roadbook load.
            if (routes != null && routingSuccessful) {
                // toList emits a single list only when the roadbook observable completes, so a
                // roadbook stream that never completes never reaches the view.
                return RxBridge.toV1ObservableFromObservable(routes.getState().getRoadbook()).compose(RxUtils.logOnError(TAG)).toList().map(roadbookEntries -> new Triple<>(routes, options, roadbookEntries));
            }
            // Explicit type arguments are needed because the null elements give the compiler
            // nothing to infer from.
            return Observable.just(new Triple<ItineraryController, RouteOptions, List<RoadbookEntryOld>>(null, null, Collections.<RoadbookEntryOld>emptyList()));
        }).compose(RxUtils.traceChain()).compose(defaultTransformer()).compose(deliveryTransformer()).subscribe(deliveryAction((view, response) -> applyRoutes(view, response)));
    }

    /**
     * The view receives only the roadbook list; this is an empty list whenever routing has not
     * succeeded.
     */
    private void applyRoutes(final AlternativesView view, final Triple<ItineraryController, RouteOptions, List<RoadbookEntryOld>> response) {
        final ItineraryController itinerary = response.getFirst();
        final RouteOptions options = response.getSecond();
        view.showRoutes(response.getThird());
    }

    public interface AlternativesView {
        void showRoutes(List<RoadbookEntryOld> routes);
    }
}
