/*
 * Keeps a running view of one distance marker from a stream of Add and Delete messages.
 * Subscribing issues Start, and cancelling issues Stop. Status messages are filtered out. Each
 * remaining message is folded by updateState into the previous Optional state, starting from
 * absent. A malformed message throws inside the scan, which ends the stream with an error.
 */
package com.sysator.guidance;

import com.sysator.common.base.optional.Optional;
import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.guidance.model.DistanceMarkerState;
import com.sysator.guidance.model.DistanceUnit;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.NamedValue;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Flowable;

import java.util.NoSuchElementException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class DistanceMarkerObserverImpl extends ServiceObject implements DistanceMarkerObserver {
    public static final Companion Companion = new Companion();

    public DistanceMarkerObserverImpl(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    @NotNull
    @Override
    public Flowable<Optional<DistanceMarkerState>> observeDistanceMarkers() {
        Flowable<Optional<DistanceMarkerState>> map = send("Start")
                .doOnCancel(
                        new io.reactivex.functions.Action() {
                            @Override
                            public final void run() {
                                sendQuery("Stop");
                            }
                        }
                )
                .filter(DistanceMarkerFilter.INSTANCE)
                .scan(Optional.<DistanceMarkerState>absent(), new io.reactivex.functions.BiFunction<Optional<DistanceMarkerState>, InMessage, Optional<DistanceMarkerState>>() {
                    @NotNull
                    @Override
                    public final Optional<DistanceMarkerState> apply(@NotNull Optional<DistanceMarkerState> previousState, @NotNull InMessage cMessage) {
                        return updateState(previousState, cMessage);
                    }
                })
                // drop the initial seed value
                .skip(1L);
        return map;
    }

    /**
     * Depends only on the previous state and one message. The message array must hold an action
     * string at index 0 and, at index 1, a dictionary with an id, or the method throws.
     */
    private final Optional<DistanceMarkerState> updateState(Optional<DistanceMarkerState> state, InMessage message) {
        if (message.isStatus()) {
            return state;
        }
        JsonArray array = message.getArray();
        if (array == null) {
            throw new NullPointerException();
        }
        String action = array.getString(0);
        if (action == null) {
            throw new RuntimeException("Unexpected message");
        }
        JsonObject2 dictionary = array.getObject(1);
        if (dictionary == null) {
            throw new RuntimeException("Unexpected message");
        }
        String id = dictionary.getString("id");
        if (id == null) {
            throw new RuntimeException("missing key id");
        }
        // Delete clears the state only when it names the marker currently held. For example, with
        // id "a" held, Delete "b" returns the state unchanged and Delete "a" returns absent.
        if ("Delete".equals(action)) {
            if (!(state.isPresent() && Objects.equals(state.get().getMarkerId(), id))) {
                return state;
            }
            return Optional.absent();
        } else if ("Add".equals(action)) {
            // Add replaces any held marker, whatever its id, with one built from the distance text
            // and the matched unit.
            final String distanceValue = dictionary.getString("distance_value");
            if (distanceValue != null) {
                String unitOfMeasure = dictionary.getString("unit_of_measure");
                if (unitOfMeasure == null) {
                    throw new RuntimeException("missing key unit_of_measure");
                }
                // Finds the unit whose wire name equals unit_of_measure, so "MetricKilometres"
                // gives KM. A name that matches no unit falls through to the
                // NoSuchElementException.
                for (DistanceUnit unit : DistanceUnit.values()) {
                    if (unitName(unit).equals(unitOfMeasure)) {
                        return Optional.of(new DistanceMarkerState(id, distanceValue, unit));
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            throw new RuntimeException("missing key distance_value");
        } else {
            // Any action other than Delete or Add is rejected.
            throw new RuntimeException("Unexpected message");
        }
    }

    /**
     * Gives each unit the name used in messages. An enum value without a case here reaches the
     * default and throws.
     */
    @NotNull
    private final String unitName(@NotNull DistanceUnit unit) {
        switch (unit) {
            case MILES:
                return "EnglishMiles";
            case KM:
                return "MetricKilometres";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
