/*
 * Holds one snapshot of navigation guidance values (speeds, distances, times, street and area
 * names, lanes, signposts and several flags), and every field is a nullable reference, so null is
 * a valid state for each one. Instances come from the 36-argument constructor, either directly or
 * through the bitmask constructor, which nulls chosen arguments before delegating; the no-argument
 * constructor uses those masks to build an all-null state. With no setters, each field keeps the
 * reference it was given. equals, hashCode and toString walk the same fields in declaration order,
 * so a new field must be added to the constructors, masks and all three methods together.
 */
package com.sysator.guidance.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.List;

import com.sysator.common.base.optional.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Default Java serialization writes all 36 fields, so writeObject fails with
 * NotSerializableException if any field, or any element inside a list field, or the Optional
 * wrapper, holds an object whose class is not serializable.
 */
public final class GuidanceState implements Serializable {

    @Nullable
    private final String rawMessage;
    @Nullable
    private final String routeInstructionId;
    /**
     * Numeric and flag fields use wrapper types so that null stays distinct from 0, 0.0f or false;
     * unboxing one of them while it is null, for instance in arithmetic or an if test, throws
     * NullPointerException.
     */
    @Nullable
    private final Float currentSpeed;
    @Nullable
    private final Float legalSpeedLimit;
    @Nullable
    private final List<StreetInfo> destinationStreetInfo;
    @Nullable
    private final String currentStreetName;
    @Nullable
    private final List<StreetInfo> currentStreetInfo;
    @Nullable
    private final String countryCode;
    @Nullable
    private final Integer instructionVisibilityCount;
    @Nullable
    private final Boolean tunnelMode;
    /**
     * Absence has two levels here: the field itself may be null, and when set it is an Optional
     * whose own equals and hashCode decide how two instructions compare.
     */
    @Nullable
    private final Optional<Maneuver> instruction;
    @Nullable
    private final Integer turnNumber;
    @Nullable
    private final List<Instruction> followingInstructions;
    @Nullable
    private final Float distanceToInstruction;
    @Nullable
    private final Float distanceToDestination;
    @Nullable
    private final Float delayToDestination;
    @Nullable
    private final Float timeToDestination;
    @Nullable
    private final Float timeToInstruction;
    @Nullable
    private final Float progressToInstruction;
    /**
     * The list may be null or empty; Lane objects built through their constructor each carry at
     * least one direction.
     */
    @Nullable
    private final List<Lane> laneInfo;

    @Nullable
    private final String towards;

    @Nullable
    private final List<String> activeSignposts;
    @Nullable
    private final List<String> inactiveSignposts;
    @Nullable
    private final Boolean shouldAbortNavigation;
    @Nullable
    private final Boolean uTurnRecommended;
    @Nullable
    private final Boolean gpsSignalLost;

    @Nullable
    private final Boolean reroutingRecommended;
    /**
     * Compared element by element with Float.equals, so the order and count of entries both
     * matter.
     */
    @Nullable
    private final List<Float> distanceToInstructions;
    @Nullable
    private final String currentAreaId;
    /**
     * Nested lists are compared deeply because List.equals calls equals on each inner list, so
     * outer and inner order both matter: [[A, B]] does not equal [[B, A]].
     */
    @Nullable
    private final List<List<String>> nextIntersectionStreets;
    @Nullable
    private final Boolean tollRoad;
    @Nullable
    private final Long movingTime;
    @Nullable
    private final Long stoppedTime;
    @Nullable
    private final Long totalDistance;

    @Nullable
    private final Float travelledDistance;

    @Nullable
    private final List<String> activeJunctionViews;

    /**
     * Assigns every argument directly with no validation and no copying, so any mix of nulls is
     * accepted and each list field is the caller's own object; a later change to such a list
     * changes what the getters return and what equals and hashCode compute.
     */
    public GuidanceState(@Nullable String rawMessage, @Nullable String routeInstructionId,
                         @Nullable Float currentSpeed, @Nullable Float legalSpeedLimit,
                         @Nullable List<StreetInfo> destinationStreetInfo,
                         @Nullable String currentStreetName, @Nullable List<StreetInfo> currentStreetInfo,
                         @Nullable String countryCode, @Nullable Integer instructionVisibilityCount,
                         @Nullable Boolean tunnelMode,
                         @Nullable Optional<Maneuver> instruction, @Nullable Integer turnNumber,
                         @Nullable List<Instruction> followingInstructions, @Nullable Float distanceToInstruction,
                         @Nullable Float distanceToDestination, @Nullable Float delayToDestination,
                         @Nullable Float timeToDestination, @Nullable Float timeToInstruction,
                         @Nullable Float progressToInstruction, @Nullable List<Lane> laneInfo,
                         @Nullable String towards, @Nullable List<String> activeSignposts,
                         @Nullable List<String> inactiveSignposts, @Nullable Boolean shouldAbortNavigation,
                         @Nullable Boolean uTurnRecommended, @Nullable Boolean gpsSignalLost,
                         @Nullable Boolean reroutingRecommended, @Nullable List<Float> distanceToInstructions,
                         @Nullable String currentAreaId,
                         @Nullable List<? extends List<String>> nextIntersectionStreets,
                         @Nullable Boolean tollRoad,
                         @Nullable Long movingTime, @Nullable Long stoppedTime,
                         @Nullable Long totalDistance,
                         @Nullable Float travelledDistance,
                         @Nullable List<String> activeJunctionViews) {

        this.rawMessage = rawMessage;
        this.routeInstructionId = routeInstructionId;
        this.currentSpeed = currentSpeed;
        this.legalSpeedLimit = legalSpeedLimit;
        this.destinationStreetInfo = destinationStreetInfo;
        this.currentStreetName = currentStreetName;
        this.currentStreetInfo = currentStreetInfo;
        this.countryCode = countryCode;
        this.instructionVisibilityCount = instructionVisibilityCount;
        this.tunnelMode = tunnelMode;
        this.instruction = instruction;
        this.turnNumber = turnNumber;
        this.followingInstructions = followingInstructions;
        this.distanceToInstruction = distanceToInstruction;
        this.distanceToDestination = distanceToDestination;
        this.delayToDestination = delayToDestination;
        this.timeToDestination = timeToDestination;
        this.timeToInstruction = timeToInstruction;
        this.progressToInstruction = progressToInstruction;
        this.laneInfo = laneInfo;
        this.towards = towards;
        this.activeSignposts = activeSignposts;
        this.inactiveSignposts = inactiveSignposts;
        this.shouldAbortNavigation = shouldAbortNavigation;
        this.uTurnRecommended = uTurnRecommended;
        this.gpsSignalLost = gpsSignalLost;
        this.reroutingRecommended = reroutingRecommended;
        this.distanceToInstructions = distanceToInstructions;
        this.currentAreaId = currentAreaId;
        // The cast only narrows the declared type from List<? extends List<String>> to
        // List<List<String>>; it is unchecked at runtime and keeps the very same object.
        this.nextIntersectionStreets = (List<List<String>>) (List) nextIntersectionStreets;
        this.tollRoad = tollRoad;
        this.movingTime = movingTime;
        this.stoppedTime = stoppedTime;
        this.totalDistance = totalDistance;
        this.travelledDistance = travelledDistance;
        this.activeJunctionViews = activeJunctionViews;
    }

    // Each set bit in the masks replaces the matching argument with null.
    public GuidanceState(String rawMessage, String routeInstructionId, Float currentSpeed, Float legalSpeedLimit,
                         List destinationStreetInfo, String currentStreetName, List currentStreetInfo,
                         String countryCode, Integer instructionVisibilityCount, Boolean tunnelMode,
                         Optional instruction, Integer turnNumber, List followingInstructions,
                         Float distanceToInstruction, Float distanceToDestination, Float delayToDestination,
                         Float timeToDestination, Float timeToInstruction, Float progressToInstruction,
                         List laneInfo, String towards, List activeSignposts, List inactiveSignposts,
                         Boolean shouldAbortNavigation, Boolean uTurnRecommended, Boolean gpsSignalLost,
                         Boolean reroutingRecommended, List distanceToInstructions, String currentAreaId,
                         List nextIntersectionStreets, Boolean tollRoad, Long movingTime, Long stoppedTime,
                         Long totalDistance, Float travelledDistance, List activeJunctionViews,
                         int mask, int mask2, DefaultConstructorMarker marker) {
        // Bit k of mask, counting from 0, controls parameter k+1, from rawMessage up to movingTime
        // at 0x80000000, and bits 0x1 to 0x8 of mask2 control stoppedTime, totalDistance,
        // travelledDistance and activeJunctionViews. For example mask = 0x6 with mask2 = 0 nulls
        // only routeInstructionId and currentSpeed. 0x80000000 is a negative int literal, but the
        // & test still picks out the top bit. The marker argument is not read; it only keeps this
        // signature apart from the main constructor's.
        this((mask & 1) != 0 ? null : rawMessage, (mask & 2) != 0 ? null : routeInstructionId,
                (mask & 4) != 0 ? null : currentSpeed, (mask & 8) != 0 ? null : legalSpeedLimit,
                (mask & 0x10) != 0 ? null : destinationStreetInfo, (mask & 0x20) != 0 ? null : currentStreetName,
                (mask & 0x40) != 0 ? null : currentStreetInfo, (mask & 0x80) != 0 ? null : countryCode,
                (mask & 0x100) != 0 ? null : instructionVisibilityCount, (mask & 0x200) != 0 ? null : tunnelMode,
                (mask & 0x400) != 0 ? null : instruction, (mask & 0x800) != 0 ? null : turnNumber,
                (mask & 0x1000) != 0 ? null : followingInstructions,
                (mask & 0x2000) != 0 ? null : distanceToInstruction,
                (mask & 0x4000) != 0 ? null : distanceToDestination,
                (mask & 0x8000) != 0 ? null : delayToDestination,
                (mask & 0x10000) != 0 ? null : timeToDestination,
                (mask & 0x20000) != 0 ? null : timeToInstruction,
                (mask & 0x40000) != 0 ? null : progressToInstruction,
                (mask & 0x80000) != 0 ? null : laneInfo, (mask & 0x100000) != 0 ? null : towards,
                (mask & 0x200000) != 0 ? null : activeSignposts, (mask & 0x400000) != 0 ? null : inactiveSignposts,
                (mask & 0x800000) != 0 ? null : shouldAbortNavigation,
                (mask & 0x1000000) != 0 ? null : uTurnRecommended, (mask & 0x2000000) != 0 ? null : gpsSignalLost,
                (mask & 0x4000000) != 0 ? null : reroutingRecommended,
                (mask & 0x8000000) != 0 ? null : distanceToInstructions,
                (mask & 0x10000000) != 0 ? null : currentAreaId,
                (mask & 0x20000000) != 0 ? null : nextIntersectionStreets,
                (mask & 0x40000000) != 0 ? null : tollRoad, (mask & 0x80000000) != 0 ? null : movingTime,
                (mask2 & 1) != 0 ? null : stoppedTime, (mask2 & 2) != 0 ? null : totalDistance,
                (mask2 & 4) != 0 ? null : travelledDistance, (mask2 & 8) != 0 ? null : activeJunctionViews);
    }

    @Nullable
    public final String getRawMessage() {
        return this.rawMessage;
    }

    @Nullable
    public final String getRouteInstructionId() {
        return this.routeInstructionId;
    }

    @Nullable
    public final Float getCurrentSpeed() {
        return this.currentSpeed;
    }

    @Nullable
    public final Float getLegalSpeedLimit() {
        return this.legalSpeedLimit;
    }

    @Nullable
    public final List<StreetInfo> getDestinationStreetInfo() {
        return this.destinationStreetInfo;
    }

    @Nullable
    public final String getCurrentStreetName() {
        return this.currentStreetName;
    }

    @Nullable
    public final List<StreetInfo> getCurrentStreetInfo() {
        return this.currentStreetInfo;
    }

    @Nullable
    public final String getCountryCode() {
        return this.countryCode;
    }

    @Nullable
    public final Integer getInstructionVisibilityCount() {
        return this.instructionVisibilityCount;
    }

    /**
     * Returns the boxed Boolean, so writing if (state.isTunnelMode()) unboxes it and throws
     * NullPointerException when the field is null; Boolean.TRUE.equals(state.isTunnelMode())
     * treats null as false instead. The other Boolean getters behave the same way.
     */
    @Nullable
    public final Boolean isTunnelMode() {
        return this.tunnelMode;
    }

    /**
     * May return null rather than an Optional, so callers need a null check before calling
     * anything on the result.
     */
    @Nullable
    public final Optional<Maneuver> getInstruction() {
        return this.instruction;
    }

    @Nullable
    public final Integer getTurnNumber() {
        return this.turnNumber;
    }

    @Nullable
    public final List<Instruction> getFollowingInstructions() {
        return this.followingInstructions;
    }

    @Nullable
    public final Float getDistanceToInstruction() {
        return this.distanceToInstruction;
    }

    @Nullable
    public final Float getDistanceToDestination() {
        return this.distanceToDestination;
    }

    @Nullable
    public final Float getDelayToDestination() {
        return this.delayToDestination;
    }

    @Nullable
    public final Float getTimeToDestination() {
        return this.timeToDestination;
    }

    @Nullable
    public final Float getTimeToInstruction() {
        return this.timeToInstruction;
    }

    @Nullable
    public final Float getProgressToInstruction() {
        return this.progressToInstruction;
    }

    /**
     * Returns the stored list object itself, so callers read the same list that equals and
     * hashCode use, and any change they make to a mutable list shows up in this state.
     */
    @Nullable
    public final List<Lane> getLaneInfo() {
        return this.laneInfo;
    }

    @Nullable
    public final String getTowards() {
        return this.towards;
    }

    @Nullable
    public final List<String> getActiveSignposts() {
        return this.activeSignposts;
    }

    @Nullable
    public final List<String> getInactiveSignposts() {
        return this.inactiveSignposts;
    }

    @Nullable
    public final Boolean isShouldAbortNavigation() {
        return this.shouldAbortNavigation;
    }

    @Nullable
    public final Boolean isUTurnRecommended() {
        return this.uTurnRecommended;
    }

    @Nullable
    public final Boolean isGpsSignalLost() {
        return this.gpsSignalLost;
    }

    @Nullable
    public final Boolean isReroutingRecommended() {
        return this.reroutingRecommended;
    }

    @Nullable
    public final String getCurrentAreaId() {
        return this.currentAreaId;
    }

    /**
     * Returns the List<List<String>> view made by the constructor's cast, which is the same object
     * the caller passed in.
     */
    @Nullable
    public final List<List<String>> getNextIntersectionStreets() {
        return this.nextIntersectionStreets;
    }

    @Nullable
    public final Boolean isTollRoad() {
        return this.tollRoad;
    }

    @Nullable
    public final Long getMovingTime() {
        return this.movingTime;
    }

    @Nullable
    public final Long getStoppedTime() {
        return this.stoppedTime;
    }

    /**
     * totalDistance is a Long while travelledDistance is a Float, so comparing or combining the
     * two needs an explicit conversion and a null check on each.
     */
    @Nullable
    public final Long getTotalDistance() {
        return this.totalDistance;
    }

    @Nullable
    public final Float getTravelledDistance() {
        return this.travelledDistance;
    }

    @Nullable
    public final List<String> getActiveJunctionViews() {
        return this.activeJunctionViews;
    }

    /**
     * Passes mask = -1 (all 32 bits set) and mask2 = 15 (binary 1111), so every one of the 36
     * arguments is replaced by null and the null values passed alongside are never used. The
     * result equals any other all-null GuidanceState and its hashCode is 0, since each null field
     * adds 0 and 0 × 31 stays 0.
     */
    public GuidanceState() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                null, null, null, -1, 15, null);
    }

    /**
     * Two states are equal when they are the same object, or when the other is a GuidanceState and
     * all 36 fields match under Intrinsics.areEqual, which treats two nulls as equal and otherwise
     * calls equals on this side's value. Float fields therefore use Float.equals, so NaN matches
     * NaN while 0.0f and -0.0f do not, and list fields use List.equals, which needs the same size
     * and order.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            GuidanceState other;
            // A null argument fails instanceof, so equals(null) returns false.
            if (o instanceof GuidanceState) {
                other = (GuidanceState) o;
                if (Intrinsics.areEqual(this.rawMessage, other.rawMessage) && Intrinsics.areEqual(this.routeInstructionId,
                        other.routeInstructionId) && Intrinsics.areEqual(this.currentSpeed,
                        other.currentSpeed) && Intrinsics.areEqual(this.legalSpeedLimit,
                        other.legalSpeedLimit) && Intrinsics.areEqual(this.destinationStreetInfo,
                        other.destinationStreetInfo) && Intrinsics.areEqual(this.currentStreetName,
                        other.currentStreetName) && Intrinsics.areEqual(this.currentStreetInfo,
                        other.currentStreetInfo) && Intrinsics.areEqual(this.countryCode,
                        other.countryCode) && Intrinsics.areEqual(this.instructionVisibilityCount,
                        other.instructionVisibilityCount) && Intrinsics.areEqual(this.tunnelMode,
                        other.tunnelMode) && Intrinsics.areEqual(this.instruction,
                        other.instruction) && Intrinsics.areEqual(this.turnNumber,
                        other.turnNumber) && Intrinsics.areEqual(this.followingInstructions,
                        other.followingInstructions) && Intrinsics.areEqual(this.distanceToInstruction,
                        other.distanceToInstruction) && Intrinsics.areEqual(this.distanceToDestination,
                        other.distanceToDestination) && Intrinsics.areEqual(this.delayToDestination,
                        other.delayToDestination) && Intrinsics.areEqual(this.timeToDestination,
                        other.timeToDestination) && Intrinsics.areEqual(this.timeToInstruction,
                        other.timeToInstruction) && Intrinsics.areEqual(this.progressToInstruction,
                        other.progressToInstruction) && Intrinsics.areEqual(this.laneInfo,
                        other.laneInfo) && Intrinsics.areEqual(this.towards,
                        other.towards) && Intrinsics.areEqual(this.activeSignposts,
                        other.activeSignposts) && Intrinsics.areEqual(this.inactiveSignposts,
                        other.inactiveSignposts) && Intrinsics.areEqual(this.shouldAbortNavigation, other.shouldAbortNavigation) && Intrinsics.areEqual(this.uTurnRecommended, other.uTurnRecommended) && Intrinsics.areEqual(this.gpsSignalLost,
                        other.gpsSignalLost) && Intrinsics.areEqual(this.reroutingRecommended,
                        other.reroutingRecommended) && Intrinsics.areEqual(this.distanceToInstructions,
                        other.distanceToInstructions) && Intrinsics.areEqual(this.currentAreaId, other.currentAreaId) && Intrinsics.areEqual(this.nextIntersectionStreets,
                        other.nextIntersectionStreets) && Intrinsics.areEqual(this.tollRoad, other.tollRoad) && Intrinsics.areEqual(this.movingTime,
                        other.movingTime)) {
                    // stoppedTime is compared with an explicit null branch, but the outcome is the
                    // same as Intrinsics.areEqual: a null value on this side matches only a null
                    // on the other side.
                    boolean stoppedTimeEqual;
                    if (this.stoppedTime == null) {
                        stoppedTimeEqual = other.stoppedTime == null;
                    } else {
                        stoppedTimeEqual = Intrinsics.areEqual(this.stoppedTime, other.stoppedTime);
                    }

                    // Only after the first 32 fields match do stoppedTime and the last three
                    // fields decide the result.
                    if (stoppedTimeEqual && Intrinsics.areEqual(this.totalDistance, other.totalDistance) && Intrinsics.areEqual(this.travelledDistance, other.travelledDistance) && Intrinsics.areEqual(this.activeJunctionViews, other.activeJunctionViews)) {
                        return true;
                    }
                }
            }

            // Reached when o is not a GuidanceState or when some field differs; each && chain
            // stops at the first mismatch.
            return false;
        } else {
            // The same reference returns true at once, before any field is read.
            return true;
        }
    }

    /**
     * Combines the 36 fields in the same order as equals by multiplying by 31 and adding each
     * field's hash, with a null field adding 0 and int overflow simply wrapping. Every field that
     * equals compares also feeds this value, so equal states give equal hashes. With only
     * rawMessage set, hash h, the result is h × 31^35 wrapped to 32 bits: one multiply after
     * rawMessage, then one before each of the 34 later fields.
     */
    @Override
    public int hashCode() {
        // The first two fields are folded into one step: rawMessage's hash times 31 plus
        // routeInstructionId's hash.
        int fieldHash = this.rawMessage != null ? this.rawMessage.hashCode() : 0;
        fieldHash *= 31;
        int result = fieldHash + (this.routeInstructionId != null ? this.routeInstructionId.hashCode() : 0);
        result *= 31;
        fieldHash = this.currentSpeed != null ? this.currentSpeed.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.legalSpeedLimit != null ? this.legalSpeedLimit.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.destinationStreetInfo != null ? this.destinationStreetInfo.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.currentStreetName != null ? this.currentStreetName.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.currentStreetInfo != null ? this.currentStreetInfo.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.countryCode != null ? this.countryCode.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.instructionVisibilityCount != null ? this.instructionVisibilityCount.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.tunnelMode != null ? this.tunnelMode.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.instruction != null ? this.instruction.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.turnNumber != null ? this.turnNumber.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.followingInstructions != null ? this.followingInstructions.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.distanceToInstruction != null ? this.distanceToInstruction.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.distanceToDestination != null ? this.distanceToDestination.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.delayToDestination != null ? this.delayToDestination.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.timeToDestination != null ? this.timeToDestination.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.timeToInstruction != null ? this.timeToInstruction.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.progressToInstruction != null ? this.progressToInstruction.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.laneInfo != null ? this.laneInfo.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.towards != null ? this.towards.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.activeSignposts != null ? this.activeSignposts.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.inactiveSignposts != null ? this.inactiveSignposts.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.shouldAbortNavigation != null ? this.shouldAbortNavigation.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.uTurnRecommended != null ? this.uTurnRecommended.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.gpsSignalLost != null ? this.gpsSignalLost.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.reroutingRecommended != null ? this.reroutingRecommended.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.distanceToInstructions != null ? this.distanceToInstructions.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.currentAreaId != null ? this.currentAreaId.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.nextIntersectionStreets != null ? this.nextIntersectionStreets.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.tollRoad != null ? this.tollRoad.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.movingTime != null ? this.movingTime.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.stoppedTime != null ? this.stoppedTime.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.totalDistance != null ? this.totalDistance.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.travelledDistance != null ? this.travelledDistance.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        // The last field is added with no multiply after it, so activeJunctionViews contributes
        // its hash unscaled.
        return result + (this.activeJunctionViews != null ? this.activeJunctionViews.hashCode() : 0);
    }

    /**
     * Prints every field as name=value in declaration order, using each value's own toString and
     * the text null for null fields. The label is RouteObserverStateDeltas rather than
     * GuidanceState, so searches of logged output need that text.
     */
    @Override
    @NotNull
    public String toString() {
        return "RouteObserverStateDeltas(rawMessage=" + this.rawMessage
                + ", routeInstructionId=" + this.routeInstructionId
                + ", currentSpeed=" + this.currentSpeed + ", legalSpeedLimit=" + this.legalSpeedLimit
                + ", destinationStreetInfo=" + this.destinationStreetInfo +
                ", currentStreetName=" + this.currentStreetName
                + ", currentStreetInfo=" + this.currentStreetInfo + ", countryCode=" +
                this.countryCode + ", instructionVisibilityCount=" + this.instructionVisibilityCount
                + ", tunnelMode=" + this.tunnelMode + ", instruction=" + this.instruction
                + ", turnNumber=" + this.turnNumber + ", followingInstructions=" +
                this.followingInstructions + ", distanceToInstruction="
                + this.distanceToInstruction + ", distanceToDestination=" + this.distanceToDestination
                + ", delayToDestination=" + this.delayToDestination + ", timeToDestination="
                + this.timeToDestination + ", timeToInstruction=" + this.timeToInstruction
                + ", progressToInstruction=" + this.progressToInstruction
                + ", laneInfo=" + this.laneInfo + ", towards=" + this.towards + ", activeSignposts="
                + this.activeSignposts + ", inactiveSignposts=" + this.inactiveSignposts
                + ", shouldAbortNavigation=" + this.shouldAbortNavigation + ", uTurnRecommended="
                + this.uTurnRecommended + ", gpsSignalLost=" + this.gpsSignalLost
                + ", reroutingRecommended=" + this.reroutingRecommended + ", distanceToInstructions="
                + this.distanceToInstructions + ", currentAreaId=" + this.currentAreaId
                + ", nextIntersectionStreets=" + this.nextIntersectionStreets
                + ", tollRoad=" + this.tollRoad + ", movingTime=" + this.movingTime
                + ", stoppedTime=" + this.stoppedTime + ", totalDistance=" + this.totalDistance
                + ", travelledDistance=" + this.travelledDistance
                + ", activeJunctionViews=" + this.activeJunctionViews + ")";
    }
}
