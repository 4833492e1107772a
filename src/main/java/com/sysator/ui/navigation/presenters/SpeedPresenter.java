/*
 * Drives a SpeedView from two independent subscriptions created in onCreate. The first follows the
 * on-screen speed-limit setting under AppSettings alerts and passes each distinct value to
 * showSpeedFlag. The second maps each navigation route state to a Pair of current speed and limit,
 * deduplicates it, and updates the limit text and over-limit warning.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.config.AppSettings;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import javax.inject.Inject;

public class SpeedPresenter extends BaseRxFragment<SpeedPresenter.SpeedView> {

    public interface SpeedView {
        void showSpeedText(String speedMax);
        void showSpeedFlag(boolean show);
        void showSpeedWarning(boolean warning);
    }

    @Inject NavigationObserver navigation;
    /**
     * onCreate reads the alerts' on-screen speed-limit setting from this AppSettings instance.
     */
    @Inject AppSettings speedFormatter;
    @Inject DistanceFormatter distanceFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        speedFormatter.getAlerts().getOnScreenSpeedLimit()
                .observeRxJava1().distinctUntilChanged()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(SpeedView::showSpeedFlag));

        RxBridge.toV1ObservableFromObservable(navigation.getRouteStates())
                .map(SpeedPresenter::toSpeedRange).distinctUntilChanged()
                .compose(RxUtils.traceChain())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((view, range) -> {
                    Float currentSpeed = range.first;
                    Float maxSpeedLimit = range.second;

                    // With no limit the text is left as it was, not cleared, while the warning
                    // below is still reset to false.
                    if (maxSpeedLimit != null) {
                        String formattedSpeed = distanceFormatter.formatSpeed(maxSpeedLimit, false);
                        view.showSpeedText(formattedSpeed);
                    }
                    // Strict comparison: 90.0 against a 90.0 limit gives no warning; a null speed
                    // or limit gives false.
                    view.showSpeedWarning(currentSpeed != null && maxSpeedLimit != null && currentSpeed > maxSpeedLimit);
                }));
    }


    /**
     * Pair equality compares both elements, so an unchanged speed and limit is not redelivered.
     */
    private static android.support.v4.util.Pair<Float, Float> toSpeedRange(RouteObserverState routeState) {
        return new android.support.v4.util.Pair<>(routeState.getCurrentSpeed(), routeState.getSpeedLimit());
    }
}
