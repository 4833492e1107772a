/*
 * Merges partial alert updates from an AlertObserver into one AlertState, held in a
 * BehaviorProcessor that starts with an empty state. subscribe() must be called before any update
 * arrives. Each update is merged field by field: a null field keeps the previous value, a negative
 * distance or restriction clears it, and the instruction text becomes an alert type. getStates()
 * replays the latest merged state to each new subscriber, and getCurrentState() reads the same
 * value directly.
 */
package com.sysator.common.services.routing;

import com.sysator.common.services.guidance.state.AlertState;
import com.sysator.guidance.AlertObserver;
import com.sysator.guidance.model.AlertObserverState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;

import org.jetbrains.annotations.NotNull;

public final class AlertMonitor {

    private Disposable disposable;
    private final AlertObserver observer;
    private final AlertState emptyState;
    private final BehaviorProcessor<AlertState> stateProcessor;

    public AlertMonitor(@NotNull AlertObserver observer) {
        this.observer = observer;
        emptyState = new AlertState();
        stateProcessor = BehaviorProcessor.createDefault(emptyState);
    }

    @NotNull
    public final AlertState getCurrentState() {
        return stateProcessor.getValue();
    }

    /**
     * A call while the earlier subscription is still live does nothing; once that one is disposed,
     * a new subscription replaces it.
     */
    public final void subscribe() {
        Disposable current = disposable;
        if (current != null && !current.isDisposed()) {
            return;
        }
        Function1<AlertObserverState, Unit> onUpdate = update -> {
            onObserverUpdate(update);
            return Unit.INSTANCE;
        };
        disposable = observer.observeAlerts().subscribe(new AlertUpdateConsumer(onUpdate));
    }

    private void onObserverUpdate(AlertObserverState observer) {
        AlertState current = getCurrentState();
        // A null message from the observer keeps the message already held, so updates that carry
        // only a distance do not wipe it.
        String message = observer.getRawMessage() != null ? observer.getRawMessage() : current.getRawMessage();
        String instruction = observer.getInstruction();
        AlertState.AlertType type = instruction != null ? parseZoneType(instruction) : getCurrentState().getType();

        // negative values from the observer clear the previous value
        Float metersToAlert = observer.getDistance() != null
                ? (observer.getDistance() < 0.0F ? null : observer.getDistance())
                : getCurrentState().getDistance();
        // Same rule as the distance: null keeps the current restriction, -1.0 becomes null, and
        // 50.0 is kept as 50.0.
        Float maxSpeed = null;
        if (observer.getRestriction() != null) {
            if (!(observer.getRestriction() < 0.0F)) {
                maxSpeed = observer.getRestriction();
            }
        } else {
            maxSpeed = getCurrentState().getRestriction();
        }

        // copy is given every merged field, so the emitted state is built only from values settled
        // above.
        stateProcessor.onNext(current.copy(message, metersToAlert, maxSpeed, type));
    }

    @NotNull
    public final Flowable<AlertState> getStates() {
        return stateProcessor;
    }

    /**
     * The empty string maps to NONE, and any other text not listed falls through to FIXED, so new
     * instruction names show up as fixed alerts.
     */
    private AlertState.AlertType parseZoneType(String instruction) {
        switch (instruction) {
            case "":
                return AlertState.AlertType.NONE;
            case "ApproachingControlledSpeedZone":
                return AlertState.AlertType.ZONE_START;
            case "ExitingControlledSpeedZone":
            case "EnteringControlledSpeedZone":
                return AlertState.AlertType.ZONE_END;
            default:
                return AlertState.AlertType.FIXED;
        }
    }
}
