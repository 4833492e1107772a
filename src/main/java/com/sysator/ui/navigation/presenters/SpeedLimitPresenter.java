/*
 * Shows the current speed as text with units and flags it when it exceeds the limit, from the
 * navigation observer's route-state stream. Each state becomes a Pair of current speed and speed
 * limit, and distinctUntilChanged drops pairs equal to the previous one. The delivery lambda
 * formats the speed through DistanceFormatter and sets the flag on the view.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.SingleFormattedValue;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import javax.inject.Inject;

public class SpeedLimitPresenter extends BaseRxFragment<SpeedLimitPresenter.SpeedLimitView> {

    public interface SpeedLimitView {
        void showSpeedLimitValue(String value, int units);
        void showSpeedLimitFlag(boolean flagged);
    }

    @Inject NavigationObserver navigation;
    @Inject DistanceFormatter distanceFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxBridge.toV1ObservableFromObservable(navigation.getRouteStates())
                .map(SpeedLimitPresenter::toSpeedLimitRange).distinctUntilChanged()
                .compose(RxUtils.traceChain())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((view, range) -> {
                    // Either value may be null; a null speed shows "--" with the units of a
                    // formatted zero, so the unit label still matches real readings.
                    Float currentSpeed = range.first;
                    Float maxSpeedLimit = range.second;

                    if (currentSpeed == null) {
                        view.showSpeedLimitValue("--", distanceFormatter.formatSpeedValue(Integer.valueOf(0)).getUnitsId());
                    } else {
                        SingleFormattedValue value = distanceFormatter.formatSpeedValue(currentSpeed);
                        view.showSpeedLimitValue(value.getValue(), value.getUnitsId());
                    }
                    // Strictly greater: 50 against a limit of 50 is not flagged, 50.1 is; a
                    // missing speed or limit always clears the flag.
                    view.showSpeedLimitFlag(currentSpeed != null && maxSpeedLimit != null && currentSpeed > maxSpeedLimit);
                }));
    }

    /**
     * Pair equality compares both elements, so a state reaches the view only when speed or limit
     * actually changes.
     */
    private static android.support.v4.util.Pair<Float, Float> toSpeedLimitRange(RouteObserverState routeState) {
        return new android.support.v4.util.Pair<>(routeState.getCurrentSpeed(), routeState.getSpeedLimit());
    }
}
