/*
 * Listens to routing and GPS updates from the injected RouteController and subscribes to them in
 * onCreate. A routing error raised while a stop is being added is passed to the view as progress
 * with its error type. Any other routing error, or a GPS value of false, dismisses the view. Each
 * pipeline goes through the base fragment's transformers before a static handler receives the view
 * and the emitted item.
 */
package com.sysator.ui.navigation;

import android.os.Bundle;
import android.util.Pair;

import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RoutingParameters;
import com.sysator.common.services.routing.RoutingState;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;

import javax.inject.Inject;

public class NavigationFragment2 extends BaseRxFragment<NavigationFragment2.NavigationView> {

    @Inject
    RouteController navigationService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each error state is split into a pair, so the filter can read the routing parameters and
        // the handler can read the error type.
        RxBridge.toV1(navigationService.observeRouteState())
                .ofType(RoutingState.Error.class)
                .map(NavigationFragment2::toRoutePair)
                .filter(NavigationFragment2::isSecondActive)

                .compose(defaultTransformer())
                .compose(toDeliveries())
                .subscribe(deliveryAction(NavigationFragment2::routeSelected));

        // This pipeline complements the first one: error states whose isAddingStop is false
        // dismiss the view instead of reporting progress.
        RxBridge.toV1(navigationService.observeRouteState())
                .ofType(RoutingState.Error.class)
                .map(RoutingState.Error::getRoutingParameters)
                .filter(NavigationFragment2::isNotActive)
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(NavigationFragment2::dismissOnStatus));

        // Only false values pass, so losing the GPS fix dismisses the view; true values are
        // dropped.
        RxBridge.toV1(navigationService.observeGpsFix())
                .filter(NavigationFragment2::negate)
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(NavigationFragment2::dismissOnFlag));
    }

    /**
     * The Pair is raw, with the error type in first and the routing parameters in second;
     * isSecondActive and routeSelected cast by this layout.
     */
    private static Pair toRoutePair(RoutingState.Error error) {
        return new Pair<>(
                error.getError(),
                error.getRoutingParameters()
        );
    }

    private static Boolean isSecondActive(Pair p) {
        return ((RoutingParameters)p.second).isAddingStop();
    }

    private static void routeSelected(NavigationFragment2.NavigationView view, Pair p) {
        view.onProgress((RoutingState.Error.ErrorType)p.first);
    }

    private static Boolean isNotActive(RoutingParameters parameters) {
        return !parameters.isAddingStop();
    }

    private static void dismissOnStatus(NavigationFragment2.NavigationView view, RoutingParameters p) {
        view.dismiss();
    }

    private static Boolean negate(Boolean tr) {
        return !tr;
    }

    private static void dismissOnFlag(NavigationFragment2.NavigationView view, Boolean tr) {
        view.dismiss();
    }

    public interface NavigationView {

        void onProgress(RoutingState.Error.ErrorType errorType);
        void dismiss();
    }
}
