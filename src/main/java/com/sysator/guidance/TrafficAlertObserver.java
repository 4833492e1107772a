/*
 * Turns replies to a Start request into a running list of traffic events. observeLanes drops
 * finished messages, folds each remaining one into an immutable ObserverState through
 * applyMessage, and emits currentEvents only from states whose changes flag is set. A reload opens
 * a batch: appended events collect in tmpEvents while countDown falls, and the batch replaces
 * currentEvents when the count reaches zero. Remove and shift act on currentEvents directly, and
 * cancelling sends Stop.
 */
package com.sysator.guidance;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.guidance.model.TrafficEvent;
import com.sysator.cor3.value.NamedValue;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonObject2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrafficAlertObserver extends ServiceObject implements LaneInfoSource {
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);

    public TrafficAlertObserver(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    @Override
    @NotNull
    public Flowable<List<TrafficEvent>> observeLanes(final float range) {
        // The scan seed (mask 15: no events, countDown 0, changes false) is emitted by scan first
        // but dropped by ChangedStateFilter, as is any state a message left unchanged, so a
        // message that changes nothing yields no list.
        final Flowable events = this.sendRequest("Start", new Object[]{Float.valueOf(range)}).doOnCancel((io.reactivex.functions.Action)(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                TrafficAlertObserver.this.sendQuery("Stop");
            }
        })).filter((io.reactivex.functions.Predicate)RunningMessageFilter.INSTANCE).scan((Object)(new ObserverState((List)null, (List)null, 0, false, 15, (DefaultConstructorMarker)null)), (io.reactivex.functions.BiFunction)(new io.reactivex.functions.BiFunction() {
            @Override
            public Object apply(Object state, Object message) {
                return this.accumulate((ObserverState)state, (InMessage)message);
            }

            // Bridges scan's (state, message) argument order to applyMessage's (message, state).
            @NotNull
            public final ObserverState accumulate(@NotNull ObserverState observerState, @NotNull InMessage c3LInMessage) {
                return TrafficAlertObserver.this.applyMessage(c3LInMessage, observerState);
            }
        })).filter((io.reactivex.functions.Predicate)ChangedStateFilter.INSTANCE).map((io.reactivex.functions.Function)CurrentEventsMapper.INSTANCE);
        return events;
    }

    /**
     * Applies a message in a fixed order: the operation (reload or remove), then an appended event
     * when severity, distance_to and extent are all non-null, then a shift when
     * distance_to_next_event and next_event_extent are both non-null. Each step works on the
     * previous step's result, so one message can do all three.
     */
    private final ObserverState applyMessage(InMessage message, ObserverState prevState) {
        // Mask 7 keeps both lists and countDown but resets changes to false, so the state is
        // emitted only if a step below sets the flag again.
        ObserverState result = ObserverState.copy$default(prevState, (List)null, (List)null, 0, false, 7, (Object)null);
        JsonObject2 json = message.getJson();
        if (json == null) {
            // Thrown inside the scan accumulator, so RxJava delivers it as an error that ends the
            // stream.
            throw new RuntimeException("Error on traffic message: " + message.getErrorText());
        } else {
            String operation = json.getString("operation");
            if (Intrinsics.areEqual("reload", (Object)operation)) {
                Integer eventCount = json.getInt("event_count");
                // A reload without event_count changes nothing.
                if (eventCount != null) {
                    result = this.reloadEvents(eventCount.intValue(), result);
                }
            } else if (Intrinsics.areEqual("remove", (Object)operation)) {
                result = this.dropFirstEvent(result);
            }

            String severity = json.getString("severity");
            if (severity != null) {
                Float distanceTo = json.getFloat("distance_to");
                if (distanceTo != null) {
                    Float extent = json.getFloat("extent");
                    if (extent != null) {
                        // Exact, case-sensitive match: High maps to HIGH, Medium to MEDIUM, and
                        // any other text to NONE.
                        result = this.appendEvent(Intrinsics.areEqual("High", (Object)severity) ? TrafficEvent.EventSeverity.HIGH : (Intrinsics.areEqual("Medium", (Object)severity) ? TrafficEvent.EventSeverity.MEDIUM : TrafficEvent.EventSeverity.NONE), distanceTo.floatValue(), extent.floatValue(), result);
                    }
                }
            }

            Float distanceToNext = json.getFloat("distance_to_next_event");
            if (distanceToNext != null) {
                Float nextExtent = json.getFloat("next_event_extent");
                if (nextExtent != null) {
                    result = this.shiftEvents(distanceToNext.floatValue(), nextExtent.floatValue(), result);
                }
            }

            return result;
        }
    }

    /**
     * Drops the head of currentEvents and flags a change, keeping tmpEvents and countDown (mask
     * 6); an empty list returns the state as is, so no change is flagged.
     */
    private final ObserverState dropFirstEvent(ObserverState prevState) {
        ObserverState result;
        if (!prevState.getCurrentEvents().isEmpty()) {
            result = ObserverState.copy$default(prevState, CollectionsKt.drop((Iterable)prevState.getCurrentEvents(), 1), (List)null, 0, true, 6, (Object)null);
        } else {
            result = prevState;
        }

        return result;
    }

    private final ObserverState shiftEvents(float distance, float extent, ObserverState prevState) {
        ObserverState result;
        if (!prevState.getCurrentEvents().isEmpty()) {
            TrafficEvent firstEvent = prevState.getCurrentEvents().get(0);
            float offset;
            // A non-zero distance is the new distance to the first event: a first event at 500
            // with distance 450 gives offset -50. A zero distance instead reads extent as what
            // remains of the first event: a first event at 500 affecting 200 with extent 150 gives
            // 150 - (500 + 200) = -550, the shift that brings its end from 700 to 150.
            if (distance != 0.0F) {
                offset = distance - firstEvent.getDistanceToEvent();
            } else {
                offset = extent - (firstEvent.getDistanceToEvent() + firstEvent.getDistanceAffected());
            }

            float shift = offset;
            Iterable events = (Iterable)prevState.getCurrentEvents();
            Collection shifted = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
            Iterator iterator = events.iterator();

            // Every event gets the same offset, so the gaps between events are preserved.
            while(iterator.hasNext()) {
                Object item = iterator.next();
                TrafficEvent event = (TrafficEvent)item;
                shifted.add(this.shiftEvent(event, shift));
            }

            List shiftedEvents = (List)shifted;
            result = ObserverState.copy$default(prevState, shiftedEvents, (List)null, 0, true, 6, (Object)null);
        } else {
            result = prevState;
        }

        return result;
    }

    /**
     * Only the distance to the event is recomputed, as the old distance plus shift; the zero and
     * null arguments go in with mask 6.
     */
    private final TrafficEvent shiftEvent(@NotNull TrafficEvent event, float shift) {
        return TrafficEvent.copy$default(event, event.getDistanceToEvent() + shift, 0.0F, (TrafficEvent.EventSeverity)null, 6, (Object)null);
    }

    /**
     * Copies tmpEvents before adding, so the previous state's list is left intact; currentEvents
     * is untouched until the batch completes.
     */
    private final ObserverState appendEvent(TrafficEvent.EventSeverity severity, float distance, float extent, ObserverState prevState) {
        List tmpEvents = CollectionsKt.toMutableList((Collection)prevState.getTmpEvents());
        int countDown;
        if (prevState.getTmpEvents().isEmpty()) {
            tmpEvents.add(new TrafficEvent(distance, extent, severity));
        } else {
            // distances arrive relative to the end of the previous event
            TrafficEvent lastEventAdded = prevState.getTmpEvents().get(prevState.getTmpEvents().size() - 1);
            // Example: a last pending event at 300 affecting 100 and a distance_to of 50 give 50 +
            // 300 + 100 = 450.
            tmpEvents.add(new TrafficEvent(distance + lastEventAdded.getDistanceToEvent() + lastEventAdded.getDistanceAffected(), extent, severity));
        }

        countDown = prevState.getCountDown() - 1;
        // At zero or below, the batch replaces currentEvents wholesale, with tmpEvents cleared,
        // countDown 0 and changes set. Otherwise mask 9 keeps currentEvents and the incoming
        // changes flag, so a change made earlier in the same message still emits. Example: after
        // reload 3, the appends leave 2, 1, 0 and the third publishes. With no batch open,
        // countDown is 0, so one append publishes a one-event list.
        return countDown <= 0 ? new ObserverState(tmpEvents, (List)null, 0, true, 6, (DefaultConstructorMarker)null) : ObserverState.copy$default(prevState, (List)null, tmpEvents, countDown, false, 9, (Object)null);
    }

    /**
     * A non-zero count opens a batch: tmpEvents is emptied, countDown is set, and currentEvents
     * and changes are kept (mask 9), so nothing is emitted yet. Zero clears both lists and flags a
     * change (mask 7), so subscribers get an empty list. A negative count makes the next append
     * publish at once.
     */
    private final ObserverState reloadEvents(int count, ObserverState prevState) {
        byte emptyCount = 0;
        return count == emptyCount ? new ObserverState((List)null, (List)null, 0, true, 7, (DefaultConstructorMarker)null) : ObserverState.copy$default(prevState, (List)null, CollectionsKt.emptyList(), count, false, 9, (Object)null);
    }

    /**
     * Snapshot threaded through scan: currentEvents is what subscribers get, tmpEvents is a batch
     * being built, countDown is the number of events still expected for it, and changes says
     * whether the last message should produce an emission.
     */
    static final class ObserverState {
        @NotNull
        private final List<TrafficEvent> currentEvents;
        @NotNull
        private final List<TrafficEvent> tmpEvents;
        private final int countDown;
        private final boolean changes;

        public ObserverState(@NotNull List<TrafficEvent> currentEvents, @NotNull List<TrafficEvent> tmpEvents, int countDown, boolean changes) {
            this.currentEvents = currentEvents;
            this.tmpEvents = tmpEvents;
            this.countDown = countDown;
            this.changes = changes;
        }

        // each set bit of mask makes the matching argument take its default
        public ObserverState(List currentEvents, List tmpEvents, int countDown, boolean changes, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : currentEvents, (mask & 2) != 0 ? CollectionsKt.emptyList() : tmpEvents, (mask & 4) != 0 ? 0 : countDown,
                    (mask & 8) != 0 ? false : changes);
        }

        public ObserverState() {
            this((List)null, (List)null, 0, false, 15, (DefaultConstructorMarker)null);
        }

        @NotNull
        public final List<TrafficEvent> getCurrentEvents() {
            return this.currentEvents;
        }

        @NotNull
        public final List<TrafficEvent> getTmpEvents() {
            return this.tmpEvents;
        }

        public final int getCountDown() {
            return this.countDown;
        }

        public final boolean getChanges() {
            return this.changes;
        }

        /**
         * Each set bit of mask takes that value from state instead of the argument: 1
         * currentEvents, 2 tmpEvents, 4 countDown, 8 changes. Example: mask 9 replaces only
         * tmpEvents and countDown.
         */
        @NotNull
        public static ObserverState copy$default(ObserverState state, List currentEvents, List tmpEvents, int countDown, boolean changes, int mask, Object marker) {
            return state.copy((mask & 1) != 0 ? state.currentEvents : currentEvents, (mask & 2) != 0 ? state.tmpEvents : tmpEvents,
                    (mask & 4) != 0 ? state.countDown : countDown, (mask & 8) != 0 ? state.changes : changes);
        }

        @NotNull
        public final ObserverState copy(@NotNull List<TrafficEvent> currentEvents, @NotNull List<TrafficEvent> tmpEvents, int countDown, boolean changes) {
            return new ObserverState(currentEvents, tmpEvents, countDown, changes);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof ObserverState) {
                    ObserverState other = (ObserverState)o;
                    if (Intrinsics.areEqual(this.currentEvents, other.currentEvents) && Intrinsics.areEqual(this.tmpEvents, other.tmpEvents) && this.countDown == other.countDown && this.changes == other.changes) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            List<TrafficEvent> events = this.currentEvents;
            int result = (events != null ? events.hashCode() : 0) * 31;
            List<TrafficEvent> pending = this.tmpEvents;
            result = ((result + (pending != null ? pending.hashCode() : 0)) * 31 + this.countDown) * 31;
            return result + (this.changes ? 1 : 0);
        }

        @Override
        @NotNull
        public String toString() {
            return "ObserverState(currentEvents=" + this.currentEvents + ", tmpEvents=" + this.tmpEvents + ", countDown=" + this.countDown + ", changes=" + this.changes + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
