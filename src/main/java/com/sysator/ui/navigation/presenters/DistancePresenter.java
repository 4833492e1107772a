/*
 * Drives a DistanceView from the navigation observer's alert-state stream through four separate
 * subscriptions made in onCreate: visibility, alert type, restriction text and distance text. Each
 * chain calls getAlertStates() afresh, maps one field, drops repeats, traces through
 * RxUtils.traceChain, then passes the base fragment's transformers to deliveryAction. Restriction
 * and distance are Floats that may be null; both formatting helpers turn null into an empty string
 * instead of throwing.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.guidance.state.AlertState;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import javax.inject.Inject;

public class DistancePresenter extends BaseRxFragment<DistancePresenter.DistanceView> {

    public interface DistanceView {
        void showState(AlertState.AlertType alert);
        void showVisible(Boolean show);
        void showDistance(String distance);
        void showEta(String timeFormat);
    }

    /**
     * onCreate calls getAlertStates() on it four times without a null check, one call per chain.
     */
    @Inject NavigationObserver navigation;
    @Inject DistanceFormatter distanceFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Visibility is true for any alert type other than NONE; the second distinctUntilChanged() after map() applies
        // to the mapped Boolean stream.
        RxBridge.toV1ObservableFromObservable(navigation.getAlertStates())
                .map(AlertState::getType)
                .distinctUntilChanged().map(DistancePresenter::isActiveState).distinctUntilChanged()
                .compose(RxUtils.traceChain())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(DistanceView::showVisible));

        // The state stream drops NONE via filter(), so the view keeps the last non-NONE type while
        // visibility goes false.
        RxBridge.toV1ObservableFromObservable(navigation.getAlertStates())
                .map(AlertState::getType)
                .filter(DistancePresenter::isNotNone).distinctUntilChanged()
                .compose(RxUtils.traceChain())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(DistanceView::showState));

        // The restriction is deduplicated as a Float first, so formatting runs only on a change,
        // then again as a String, since two Floats may format to the same text.
        RxBridge.toV1ObservableFromObservable(navigation.getAlertStates())
                .map(AlertState::getRestriction)
                .distinctUntilChanged().map(this::formatDistanceWithUnit).distinctUntilChanged()
                .compose(RxUtils.traceChain())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(DistanceView::showDistance));

        // Same two-stage deduplication for the distance value, whose formatted text is delivered
        // to showEta.
        RxBridge.toV1ObservableFromObservable(navigation.getAlertStates())
                .map(AlertState::getDistance)
                .distinctUntilChanged().map(this::formatDistance).distinctUntilChanged()
                .compose(RxUtils.traceChain())
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(DistanceView::showEta));
    }

    /**
     * Comparison is by reference against NONE, so a null type also counts as active and yields
     * true.
     */
    private static Boolean isActiveState(AlertState.AlertType state) {
        return AlertState.AlertType.NONE != state;
    }

    /**
     * Same test as isActiveState; as the filter predicate it lets a null type through as well.
     */
    private static Boolean isNotNone(AlertState.AlertType state) {
        return AlertState.AlertType.NONE != state;
    }

    /**
     * Null gives "", so showDistance receives empty text; otherwise the value goes to formatSpeed
     * with its boolean argument true.
     */
    private String formatDistanceWithUnit(Float distance) {
        if(distance != null) {
            return distanceFormatter.formatSpeed(distance, true);
        }
        return "";
    }


    /**
     * Null gives "", which the trailing distinctUntilChanged compares like any string, so
     * consecutive nulls are delivered once.
     */
    private String formatDistance(Float distance) {
        if(distance != null) {
            return distanceFormatter.formatDistance(distance);
        }
        return "";
    }
}
