/*
 * Drives the better-route banner from the route controller's calculation states. Each enabled
 * suggestion is stored in stateSubject and restarts a 10-second countdown whose progress goes to
 * progressSubject, and both subjects reach the attached BetterRouteView through the base class's
 * delivery transformer. A null or disabled state, an error in the countdown, dismiss and accept
 * all end in hide, which stops the timer and clears both subjects. accept reads the stored
 * suggestion, so it only switches routes while one is shown.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.routing.calculation.result.SuggestionState;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action2;
import rx.subjects.BehaviorSubject;

/**
 * Offers a better route found while driving: the view shows the suggestion with a countdown, and
 * when the countdown runs out the suggestion is dismissed (AUTO_DISMISS) or taken (AUTO_ACCEPT).
 * Taking it selects the suggested itinerary and starts guidance on it.
 */
public class BetterRoutePresenter extends BaseRxFragment<BetterRoutePresenter.BetterRouteView> {

    /**
     * Together with the step length: 100 ticks of 100 ms give a 10 s countdown.
     */
    private static final int COUNTDOWN_STEPS = 100;
    private static final long COUNTDOWN_STEP_MS = 100;

    public enum DismissMode {
        AUTO_DISMISS, AUTO_ACCEPT
    }

    @Inject RouteController routeController;

    private final DismissMode dismissMode;
    /** The suggestion shown, or null while none is. */
    private final BehaviorSubject<SuggestionState> stateSubject = BehaviorSubject.create((SuggestionState) null);
    private final BehaviorSubject<Float> progressSubject = BehaviorSubject.create(0f);
    /**
     * The running countdown, or null when none runs; it is replaced on each new suggestion.
     */
    private Subscription countdown;

    public BetterRoutePresenter(DismissMode dismissMode) {
        this.dismissMode = dismissMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBridge.toV1ObservableFromFlowable(routeController.observeCalculationStates())
                .compose(this.<SuggestionState>defaultTransformer())
                .subscribe(this::onSuggestion);

        stateSubject
                .compose(this.<SuggestionState>deliveryTransformer())
                .subscribe(deliveryAction((Action2<BetterRouteView, SuggestionState>) BetterRouteView::setRouteState));
        progressSubject
                .compose(this.<Float>deliveryTransformer())
                .subscribe(deliveryAction((Action2<BetterRouteView, Float>) BetterRouteView::setProgress));
    }

    private void onSuggestion(SuggestionState state) {
        if (state == null || !state.isEnabled()) {
            hide();
            return;
        }
        stateSubject.onNext(state);
        // Cancels the previous suggestion's timer first, so only the newest suggestion's countdown
        // can finish it.
        stopCountdown();
        // Tick n (counted from 0) maps to (n + 1) / 100, so the first tick after 100 ms gives 0.01
        // and the hundredth gives 1.0; completion then accepts or dismisses according to
        // dismissMode.
        countdown = Observable.interval(COUNTDOWN_STEP_MS, TimeUnit.MILLISECONDS)
                .take(COUNTDOWN_STEPS)
                .map(step -> (step + 1) / (float) COUNTDOWN_STEPS)
                .compose(this.<Float>defaultTransformer())
                .subscribe(progressSubject::onNext, error -> hide(), this::onCountdownFinished);
    }

    private void onCountdownFinished() {
        if (dismissMode == DismissMode.AUTO_ACCEPT) {
            accept();
        } else {
            dismiss();
        }
    }

    /** Selects the suggested itinerary and guides along it. */
    public void accept() {
        // The suggestion is only checked for null. The itinerary taken is the first of
        // getRouteInstructions() that is not, by reference, the current instruction. With no such
        // itinerary nothing is switched, yet the banner is still hidden.
        final SuggestionState state = stateSubject.getValue();
        if (state != null) {
            // In guidance only the guided itinerary and the one the core suggests are calculated.
            for (ItineraryController itinerary : routeController.getRouteInstructions()) {
                if (itinerary != routeController.getCurrentInstruction()) {
                    routeController.setProfile(itinerary.getItineraryId());
                    RxBridge.toV1(routeController.observeGuidance()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(() -> { }, errorAction());
                    break;
                }
            }
        }
        hide();
    }

    public void dismiss() {
        hide();
    }

    private void hide() {
        // The timer is stopped before progress is reset, so no late tick can overwrite the 0.
        stopCountdown();
        progressSubject.onNext(0f);
        stateSubject.onNext(null);
    }

    private void stopCountdown() {
        if (countdown != null) {
            countdown.unsubscribe();
            countdown = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here keeps a pending countdown from calling accept or dismiss after
        // destroy.
        stopCountdown();
        super.onDestroy();
    }

    public interface BetterRouteView {
        void setRouteState(SuggestionState state);

        void setProgress(float value);
    }
}
