/*
 * Folds a stream of partial guidance updates into a complete route state and republishes each
 * result to any number of observers. updateState subscribes to the observer's instruction stream
 * and runs Flowable.scan through processDeltas, starting from an all-defaults state. Each merged
 * state then passes through the optional stateMapper and is pushed into a BehaviorProcessor.
 * observeState hands out that processor with backpressure buffering, and getRouteState reads the
 * current value through a property delegate built on the same processor. processDeltas usually
 * keeps a field from the previous state when the update leaves it null, with per-field rules for
 * clearing values.
 */
package com.sysator.common.services.routing;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.guidance.state.Instruction;
import com.sysator.common.services.guidance.state.Maneuver;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.guidance.state.StreetInfo;
import com.sysator.guidance.InstructionObserver;
import com.sysator.guidance.model.GuidanceState;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RouteStateHolder {
    /**
     * Reflection handle for the routeState property, passed to the delegate on each read in
     * getRouteState; index 0 is its only entry.
     */
    static final KProperty[] routeStateProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RouteStateHolder.class), "routeState", "getRouteState()Lcom/sysator/common/services/cor3/navigation/data_model/RouteObserverState;"))};
    /**
     * Source of guidance updates; updateState subscribes to its observeInstructions stream.
     */
    private final InstructionObserver routeObserver;
    /**
     * Used only in processDeltas, to turn a raw message into the translated-maneuver field.
     */
    private final SpeechSynthesizer soundManager;
    /**
     * Optional step applied to each merged state before publishing; it may be null, and a null
     * result from it keeps the unmapped state.
     */
    private final Function1<RouteObserverState, RouteObserverState> stateMapper;
    /**
     * Holds the latest published state; a new subscriber receives that value at once, then every
     * later one.
     */
    private final BehaviorProcessor<RouteObserverState> routeStateSubject;
    /**
     * Property delegate over routeStateSubject, read by getRouteState.
     */
    @NotNull
    private final kotlin.properties.ReadWriteProperty routeState;

    /**
     * Only stores the collaborators and seeds the processor; no update flows until updateState is
     * called.
     */
    public RouteStateHolder(@NotNull InstructionObserver routeObserverObject, @NotNull SpeechSynthesizer soundManager, @Nullable Function1<? super RouteObserverState, RouteObserverState> stateMapper) {
        this.routeObserver = routeObserverObject;
        this.soundManager = soundManager;
        // The wildcard mapper type is narrowed by a cast; mapState only calls invoke on it and
        // casts the result back to RouteObserverState.
        this.stateMapper = (Function1<RouteObserverState, RouteObserverState>) stateMapper;
        // starts with an empty state built from all default values
        final BehaviorProcessor<RouteObserverState> subject = BehaviorProcessor.createDefault(new RouteObserverState(null, false, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, false, 0L, 0L, 0L, null, null, -1, 7, null));
        this.routeStateSubject = subject;
        // Must run after routeStateSubject is assigned, because the delegate wraps that processor.
        this.routeState = RxExtensionsKt.subjectProperty(this.routeStateSubject);
    }

    /**
     * Static bridge that lets the local ProcessDeltas class call the private processDeltas method;
     * it adds no logic.
     */
    public static final RouteObserverState callProcessDeltas(RouteStateHolder holder, RouteObserverState current, GuidanceState deltas) {
        return holder.processDeltas(current, deltas);
    }

    /**
     * Bridge that lets the anonymous mapping function in updateState read the private stateMapper
     * field.
     */
    public static final Function1 getStateMapper(RouteStateHolder holder) {
        return holder.stateMapper;
    }

    /**
     * Bridge that lets the anonymous Consumer in updateState reach the private processor.
     */
    public static final BehaviorProcessor getRouteStateSubject(RouteStateHolder holder) {
        return holder.routeStateSubject;
    }

    /**
     * Each call asks routeObserver for its instruction stream again and starts a fresh fold from
     * the all-defaults seed, publishing into the same processor as any earlier call.
     */
    public final void updateState() {
        final Flowable deltaStream = this.routeObserver.observeInstructions();
        // Same all-defaults state as the processor's seed; scan emits this seed first, so it
        // passes through mapState and is published before any update arrives.
        final RouteObserverState defaultState = new RouteObserverState(null, false, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, false, 0L, 0L, 0L, null, null, -1, 7, null);
        // Function reference bound to this holder that exposes processDeltas as a Kotlin Function2
        // for the reducer.
        final class ProcessDeltas extends FunctionReference implements Function2 {
            ProcessDeltas(RouteStateHolder holder) {
                // Declares arity 2 and stores this holder as the bound receiver, which invoke
                // casts back.
                super(2, holder);
            }

            @Override
            @NotNull
            public final Object invoke(@NotNull Object state, @NotNull Object deltas) {
                // Casts the accumulated state and the incoming element to their concrete types; a
                // stream element of any other type fails here with ClassCastException.
                return RouteStateHolder.callProcessDeltas((RouteStateHolder)receiver, (RouteObserverState) state, (GuidanceState) deltas);
            }

            /**
             * The name, owner and signature methods only describe this reference to Kotlin
             * reflection; invoke does not use them.
             */
            @Override
            public final String getName() {
                return "processDeltas";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(RouteStateHolder.class);
            }

            @Override
            public final String getSignature() {
                return "processDeltas(Lcom/sysator/common/services/cor3/navigation/data_model/RouteObserverState;Lcom/sysator/cor3sdk/objects/navigation/objects/RouteObserverStateDeltas;)Lcom/sysator/common/services/cor3/navigation/data_model/RouteObserverState;";
            }
        }

        // Wrapped in ReducerAdapter because scan takes an RxJava BiFunction, not a Kotlin
        // Function2.
        final Function2 reducer = (Function2) new ProcessDeltas(this);
        // Order matters here. scan merges each update into the previous full state, map applies
        // the optional mapper, and doOnNext publishes the result. The mapped value is never fed
        // back into scan, so the next reduction starts from the unmapped state.
        deltaStream.scan(defaultState, (BiFunction) new ReducerAdapter(reducer)).map((Function) new Function() {
            @Override
            public Object apply(final Object state) {
                return mapState((RouteObserverState)state);
            }

            @NotNull
            public final RouteObserverState mapState(@NotNull RouteObserverState it) {
                // Falls back to the unmapped state when no mapper is set or the mapper returns
                // null, so a null state is never published.
                final Function1 mapper = RouteStateHolder.getStateMapper(RouteStateHolder.this);
                if (mapper != null) {
                    final RouteObserverState mapped = (RouteObserverState)mapper.invoke(it);
                    if (mapped != null) {
                        it = mapped;
                    }
                }
                return it;
            }
        }).doOnNext((Consumer)new Consumer() {
            @Override
            public void accept(final Object state) {
                publish((RouteObserverState)state);
            }

            public final void publish(final RouteObserverState state) {
                // Pushing into the processor is this pipeline's only effect; the subscribe call
                // that follows just starts the flow.
                RouteStateHolder.getRouteStateSubject(RouteStateHolder.this).onNext(state);
            }
        }).subscribe();
    }

    /**
     * Buffers so that a slow subscriber does not fail with MissingBackpressureException, which a
     * BehaviorProcessor signals when downstream cannot keep up; a new subscriber first receives
     * the latest state.
     */
    @NotNull
    public final Flowable<RouteObserverState> observeState() {
        final Flowable<RouteObserverState> buffered = this.routeStateSubject.onBackpressureBuffer();
        return buffered;
    }

    /**
     * Builds a new state object from the previous one and a partial update instead of changing the
     * previous state. For most fields a null in the update means unchanged, while negative
     * numbers, an "N" id and empty Optionals clear values.
     */
    private final RouteObserverState processDeltas(final RouteObserverState current, final GuidanceState deltas) {
        final Optional<com.sysator.guidance.model.Maneuver> maneuverUpdate = deltas.getInstruction();
        Maneuver maneuver;
        // Three cases: a null Optional keeps the previous maneuver, an empty Optional clears it,
        // and a present value builds a new Maneuver.
        if (maneuverUpdate != null) {
            final com.sysator.guidance.model.Maneuver instruction = maneuverUpdate.orNull();
            if (instruction != null) {
                final Integer exitNumber = deltas.getTurnNumber();
                // A turn number of zero or below becomes null; for example 0 gives no exit number,
                // while 2 is kept.
                maneuver = new Maneuver(instruction, (exitNumber != null && exitNumber > 0) ? exitNumber : null);
            }
            else {
                maneuver = null;
            }
        }
        else {
            maneuver = current.getManeuver();
        }
        // The raw message is copied without a fallback, so an update that carries none leaves it
        // null in the new state.
        final String lastMessageRaw = deltas.getRawMessage();
        final Boolean reroutingUpdate = deltas.isReroutingRecommended();
        final boolean reroutingRecommended = (reroutingUpdate != null) ? reroutingUpdate : current.isReroutingRecommended();
        String lastRouteInstructionId;
        // "N" clears the last instruction id
        if (Intrinsics.areEqual(deltas.getRouteInstructionId(), (Object)"N")) {
            lastRouteInstructionId = null;
        }
        else {
            // Any other non-null id replaces the previous one; a null id keeps it.
            lastRouteInstructionId = deltas.getRouteInstructionId();
            if (lastRouteInstructionId == null) {
                lastRouteInstructionId = current.getLastRouteInstructionId();
            }
        }
        // For example, a delta speed of -1 yields null, 13.9 replaces the old value, and null
        // keeps the previous speed.
        final Object distanceToManeuver = this.selectFloat(deltas.getCurrentSpeed(), current.getCurrentSpeed());
        final Float speedLimitUpdate = deltas.getLegalSpeedLimit();
        // Unlike the selectFloat fields, zero also clears the speed limit: 0 and -5 both give
        // null, while 50 is kept.
        final Object speedLimit = (speedLimitUpdate != null) ? ((speedLimitUpdate <= 0.0f) ? null : speedLimitUpdate) : current.getSpeedLimit();
        Object currentStreets;
        // A null list keeps the previous destination street info; any non-null list, even an empty
        // one, replaces it after each element is converted by mapWaypoint.
        if (deltas.getDestinationStreetInfo() == null) {
            currentStreets = current.getDestinationStreetInfo();
        }
        else {
            final List<com.sysator.guidance.model.StreetInfo> currentStreetList = deltas.getDestinationStreetInfo();
            final Iterable<com.sysator.guidance.model.StreetInfo> currentStreetItems = currentStreetList;
            // collectionSizeOrDefault presizes the list to the source size and uses 10 only when
            // the source is not a Collection.
            final Collection<StreetInfo> currentStreetCollection = new ArrayList<StreetInfo>(CollectionsKt.collectionSizeOrDefault(currentStreetItems, 10));
            for (final com.sysator.guidance.model.StreetInfo streetInfo : currentStreetItems) {
                currentStreetCollection.add(this.mapWaypoint(streetInfo));
            }
            currentStreets = (List)currentStreetCollection;
        }
        Object nextStreets;
        // Same keep-or-replace rule for the current street info list.
        if (deltas.getCurrentStreetInfo() == null) {
            nextStreets = current.getCurrentStreetInfo();
        }
        else {
            final List<com.sysator.guidance.model.StreetInfo> nextStreetList = deltas.getCurrentStreetInfo();
            final Iterable<com.sysator.guidance.model.StreetInfo> nextStreetItems = nextStreetList;
            final Collection<StreetInfo> nextStreetCollection = new ArrayList<StreetInfo>(CollectionsKt.collectionSizeOrDefault(nextStreetItems, 10));
            for (final com.sysator.guidance.model.StreetInfo streetInfo : nextStreetItems) {
                nextStreetCollection.add(this.mapWaypoint(streetInfo));
            }
            nextStreets = (List)nextStreetCollection;
        }
        // Street name and country code: null keeps the previous value, and any string, including
        // an empty one, replaces it.
        final String currentStreetNameUpdate = deltas.getCurrentStreetName();
        final String currentStreetName = (currentStreetNameUpdate == null) ? current.getCurrentStreet() : currentStreetNameUpdate;
        final String nextStreetNameUpdate = deltas.getCountryCode();
        final String nextStreetName = (nextStreetNameUpdate == null) ? current.getCountryCode() : nextStreetNameUpdate;
        final Boolean tunnelModeUpdate = deltas.isTunnelMode();
        final boolean tunnelMode = (tunnelModeUpdate != null) ? tunnelModeUpdate : current.isTunnelMode();
        // A negative visibility count clears it, null keeps it, and zero or more replaces it.
        final Object instructionIndex = this.selectInteger(deltas.getInstructionVisibilityCount(), current.getInstructionVisibilityCount());
        String translatedManeuver;
        // Translation runs only when the update carries both an instruction id and a raw message.
        // An id of "N" counts too, so the id is cleared while the translated text is still
        // refreshed. Otherwise the previous translation stays.
        if (deltas.getRouteInstructionId() != null && deltas.getRawMessage() != null) {
            translatedManeuver = this.soundManager.translateSimplifiedNotification(deltas.getRawMessage());
        }
        else {
            translatedManeuver = current.getTranslatedManeuver();
        }
        Object instructions;
        // A null list keeps the previous following instructions. Otherwise each entry is copied
        // into the local Instruction type, with exit numbers of zero or below dropped to null.
        if (deltas.getFollowingInstructions() == null) {
            instructions = current.getFollowingInstructions();
        }
        else {
            final List<com.sysator.guidance.model.Instruction> instructionList = deltas.getFollowingInstructions();
            final Iterable<com.sysator.guidance.model.Instruction> instructionItems = instructionList;
            final Collection<Instruction> instructionCollection = new ArrayList<Instruction>(CollectionsKt.collectionSizeOrDefault(instructionItems, 10));
            for (final com.sysator.guidance.model.Instruction instruction : instructionItems) {
                final String id = instruction.getId();
                final com.sysator.guidance.model.Maneuver instructionManeuver = instruction.getInstruction();
                final float distance = instruction.getDistanceToPreviousInstruction();
                final Integer exitNumberUpdate = instruction.getTurnNumber();
                final Integer exitNumber = (exitNumberUpdate != null && exitNumberUpdate > 0) ? exitNumberUpdate : null;
                final String streetName = instruction.getStreetName();
                instructionCollection.add(new Instruction(id, instructionManeuver, distance, exitNumber, streetName));
            }
            instructions = (List)instructionCollection;
        }
        // The distance, delay, time and progress values all go through selectFloat, so each can be
        // cleared on its own by a negative value.
        final Object remainingDistance = this.selectFloat(deltas.getDistanceToInstruction(), current.getDistanceToInstruction());
        final Object remainingTime = this.selectFloat(deltas.getDistanceToDestination(), current.getDistanceToDestination());
        final Object distanceToStop = this.selectFloat(deltas.getDelayToDestination(), current.getDelayToDestination());
        final Object timeToStop = this.selectFloat(deltas.getTimeToDestination(), current.getTimeToDestination());
        final Object currentSpeed = this.selectFloat(deltas.getTimeToInstruction(), current.getTimeToInstruction());
        final Object averageSpeed = this.selectFloat(deltas.getProgressToInstruction(), current.getProgressToInstruction());
        Object lanes;
        // The remaining list, string and float fields are taken from the update as they are when
        // present, without conversion, and carried over otherwise.
        if (deltas.getLaneInfo() == null) {
            lanes = current.getLanes();
        }
        else {
            lanes = deltas.getLaneInfo();
        }
        Object signpostExit;
        if (deltas.getTowards() == null) {
            signpostExit = current.getTowards();
        }
        else {
            signpostExit = deltas.getTowards();
        }
        Object signpostDirections;
        if (deltas.getActiveSignposts() == null) {
            signpostDirections = current.getActiveSignposts();
        }
        else {
            signpostDirections = deltas.getActiveSignposts();
        }
        Object signpostRoads;
        if (deltas.getInactiveSignposts() == null) {
            signpostRoads = current.getInactiveSignposts();
        }
        else {
            signpostRoads = deltas.getInactiveSignposts();
        }
        // Boolean flags treat a null Boolean as no change, so an explicit false overrides a
        // previous true.
        final Boolean abortUpdate = deltas.isShouldAbortNavigation();
        final boolean shouldAbortNavigation = (abortUpdate != null) ? abortUpdate : current.shouldAbortNavigation();
        final Boolean uTurnUpdate = deltas.isUTurnRecommended();
        final boolean uTurnRecommended = (uTurnUpdate != null) ? uTurnUpdate : current.isUTurnRecommended();
        final Boolean gpsUpdate = deltas.isGpsSignalLost();
        final boolean gpsSignalLost = (gpsUpdate == null) ? current.isGpsSignalLost() : gpsUpdate;
        Object countryCode;
        if (deltas.getCurrentAreaId() == null) {
            countryCode = current.getCurrentAreaId();
        }
        else {
            countryCode = deltas.getCurrentAreaId();
        }
        Object roadShields;
        if (deltas.getNextIntersectionStreets() == null) {
            roadShields = current.getNextIntersectionStreets();
        }
        else {
            roadShields = deltas.getNextIntersectionStreets();
        }
        final Boolean tollRoadUpdate = deltas.isTollRoad();
        final boolean tollRoad = (tollRoadUpdate != null) ? tollRoadUpdate : current.isTollRoad();
        // Moving time, stopped time and total distance fall back to the previous primitive values,
        // which are 0 in the seed state.
        final Long movingTimeUpdate = deltas.getMovingTime();
        final long movingTime = (movingTimeUpdate != null) ? movingTimeUpdate : current.getMovingTime();
        final Long stoppedTimeUpdate = deltas.getStoppedTime();
        final long stoppedTime = (stoppedTimeUpdate != null) ? stoppedTimeUpdate : current.getStoppedTime();
        final Long totalDistanceUpdate = deltas.getTotalDistance();
        final long totalDistance = (totalDistanceUpdate != null) ? totalDistanceUpdate : current.getTotalDistance();
        Object elevation;
        if (deltas.getTravelledDistance() == null) {
            elevation = current.getTravelledDistance();
        }
        else {
            elevation = deltas.getTravelledDistance();
        }
        Object warnings;
        if (deltas.getActiveJunctionViews() == null) {
            warnings = current.getActiveJunctionViews();
        }
        else {
            warnings = deltas.getActiveJunctionViews();
        }
        // The constructor is positional, so this argument order must match RouteObserverState's
        // parameters exactly; each Object local is cast back to its field type here.
        return new RouteObserverState(lastMessageRaw, reroutingRecommended, lastRouteInstructionId, (Float)distanceToManeuver, (Float)speedLimit, (List)currentStreets, currentStreetName, (List)nextStreets, nextStreetName, tunnelMode, maneuver, (Integer)instructionIndex, translatedManeuver, (List)instructions, (Float)remainingDistance, (Float)remainingTime, (Float)distanceToStop, (Float)timeToStop, (Float)currentSpeed, (Float)averageSpeed, (List)lanes, (String)signpostExit, (List)signpostDirections, (List)signpostRoads, shouldAbortNavigation, uTurnRecommended, gpsSignalLost, (String)countryCode, (List)roadShields, tollRoad, movingTime, stoppedTime, totalDistance, (Float)elevation, (List)warnings);
    }

    /**
     * Copies the four street fields from the guidance model type into the local StreetInfo type.
     */
    private final StreetInfo mapWaypoint(@NotNull final com.sysator.guidance.model.StreetInfo streetInfo) {
        return new StreetInfo(streetInfo.getName(), streetInfo.getHouseNumberId(), streetInfo.getRouteType(), streetInfo.getShieldNumber());
    }

    // a negative value clears the field, a missing one keeps the fallback
    private final Float selectFloat(final Float value, final Float fallback) {
        // Zero counts as a real value here, so 0.0 stays 0.0 while -0.5 becomes null.
        if (value != null) {
            Float result;
            if (value < 0.0f) {
                result = null;
            }
            else {
                result = value;
            }
            return result;
        }
        return fallback;
    }

    // a negative value clears the field, a missing one keeps the fallback
    private final Integer selectInteger(final Integer value, final Integer fallback) {
        // For example, -1 gives null, 0 and 3 are kept, and null returns the fallback.
        if (value != null) {
            Integer result;
            if (value < 0) {
                result = null;
            }
            else {
                result = value;
            }
            return result;
        }
        return fallback;
    }

    /**
     * Reads the current state through the delegate built on routeStateSubject in the constructor.
     */
    @NotNull
    public final RouteObserverState getRouteState() {
        return (RouteObserverState) this.routeState.getValue(this, RouteStateHolder.routeStateProperties[0]);
    }
}
