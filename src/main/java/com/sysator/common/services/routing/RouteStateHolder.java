package com.sysator.common.services.routing;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.guidance.model.Instruction;
import com.sysator.guidance.model.Maneuver;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.guidance.model.StreetInfo;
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

/**
 * Holds the latest merged route state: each delta from the instruction observer is folded into the
 * previous state, optionally mapped, and replayed to subscribers.
 */
public final class RouteStateHolder {
    static final KProperty[] routeStateProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RouteStateHolder.class), "routeState", "getRouteState()Lcom/sysator/common/services/cor3/navigation/data_model/RouteObserverState;"))};
    private final InstructionObserver routeObserver;
    private final SpeechSynthesizer soundManager;
    /**
     * Optional hook applied to every merged state; a null mapper, or a mapper that returns null,
     * leaves the state unchanged.
     */
    private final Function1<RouteObserverState, RouteObserverState> stateMapper;
    /**
     * A behavior processor, so a new subscriber at once receives the latest state, or the default
     * state before any delta has arrived.
     */
    private final BehaviorProcessor<RouteObserverState> routeStateSubject;
    @NotNull
    private final kotlin.properties.ReadWriteProperty routeState;

    public RouteStateHolder(@NotNull InstructionObserver routeObserverObject, @NotNull SpeechSynthesizer soundManager, @Nullable Function1<? super RouteObserverState, RouteObserverState> stateMapper) {
        this.routeObserver = routeObserverObject;
        this.soundManager = soundManager;
        // The cast only narrows the generic type; a null mapper is allowed and kept as null.
        this.stateMapper = (Function1<RouteObserverState, RouteObserverState>) stateMapper;
        // starts with an empty state built from all default values
        final BehaviorProcessor<RouteObserverState> subject = BehaviorProcessor.createDefault(new RouteObserverState(null, false, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, false, 0L, 0L, 0L, null, null, -1, 7, null));
        this.routeStateSubject = subject;
        this.routeState = RxExtensionsKt.subjectProperty(this.routeStateSubject);
    }

    /**
     * Static bridge so the function reference object inside updateState can reach the private
     * processDeltas.
     */
    public static final RouteObserverState callProcessDeltas(RouteStateHolder holder, RouteObserverState current, GuidanceState deltas) {
        return holder.processDeltas(current, deltas);
    }

    public static final Function1 getStateMapper(RouteStateHolder holder) {
        return holder.stateMapper;
    }

    public static final BehaviorProcessor getRouteStateSubject(RouteStateHolder holder) {
        return holder.routeStateSubject;
    }

    /**
     * Subscribes to the observer's delta stream and folds each delta into the state. The fold
     * restarts from a fresh default state, not from the state already held, so calling this twice
     * runs two independent folds that both publish to the same processor.
     */
    public final void updateState() {
        final Flowable deltaStream = this.routeObserver.observeInstructions();
        // Same default as the constructor; keep the two in step, or the first folded state will
        // differ from what subscribers saw at start.
        final RouteObserverState defaultState = new RouteObserverState(null, false, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, false, 0L, 0L, 0L, null, null, -1, 7, null);
        final class ProcessDeltas extends FunctionReference implements Function2<RouteObserverState, GuidanceState, RouteObserverState> {
            ProcessDeltas(RouteStateHolder holder) {
                super(2, holder);
            }

            @Override
            @NotNull
            public final RouteObserverState invoke(@NotNull RouteObserverState state, @NotNull GuidanceState deltas) {
                return RouteStateHolder.callProcessDeltas((RouteStateHolder)receiver, state, deltas);
            }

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

        final Function2 reducer = (Function2) new ProcessDeltas(this);
        // The scan seed is emitted first, so subscribers get the default state once more before
        // any real delta.
        deltaStream.b(defaultState, (BiFunction) new ReducerAdapter(reducer)).g((Function) new Function() {
            @Override
            public Object apply(final Object state) {
                return mapState((RouteObserverState)state);
            }

            @NotNull
            public final RouteObserverState mapState(@NotNull RouteObserverState it) {
                // The mapper is read on every emission, so a null mapper costs only this check.
                final Function1 mapper = RouteStateHolder.getStateMapper(RouteStateHolder.this);
                if (mapper != null) {
                    final RouteObserverState mapped = (RouteObserverState)mapper.invoke(it);
                    if (mapped != null) {
                        it = mapped;
                    }
                }
                return it;
            }
        }).b((Consumer)new Consumer() {
            @Override
            public void accept(final Object state) {
                publish((RouteObserverState)state);
            }

            public final void publish(final RouteObserverState state) {
                RouteStateHolder.getRouteStateSubject(RouteStateHolder.this).onNext(state);
            }
        }).q();
    }

    /**
     * Buffers without limit under backpressure, so a slow subscriber keeps every intermediate
     * state rather than only the latest one.
     */
    @NotNull
    public final Flowable<RouteObserverState> observeState() {
        final Flowable<RouteObserverState> buffered = this.routeStateSubject.onBackpressureBuffer();
        return buffered;
    }

    /**
     * Merges one delta into the current state. For most fields null means "unchanged", and a
     * sentinel value means "clear". The merge must build a new state and never change the current
     * one.
     */
    private final RouteObserverState processDeltas(final RouteObserverState current, final GuidanceState deltas) {
        final Optional<com.sysator.cor3sdk.objects.navigation.objects.Maneuver> maneuverUpdate = deltas.getManeuver();
        Maneuver maneuver;
        // A null Optional keeps the old maneuver, while a present but empty Optional clears it.
        // These two cases have to stay distinct.
        if (maneuverUpdate != null) {
            final com.sysator.cor3sdk.objects.navigation.objects.Maneuver instruction = maneuverUpdate.orNull();
            if (instruction != null) {
                final Integer exitNumber = deltas.getManeuverExitNumber();
                // Exit numbers of zero or below are stored as null. For example, exit 0 gives no
                // exit and exit 3 stays 3.
                maneuver = new Maneuver(instruction, (exitNumber != null && exitNumber > 0) ? exitNumber : null);
            }
            else {
                maneuver = null;
            }
        }
        else {
            maneuver = current.getManeuver();
        }
        // The raw message is not merged: a delta without it clears the previous message.
        final String lastMessageRaw = deltas.getLastMessageRaw();
        final Boolean reroutingUpdate = deltas.getReroutingRecommended();
        final boolean reroutingRecommended = (reroutingUpdate != null) ? reroutingUpdate : current.isReroutingRecommended();
        String lastRouteInstructionId;
        // "N" clears the last instruction id
        if (Intrinsics.areEqual(deltas.getLastRouteInstructionId(), (Object)"N")) {
            lastRouteInstructionId = null;
        }
        else {
            lastRouteInstructionId = deltas.getLastRouteInstructionId();
            if (lastRouteInstructionId == null) {
                lastRouteInstructionId = current.getLastRouteInstructionId();
            }
        }
        final Object distanceToManeuver = this.selectFloat(deltas.getDistanceToManeuver(), current.getDistanceToManeuver());
        final Float speedLimitUpdate = deltas.getSpeedLimit();
        // A speed limit of zero or below clears the limit. For example, 0.0 gives null and 50.0
        // stays 50.0.
        final Object speedLimit = (speedLimitUpdate != null) ? ((speedLimitUpdate <= 0.0f) ? null : speedLimitUpdate) : current.getSpeedLimit();
        Object currentStreets;
        if (deltas.getCurrentStreets() == null) {
            currentStreets = current.getCurrentStreets();
        }
        else {
            final List<com.sysator.cor3sdk.objects.navigation.objects.StreetInfo> currentStreetList = deltas.getCurrentStreets();
            final Iterable<com.sysator.cor3sdk.objects.navigation.objects.StreetInfo> currentStreetItems = currentStreetList;
            // The street lists are rebuilt from the delta as a whole, never merged element by
            // element; an empty list clears them.
            final Collection<StreetInfo> currentStreetCollection = new ArrayList<StreetInfo>(CollectionsKt.collectionSizeOrDefault(currentStreetItems, 10));
            for (final com.sysator.cor3sdk.objects.navigation.objects.StreetInfo streetInfo : currentStreetItems) {
                currentStreetCollection.add(this.mapWaypoint(streetInfo));
            }
            currentStreets = (List)currentStreetCollection;
        }
        Object nextStreets;
        if (deltas.getNextStreets() == null) {
            nextStreets = current.getNextStreets();
        }
        else {
            final List<com.sysator.cor3sdk.objects.navigation.objects.StreetInfo> nextStreetList = deltas.getNextStreets();
            final Iterable<com.sysator.cor3sdk.objects.navigation.objects.StreetInfo> nextStreetItems = nextStreetList;
            final Collection<StreetInfo> nextStreetCollection = new ArrayList<StreetInfo>(CollectionsKt.collectionSizeOrDefault(nextStreetItems, 10));
            for (final com.sysator.cor3sdk.objects.navigation.objects.StreetInfo streetInfo : nextStreetItems) {
                nextStreetCollection.add(this.mapWaypoint(streetInfo));
            }
            nextStreets = (List)nextStreetCollection;
        }
        final String currentStreetNameUpdate = deltas.getCurrentStreetName();
        final String currentStreetName = (currentStreetNameUpdate == null) ? current.getCurrentStreetName() : currentStreetNameUpdate;
        final String nextStreetNameUpdate = deltas.getNextStreetName();
        final String nextStreetName = (nextStreetNameUpdate == null) ? current.getNextStreetName() : nextStreetNameUpdate;
        final Boolean tunnelModeUpdate = deltas.getTunnelMode();
        final boolean tunnelMode = (tunnelModeUpdate != null) ? tunnelModeUpdate : current.isTunnelMode();
        final Object instructionIndex = this.selectInteger(deltas.getInstructionIndex(), current.getInstructionIndex());
        String translatedManeuver;
        // The maneuver is translated again only when both the id and the raw message arrive in the
        // same delta; otherwise the old translation stays, even if the id was cleared with "N".
        if (deltas.getLastRouteInstructionId() != null && deltas.getLastMessageRaw() != null) {
            translatedManeuver = this.soundManager.translate(deltas.getLastMessageRaw());
        }
        else {
            translatedManeuver = current.getTranslatedManeuver();
        }
        Object instructions;
        if (deltas.getInstructions() == null) {
            instructions = current.getInstructions();
        }
        else {
            final List<com.sysator.cor3sdk.objects.navigation.objects.Instruction> instructionList = deltas.getInstructions();
            final Iterable<com.sysator.cor3sdk.objects.navigation.objects.Instruction> instructionItems = instructionList;
            final Collection<Instruction> instructionCollection = new ArrayList<Instruction>(CollectionsKt.collectionSizeOrDefault(instructionItems, 10));
            for (final com.sysator.cor3sdk.objects.navigation.objects.Instruction instruction : instructionItems) {
                final String id = instruction.getId();
                final com.sysator.cor3sdk.objects.navigation.objects.Maneuver instructionManeuver = instruction.getManeuver();
                final float distance = instruction.getDistance();
                final Integer exitNumberUpdate = instruction.getExitNumber();
                // Per-instruction exit numbers follow the same rule as the current maneuver: zero
                // or below becomes null.
                final Integer exitNumber = (exitNumberUpdate != null && exitNumberUpdate > 0) ? exitNumberUpdate : null;
                final String streetName = instruction.getStreetName();
                instructionCollection.add(new Instruction(id, instructionManeuver, distance, exitNumber, streetName));
            }
            instructions = (List)instructionCollection;
        }
        final Object remainingDistance = this.selectFloat(deltas.getRemainingDistance(), current.getRemainingDistance());
        final Object remainingTime = this.selectFloat(deltas.getRemainingTime(), current.getRemainingTime());
        final Object distanceToStop = this.selectFloat(deltas.getDistanceToStop(), current.getDistanceToStop());
        final Object timeToStop = this.selectFloat(deltas.getTimeToStop(), current.getTimeToStop());
        final Object currentSpeed = this.selectFloat(deltas.getCurrentSpeed(), current.getCurrentSpeed());
        final Object averageSpeed = this.selectFloat(deltas.getAverageSpeed(), current.getAverageSpeed());
        Object lanes;
        if (deltas.getLanes() == null) {
            lanes = current.getLanes();
        }
        else {
            lanes = deltas.getLanes();
        }
        Object signpostExit;
        if (deltas.getSignpostExit() == null) {
            signpostExit = current.getSignpostExit();
        }
        else {
            signpostExit = deltas.getSignpostExit();
        }
        Object signpostDirections;
        if (deltas.getSignpostDirections() == null) {
            signpostDirections = current.getSignpostDirections();
        }
        else {
            signpostDirections = deltas.getSignpostDirections();
        }
        Object signpostRoads;
        if (deltas.getSignpostRoads() == null) {
            signpostRoads = current.getSignpostRoads();
        }
        else {
            signpostRoads = deltas.getSignpostRoads();
        }
        final Boolean abortUpdate = deltas.getShouldAbortNavigation();
        final boolean shouldAbortNavigation = (abortUpdate != null) ? abortUpdate : current.getShouldAbortNavigation();
        final Boolean uTurnUpdate = deltas.getUTurnRecommended();
        final boolean uTurnRecommended = (uTurnUpdate != null) ? uTurnUpdate : current.isUTurnRecommended();
        final Boolean gpsUpdate = deltas.getGpsSignalLost();
        final boolean gpsSignalLost = (gpsUpdate == null) ? current.isGpsSignalLost() : gpsUpdate;
        Object countryCode;
        if (deltas.getCountryCode() == null) {
            countryCode = current.getCountryCode();
        }
        else {
            countryCode = deltas.getCountryCode();
        }
        Object roadShields;
        if (deltas.getRoadShields() == null) {
            roadShields = current.getRoadShields();
        }
        else {
            roadShields = deltas.getRoadShields();
        }
        final Boolean tollRoadUpdate = deltas.getTollRoad();
        final boolean tollRoad = (tollRoadUpdate != null) ? tollRoadUpdate : current.isTollRoad();
        final Long movingTimeUpdate = deltas.getMovingTime();
        final long movingTime = (movingTimeUpdate != null) ? movingTimeUpdate : current.getMovingTime();
        final Long stoppedTimeUpdate = deltas.getStoppedTime();
        final long stoppedTime = (stoppedTimeUpdate != null) ? stoppedTimeUpdate : current.getStoppedTime();
        final Long totalDistanceUpdate = deltas.getTotalDistance();
        final long totalDistance = (totalDistanceUpdate != null) ? totalDistanceUpdate : current.getTotalDistance();
        Object elevation;
        if (deltas.getElevation() == null) {
            elevation = current.getElevation();
        }
        else {
            elevation = deltas.getElevation();
        }
        Object warnings;
        if (deltas.getWarnings() == null) {
            warnings = current.getWarnings();
        }
        else {
            warnings = deltas.getWarnings();
        }
        return new RouteObserverState(lastMessageRaw, reroutingRecommended, lastRouteInstructionId, (Float)distanceToManeuver, (Float)speedLimit, (List)currentStreets, currentStreetName, (List)nextStreets, nextStreetName, tunnelMode, maneuver, (Integer)instructionIndex, translatedManeuver, (List)instructions, (Float)remainingDistance, (Float)remainingTime, (Float)distanceToStop, (Float)timeToStop, (Float)currentSpeed, (Float)averageSpeed, (List)lanes, (String)signpostExit, (List)signpostDirections, (List)signpostRoads, shouldAbortNavigation, uTurnRecommended, gpsSignalLost, (String)countryCode, (List)roadShields, tollRoad, movingTime, stoppedTime, totalDistance, (Float)elevation, (List)warnings);
    }

    /**
     * Copies the street fields one to one into the app's own StreetInfo model.
     */
    private final StreetInfo mapWaypoint(@NotNull final com.sysator.cor3sdk.objects.navigation.objects.StreetInfo streetInfo) {
        return new StreetInfo(streetInfo.getName(), streetInfo.getNumber(), streetInfo.getType(), streetInfo.getIcon());
    }

    // a negative value clears the field, a missing one keeps the fallback
    private final Float selectFloat(final Float value, final Float fallback) {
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

    @NotNull
    public final RouteObserverState getRouteState() {
        // Reads the current value from the processor through the property delegate.
        return (RouteObserverState) this.routeState.getValue(this, RouteStateHolder.routeStateProperties[0]);
    }
}
