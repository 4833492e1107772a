/*
 * Holds a snapshot of guidance values (speeds, distances, times, street, lane and signpost lists,
 * and status flags) as thirty-five fields that the constructor sets and plain getters read. The
 * three constructors all end in the primary one. The no-argument constructor passes all-set bit
 * masks to the default-arguments constructor, which replaces each flagged argument with null,
 * false, 0L or an empty list and then delegates to the primary. equals, hashCode and toString each
 * walk every field in declaration order, so snapshots whose field values are equal compare equal
 * and hash alike. Lists are kept as the caller's own references, so changing one after
 * construction changes what this object reports and how it hashes.
 */
package com.sysator.common.services.guidance.state;

import java.io.Serializable;
import java.util.List;

import com.sysator.guidance.model.Lane;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Serializable, so Java serialization writes all thirty-five non-transient fields.
 * Element types such as StreetInfo, Instruction, Maneuver and Lane must also be serializable for
 * that to succeed.
 */
public final class RouteObserverState implements Serializable {

    /**
     * Null when no value was given; the no-argument constructor leaves it null. It is the first
     * field equals compares and the first term in hashCode.
     */
    @Nullable private final String lastMessageRaw;

    private final boolean reroutingRecommended;

    @Nullable private final String lastRouteInstructionId;

    /**
     * Boxed Float, so null can mean no value apart from zero. equals compares it through
     * Float.equals, which treats NaN as equal to NaN and 0.0f as different from -0.0f.
     */
    @Nullable private final Float currentSpeed;

    @Nullable private final Float speedLimit;

    /**
     * Never null, because the primary constructor checks it. The default-arguments constructor
     * substitutes an empty list when bit 32 of mask is set.
     */
    @NotNull private final List<StreetInfo> destinationStreetInfo;

    @Nullable private final String currentStreet;

    @NotNull private final List<StreetInfo> currentStreetInfo;

    @Nullable private final String countryCode;

    private final boolean tunnelMode;

    /**
     * Unlike the other fields it is not final, but no method shown here reassigns it after the
     * constructor runs. It still takes part in equals and hashCode through Maneuver's own methods.
     */
    @Nullable private Maneuver maneuver;

    @Nullable private final Integer instructionVisibilityCount;

    @Nullable private final String translatedManeuver;

    /**
     * Never null, because the primary constructor checks it. It defaults to an empty list under
     * bit 8192 of mask and is compared element by element through List.equals.
     */
    @NotNull private final List<Instruction> followingInstructions;

    @Nullable private final Float distanceToInstruction;

    @Nullable private final Float distanceToDestination;

    @Nullable private final Float delayToDestination;

    @Nullable private final Float timeToDestination;

    @Nullable private final Float timeToInstruction;

    @Nullable private final Float progressToInstruction;

    /**
     * Holds Lane objects from the guidance model package. It is checked non-null at construction
     * and defaults to an empty list under bit 1048576 of mask.
     */
    @NotNull private final List<Lane> lanes;

    @Nullable private final String towards;

    /**
     * Active and inactive signposts are two separate non-null lists. Each takes part in equality
     * on its own, so moving a string from one list to the other changes equals and hashCode.
     */
    @NotNull private final List<String> activeSignposts;

    @NotNull private final List<String> inactiveSignposts;

    private final boolean shouldAbortNavigation;

    private final boolean isUTurnRecommended;

    private final boolean gpsSignalLost;

    @Nullable private final String currentAreaId;

    /**
     * A list of string lists. Equality therefore compares outer and inner lists element by
     * element, and the hash combines the hash codes of the nested lists.
     */
    @NotNull private final List<List<String>> nextIntersectionStreets;

    private final boolean tollRoad;

    /**
     * Primitive long, so it cannot be null. movingTime and stoppedTime default to 0L under the two
     * highest bits of mask, and totalDistance defaults under bit 1 of mask2.
     */
    private final long movingTime;

    private final long stoppedTime;

    private final long totalDistance;

    /**
     * Unlike totalDistance, which is a primitive long, this is a nullable Float; null here stays
     * distinct from a travelled distance of zero.
     */
    @Nullable private final Float travelledDistance;

    /**
     * The last field, and the third default controlled by mask2 (bit 4). That is why the
     * no-argument constructor passes 7 as mask2 to cover all three trailing parameters.
     */
    @NotNull private final List<String> activeJunctionViews;
    /**
     * Returns the same field as isGpsSignalLost, so both accessors always agree.
     */
    public final boolean hasLostGpsSignal() {
		return this.gpsSignalLost;
	}

    /**
     * Primary constructor. The eight list parameters are checked first with Kotlin's
     * Intrinsics.checkParameterIsNotNull, which throws naming the parameter, so no field is
     * assigned when a list is null. Nullable Floats, Strings and the Maneuver are accepted as
     * given.
     */
    public RouteObserverState(@Nullable String lastMessageRaw, boolean reroutingRecommended, @Nullable String lastRouteInstructionId, @Nullable Float currentSpeed, @Nullable Float speedLimit, @NotNull List<StreetInfo> destinationStreetInfo, @Nullable String currentStreet, @NotNull List<StreetInfo> currentStreetInfo, @Nullable String countryCode, boolean tunnelMode, @Nullable Maneuver maneuver, @Nullable Integer instructionVisibilityCount, @Nullable String translatedManeuver, @NotNull List<Instruction> followingInstructions, @Nullable Float distanceToInstruction, @Nullable Float distanceToDestination, @Nullable Float delayToDestination, @Nullable Float timeToDestination, @Nullable Float timeToInstruction, @Nullable Float progressToInstruction, @NotNull List<Lane> lanes, @Nullable String towards, @NotNull List<String> activeSignposts, @NotNull List<String> inactiveSignposts, boolean shouldAbortNavigation, boolean isUTurnRecommended, boolean gpsSignalLost, @Nullable String currentAreaId, @NotNull List<? extends List<String>> nextIntersectionStreets, boolean tollRoad, long movingTime, long stoppedTime, long totalDistance, @Nullable Float travelledDistance, @NotNull List<String> activeJunctionViews) {
        Intrinsics.checkParameterIsNotNull(destinationStreetInfo, "destinationStreetInfo");
        Intrinsics.checkParameterIsNotNull(currentStreetInfo, "currentStreetInfo");
        Intrinsics.checkParameterIsNotNull(followingInstructions, "followingInstructions");
        Intrinsics.checkParameterIsNotNull(lanes, "lanes");
        Intrinsics.checkParameterIsNotNull(activeSignposts, "activeSignposts");
        Intrinsics.checkParameterIsNotNull(inactiveSignposts, "inactiveSignposts");
        Intrinsics.checkParameterIsNotNull(nextIntersectionStreets, "nextIntersectionStreets");
        Intrinsics.checkParameterIsNotNull(activeJunctionViews, "activeJunctionViews");
        // Each argument is stored by reference. A list the caller later changes stays shared with
        // this snapshot and with every getter result.
        this.lastMessageRaw = lastMessageRaw;
        this.reroutingRecommended = reroutingRecommended;
        this.lastRouteInstructionId = lastRouteInstructionId;
        this.currentSpeed = currentSpeed;
        this.speedLimit = speedLimit;
        this.destinationStreetInfo = destinationStreetInfo;
        this.currentStreet = currentStreet;
        this.currentStreetInfo = currentStreetInfo;
        this.countryCode = countryCode;
        this.tunnelMode = tunnelMode;
        this.maneuver = maneuver;
        this.instructionVisibilityCount = instructionVisibilityCount;
        this.translatedManeuver = translatedManeuver;
        this.followingInstructions = followingInstructions;
        this.distanceToInstruction = distanceToInstruction;
        this.distanceToDestination = distanceToDestination;
        this.delayToDestination = delayToDestination;
        this.timeToDestination = timeToDestination;
        this.timeToInstruction = timeToInstruction;
        this.progressToInstruction = progressToInstruction;
        this.lanes = lanes;
        this.towards = towards;
        this.activeSignposts = activeSignposts;
        this.inactiveSignposts = inactiveSignposts;
        this.shouldAbortNavigation = shouldAbortNavigation;
        this.isUTurnRecommended = isUTurnRecommended;
        this.gpsSignalLost = gpsSignalLost;
        this.currentAreaId = currentAreaId;
        // The wildcard type List<? extends List<String>> is narrowed to the field's
        // List<List<String>> by an unchecked raw cast. The stored object is the same list that was
        // passed in.
        this.nextIntersectionStreets = (List) nextIntersectionStreets;
        this.tollRoad = tollRoad;
        this.movingTime = movingTime;
        this.stoppedTime = stoppedTime;
        this.totalDistance = totalDistance;
        this.travelledDistance = travelledDistance;
        this.activeJunctionViews = activeJunctionViews;
    }

    @Nullable public final String getLastMessageRaw() {
        return lastMessageRaw;
    }

    public final boolean isReroutingRecommended() {
        return reroutingRecommended;
    }

    @Nullable public final String getLastRouteInstructionId() {
        return lastRouteInstructionId;
    }

    @Nullable public final Float getCurrentSpeed() {
        return currentSpeed;
    }

    @Nullable public final Float getSpeedLimit() {
        return speedLimit;
    }

    /**
     * Returns the stored list itself, not a copy. The same holds for every list getter in this
     * class.
     */
    @NotNull public final List<StreetInfo> getDestinationStreetInfo() {
        return destinationStreetInfo;
    }

    @Nullable public final String getCurrentStreet() {
        return currentStreet;
    }

    @NotNull public final List<StreetInfo> getCurrentStreetInfo() {
        return currentStreetInfo;
    }

    @Nullable public final String getCountryCode() {
        return countryCode;
    }

    public final boolean isTunnelMode() {
        return tunnelMode;
    }

    /**
     * May return null, including on any instance built with the no-argument constructor, so
     * callers must check before use.
     */
    @Nullable public final Maneuver getManeuver() {
        return maneuver;
    }

    @Nullable public final Integer getInstructionVisibilityCount() {
        return instructionVisibilityCount;
    }

    @Nullable public final String getTranslatedManeuver() {
        return translatedManeuver;
    }

    /**
     * Returns the stored list as is. On a default-built instance it is the empty list substituted
     * by the default-arguments constructor, never null.
     */
    @NotNull public final List<Instruction> getFollowingInstructions() {
        return followingInstructions;
    }

    @Nullable public final Float getDistanceToInstruction() {
        return distanceToInstruction;
    }

    @Nullable public final Float getDistanceToDestination() {
        return distanceToDestination;
    }

    @Nullable public final Float getDelayToDestination() {
        return delayToDestination;
    }

    @Nullable public final Float getTimeToDestination() {
        return timeToDestination;
    }

    @Nullable public final Float getTimeToInstruction() {
        return timeToInstruction;
    }

    @Nullable public final Float getProgressToInstruction() {
        return progressToInstruction;
    }

    @NotNull public final List<Lane> getLanes() {
        return lanes;
    }

    @Nullable public final String getTowards() {
        return towards;
    }

    @NotNull public final List<String> getActiveSignposts() {
        return activeSignposts;
    }

    @NotNull public final List<String> getInactiveSignposts() {
        return inactiveSignposts;
    }

    /**
     * Reads the shouldAbortNavigation flag. It has the field's own name and no is-prefix, so it
     * shares its name with the field.
     */
    public final boolean shouldAbortNavigation() {
        return shouldAbortNavigation;
    }

    public final boolean isUTurnRecommended() {
        return isUTurnRecommended;
    }

    /**
     * Same result as hasLostGpsSignal; both read gpsSignalLost.
     */
    public final boolean isGpsSignalLost() {
        return gpsSignalLost;
    }

    @Nullable public final String getCurrentAreaId() {
        return currentAreaId;
    }

    /**
     * Returns the nested list exactly as stored after the constructor's cast, so inner lists are
     * the caller's originals too.
     */
    @NotNull public final List<List<String>> getNextIntersectionStreets() {
        return nextIntersectionStreets;
    }

    public final boolean isTollRoad() {
        return tollRoad;
    }

    public final long getMovingTime() {
        return movingTime;
    }

    public final long getStoppedTime() {
        return stoppedTime;
    }

    public final long getTotalDistance() {
        return totalDistance;
    }

    @Nullable public final Float getTravelledDistance() {
        return travelledDistance;
    }

    @NotNull public final List<String> getActiveJunctionViews() {
        return activeJunctionViews;
    }

    // Default-arguments constructor: each set bit in mask/mask2 replaces the matching argument with its default.
    public RouteObserverState(String lastMessageRaw, boolean reroutingRecommended, String lastRouteInstructionId, Float currentSpeed, Float speedLimit, List destinationStreetInfo, String currentStreet, List currentStreetInfo, String countryCode, boolean tunnelMode, Maneuver maneuver, Integer instructionVisibilityCount, String translatedManeuver, List followingInstructions, Float distanceToInstruction, Float distanceToDestination, Float delayToDestination, Float timeToDestination, Float timeToInstruction, Float progressToInstruction, List lanes, String towards, List activeSignposts, List inactiveSignposts, boolean shouldAbortNavigation, boolean isUTurnRecommended, boolean gpsSignalLost, String currentAreaId, List nextIntersectionStreets, boolean tollRoad, long movingTime, long stoppedTime, long totalDistance, Float travelledDistance, List activeJunctionViews, int mask, int mask2, DefaultConstructorMarker marker) {
        // Bit i of mask (counting from 0) covers the i-th parameter, and bits 0 to 2 of mask2
        // cover the 33rd to 35th. For example, mask = 32 | 1024 passes emptyList for
        // destinationStreetInfo and null for maneuver and keeps every other argument. A null list
        // whose bit is clear still reaches the primary constructor's check and throws.
        this((mask & 1) != 0 ? null : lastMessageRaw,
                (mask & 2) != 0 ? false : reroutingRecommended,
                (mask & 4) != 0 ? null : lastRouteInstructionId,
                (mask & 8) != 0 ? null : currentSpeed,
                (mask & 16) != 0 ? null : speedLimit,
                (mask & 32) != 0 ? CollectionsKt.emptyList() : destinationStreetInfo,
                (mask & 64) != 0 ? null : currentStreet,
                (mask & 128) != 0 ? CollectionsKt.emptyList() : currentStreetInfo,
                (mask & 256) != 0 ? null : countryCode,
                (mask & 512) != 0 ? false : tunnelMode,
                (mask & 1024) != 0 ? null : maneuver,
                (mask & 2048) != 0 ? null : instructionVisibilityCount,
                (mask & 4096) != 0 ? null : translatedManeuver,
                (mask & 8192) != 0 ? CollectionsKt.emptyList() : followingInstructions,
                (mask & 16384) != 0 ? null : distanceToInstruction,
                (mask & 32768) != 0 ? null : distanceToDestination,
                (mask & 65536) != 0 ? null : delayToDestination,
                (mask & 131072) != 0 ? null : timeToDestination,
                (mask & 262144) != 0 ? null : timeToInstruction,
                (mask & 524288) != 0 ? null : progressToInstruction,
                (mask & 1048576) != 0 ? CollectionsKt.emptyList() : lanes,
                (mask & 2097152) != 0 ? null : towards,
                (mask & 4194304) != 0 ? CollectionsKt.emptyList() : activeSignposts,
                (mask & 8388608) != 0 ? CollectionsKt.emptyList() : inactiveSignposts,
                (mask & 16777216) != 0 ? false : shouldAbortNavigation,
                (mask & 33554432) != 0 ? false : isUTurnRecommended,
                (mask & 67108864) != 0 ? false : gpsSignalLost,
                (mask & 134217728) != 0 ? null : currentAreaId,
                (mask & 268435456) != 0 ? CollectionsKt.emptyList() : nextIntersectionStreets,
                (mask & 536870912) != 0 ? false : tollRoad,
                (mask & 1073741824) != 0 ? 0L : movingTime,
                (mask & 0x80000000) != 0 ? 0L : stoppedTime,
                (mask2 & 1) != 0 ? 0L : totalDistance,
                (mask2 & 2) != 0 ? null : travelledDistance,
                (mask2 & 4) != 0 ? CollectionsKt.emptyList() : activeJunctionViews);
    }

    /**
     * Passes -1 as mask, which sets all 32 bits including 0x80000000, and 7 (1|2|4) as mask2.
     * Every one of the 35 arguments is therefore replaced: Strings, Floats, Integer and Maneuver
     * become null, booleans false, longs 0L and lists empty lists. The null marker only selects
     * the default-arguments constructor's signature.
     */
    public RouteObserverState() {
        this(null, false, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, false, 0L, 0L, 0L, null, null, -1, 7, null);
    }

    /**
     * Returns true at once for the same reference and false for null or any other type. Otherwise
     * it compares fields in declaration order: lastMessageRaw first, then a chain through
     * countryCode, then a negated chain through the rest, where the first mismatch returns false.
     */
    @Override public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof RouteObserverState) {
                RouteObserverState otherState = (RouteObserverState) other;
                // Intrinsics.areEqual handles nulls on either side, so two null values count as
                // equal and null against non-null does not.
                if (Intrinsics.areEqual((Object) this.lastMessageRaw, (Object) otherState.lastMessageRaw)) {
                    if ((this.reroutingRecommended == otherState.reroutingRecommended) && Intrinsics.areEqual((Object) this.lastRouteInstructionId, (Object) otherState.lastRouteInstructionId) && Intrinsics.areEqual((Object) this.currentSpeed, (Object) otherState.currentSpeed) && Intrinsics.areEqual((Object) this.speedLimit, (Object) otherState.speedLimit) && Intrinsics.areEqual((Object) this.destinationStreetInfo, (Object) otherState.destinationStreetInfo) && Intrinsics.areEqual((Object) this.currentStreet, (Object) otherState.currentStreet) && Intrinsics.areEqual((Object) this.currentStreetInfo, (Object) otherState.currentStreetInfo) && Intrinsics.areEqual((Object) this.countryCode, (Object) otherState.countryCode)) {
                        // Every field compared here is also hashed in hashCode, which keeps equal
                        // instances giving equal hash codes. Any field added to the class must be
                        // added to both methods and to toString.
                        if (!(this.tunnelMode == otherState.tunnelMode) || !Intrinsics.areEqual(this.maneuver, otherState.maneuver) || !Intrinsics.areEqual(this.instructionVisibilityCount, otherState.instructionVisibilityCount) || !Intrinsics.areEqual(this.translatedManeuver, otherState.translatedManeuver) || !Intrinsics.areEqual((Object) this.followingInstructions, (Object) otherState.followingInstructions) || !Intrinsics.areEqual(this.distanceToInstruction, otherState.distanceToInstruction) || !Intrinsics.areEqual(this.distanceToDestination, otherState.distanceToDestination) || !Intrinsics.areEqual(this.delayToDestination, otherState.delayToDestination) || !Intrinsics.areEqual(this.timeToDestination, otherState.timeToDestination) || !Intrinsics.areEqual(this.timeToInstruction, otherState.timeToInstruction) || !Intrinsics.areEqual(this.progressToInstruction, otherState.progressToInstruction) || !Intrinsics.areEqual((Object) this.lanes, (Object) otherState.lanes) || !Intrinsics.areEqual((Object) this.towards, (Object) otherState.towards) || !Intrinsics.areEqual((Object) this.activeSignposts, (Object) otherState.activeSignposts) || !Intrinsics.areEqual((Object) this.inactiveSignposts, (Object) otherState.inactiveSignposts) || !(this.shouldAbortNavigation == otherState.shouldAbortNavigation) || !(this.isUTurnRecommended == otherState.isUTurnRecommended) || !(this.gpsSignalLost == otherState.gpsSignalLost) || !Intrinsics.areEqual((Object) this.currentAreaId, (Object) otherState.currentAreaId) || !Intrinsics.areEqual((Object) this.nextIntersectionStreets, (Object) otherState.nextIntersectionStreets) || !(this.tollRoad == otherState.tollRoad) || !(this.movingTime == otherState.movingTime) || !(this.stoppedTime == otherState.stoppedTime) || !(this.totalDistance == otherState.totalDistance) || !Intrinsics.areEqual(this.travelledDistance, otherState.travelledDistance) || !Intrinsics.areEqual((Object) this.activeJunctionViews, (Object) otherState.activeJunctionViews)) {
                            return false;
                        }
                        return true;
                    }
                }
            }
            // Reached when other is not a RouteObserverState, or when lastMessageRaw or any field
            // in the first chain differs.
            return false;
        }
        return true;
    }

    /**
     * Builds a polynomial hash: each field's term is added, then the running total is multiplied
     * by 31, and the last field's term is added without a multiply. Null contributes 0 and a
     * boolean contributes 1 or 0, not Boolean.hashCode's values.
     */
    @Override public int hashCode() {
        // The first term starts the chain. Java int overflow wraps silently here, which is
        // expected in a hash.
        int result = (this.lastMessageRaw != null ? this.lastMessageRaw.hashCode() : 0) * 31;
        result = (result + (this.reroutingRecommended ? 1 : 0)) * 31;
        result = (result + (this.lastRouteInstructionId != null ? this.lastRouteInstructionId.hashCode() : 0)) * 31;
        result = (result + (this.currentSpeed != null ? this.currentSpeed.hashCode() : 0)) * 31;
        result = (result + (this.speedLimit != null ? this.speedLimit.hashCode() : 0)) * 31;
        // These lists are never null after construction, so the null branch always yields the
        // list's own element-wise hash.
        result = (result + (this.destinationStreetInfo != null ? this.destinationStreetInfo.hashCode() : 0)) * 31;
        result = (result + (this.currentStreet != null ? this.currentStreet.hashCode() : 0)) * 31;
        result = (result + (this.currentStreetInfo != null ? this.currentStreetInfo.hashCode() : 0)) * 31;
        result = (result + (this.countryCode != null ? this.countryCode.hashCode() : 0)) * 31;
        result = (result + (this.tunnelMode ? 1 : 0)) * 31;
        result = (result + (this.maneuver != null ? this.maneuver.hashCode() : 0)) * 31;
        result = (result + (this.instructionVisibilityCount != null ? this.instructionVisibilityCount.hashCode() : 0)) * 31;
        result = (result + (this.translatedManeuver != null ? this.translatedManeuver.hashCode() : 0)) * 31;
        result = (result + (this.followingInstructions != null ? this.followingInstructions.hashCode() : 0)) * 31;
        result = (result + (this.distanceToInstruction != null ? this.distanceToInstruction.hashCode() : 0)) * 31;
        result = (result + (this.distanceToDestination != null ? this.distanceToDestination.hashCode() : 0)) * 31;
        result = (result + (this.delayToDestination != null ? this.delayToDestination.hashCode() : 0)) * 31;
        result = (result + (this.timeToDestination != null ? this.timeToDestination.hashCode() : 0)) * 31;
        result = (result + (this.timeToInstruction != null ? this.timeToInstruction.hashCode() : 0)) * 31;
        result = (result + (this.progressToInstruction != null ? this.progressToInstruction.hashCode() : 0)) * 31;
        result = (result + (this.lanes != null ? this.lanes.hashCode() : 0)) * 31;
        result = (result + (this.towards != null ? this.towards.hashCode() : 0)) * 31;
        result = (result + (this.activeSignposts != null ? this.activeSignposts.hashCode() : 0)) * 31;
        result = (result + (this.inactiveSignposts != null ? this.inactiveSignposts.hashCode() : 0)) * 31;
        result = (result + (this.shouldAbortNavigation ? 1 : 0)) * 31;
        result = (result + (this.isUTurnRecommended ? 1 : 0)) * 31;
        result = (result + (this.gpsSignalLost ? 1 : 0)) * 31;
        result = (result + (this.currentAreaId != null ? this.currentAreaId.hashCode() : 0)) * 31;
        result = (result + (this.nextIntersectionStreets != null ? this.nextIntersectionStreets.hashCode() : 0)) * 31;
        result = (result + (this.tollRoad ? 1 : 0)) * 31;
        // Folds the 64-bit value into 32 bits by XORing its high half into its low half. For
        // example, movingTime 0x100000002L gives 0x100000002 ^ 0x1 = 0x100000003, which casts to
        // the int 3.
        result = (result + (int) (this.movingTime ^ (this.movingTime >>> 32))) * 31;
        result = (result + (int) (this.stoppedTime ^ (this.stoppedTime >>> 32))) * 31;
        result = (result + (int) (this.totalDistance ^ (this.totalDistance >>> 32))) * 31;
        result = (result + (this.travelledDistance != null ? this.travelledDistance.hashCode() : 0)) * 31;
        // The last field is added without the trailing multiply by 31. On a default-built instance
        // every term is 0 except the empty lists, whose hash is 1.
        return result + (this.activeJunctionViews != null ? this.activeJunctionViews.hashCode() : 0);
    }

    /**
     * Lists all 35 fields as name=value pairs in declaration order. Lists print through their own
     * toString and nulls print as "null", so the output grows with list sizes.
     */
    @Override  @NotNull public String toString() {
        return "RouteObserverState(lastMessageRaw=" + this.lastMessageRaw + ", reroutingRecommended=" + this.reroutingRecommended + ", lastRouteInstructionId=" + this.lastRouteInstructionId + ", currentSpeed=" + this.currentSpeed + ", speedLimit=" + this.speedLimit + ", destinationStreetInfo=" + this.destinationStreetInfo + ", currentStreet=" + this.currentStreet + ", currentStreetInfo=" + this.currentStreetInfo + ", countryCode=" + this.countryCode + ", tunnelMode=" + this.tunnelMode + ", maneuver=" + this.maneuver + ", instructionVisibilityCount=" + this.instructionVisibilityCount + ", translatedManeuver=" + this.translatedManeuver + ", followingInstructions=" + this.followingInstructions + ", distanceToInstruction=" + this.distanceToInstruction + ", distanceToDestination=" + this.distanceToDestination + ", delayToDestination=" + this.delayToDestination + ", timeToDestination=" + this.timeToDestination + ", timeToInstruction=" + this.timeToInstruction + ", progressToInstruction=" + this.progressToInstruction + ", lanes=" + this.lanes + ", towards=" + this.towards + ", activeSignposts=" + this.activeSignposts + ", inactiveSignposts=" + this.inactiveSignposts + ", shouldAbortNavigation=" + this.shouldAbortNavigation + ", isUTurnRecommended=" + this.isUTurnRecommended + ", gpsSignalLost=" + this.gpsSignalLost + ", currentAreaId=" + this.currentAreaId + ", nextIntersectionStreets=" + this.nextIntersectionStreets + ", tollRoad=" + this.tollRoad + ", movingTime=" + this.movingTime + ", stoppedTime=" + this.stoppedTime + ", totalDistance=" + this.totalDistance + ", travelledDistance=" + this.travelledDistance + ", activeJunctionViews=" + this.activeJunctionViews + ")";
    }
}
