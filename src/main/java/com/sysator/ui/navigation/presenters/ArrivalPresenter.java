/*
 * Drives an ArrivalView from the route controller's routing-state stream and reports to the
 * analytics sink held in serviceManager. onCreate subscribes once, after the base fragment's own
 * setup, and each value reaches the view through the base class's transformers and deliveryAction.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RoutingState;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.reactive.rxutils.RxBridge;

import javax.inject.Inject;

public class ArrivalPresenter extends BaseRxFragment<ArrivalPresenter.ArrivalView> {
    public interface ArrivalView {
        void showArrival(boolean arrived);
    }

    /**
     * Set by ArrivalPresenterMembersInjector from its RouteController provider; onCreate
     * dereferences it without a check, so injection must already have happened.
     */
    @Inject RouteController arrivalService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arrival is taken from isCalculating on each route state; distinctUntilChanged() follows the mapping.
        RxBridge.toV1ObservableFromObservable(arrivalService.observeRouteState())
                .map(RoutingState::isCalculating)
                .distinctUntilChanged()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((view, arrived) -> {
                    view.showArrival(arrived);

                    // Since distinctUntilChanged sits upstream, onReroute fires once per switch to
                    // true: for true, true, false, true it is called twice.
                    if (arrived) {
                        serviceManager.onReroute();
                    }
                }));
    }
}
