/*
 * Holds one roadbook entry: the raw message, the route instruction id and maneuver, plus optional
 * distance, time, turn, exit and street data, three road-type flags and traffic figures. All
 * fields are final and set once in the constructor, which rejects null for the three required
 * values, and are read back through plain getters. Equality, hashing and the string form all cover
 * the same fifteen fields in declaration order, so entries built from equal arguments behave as
 * the same key in hash-based maps and sets.
 */
package com.sysator.routing.calculation.result;

import com.sysator.guidance.model.Maneuver;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoadbookEntry {
    /**
     * The three required fields: the constructor throws before storing anything if any of them is
     * null.
     */
    @NotNull private final String rawMessage;
    @NotNull private final String routeInstructionId;
    @NotNull private final Maneuver instruction;
    /**
     * Each boxed optional value below uses null for "not given"; nothing in this class substitutes
     * a default for it.
     */
    @Nullable private final Float distance;
    @Nullable private final Float time;
    @Nullable private final Integer turnNumber;
    @Nullable private final String exitNumber;
    @Nullable private final String destinationStreetName;
    /**
     * The road-type flags are primitives, so unlike the boxed fields they can never be null and
     * are always part of equals and hashCode as true or false.
     */
    private final boolean toll;
    private final boolean motorway;
    private final boolean ferry;
    @Nullable private final Float trafficDelay;
    @Nullable private final Float trafficDistance;
    @Nullable private final TrafficSeverity trafficSeverity;
    @Nullable private final String towards;

    @NotNull
    public final String getRawMessage() {
        return this.rawMessage;
    }

    @NotNull
    public final String getRouteInstructionId() {
        return this.routeInstructionId;
    }

    @NotNull
    public final Maneuver getInstruction() {
        return this.instruction;
    }

    @Nullable
    public final Float getDistance() {
        return this.distance;
    }

    @Nullable
    public final Float getTime() {
        return this.time;
    }

    @Nullable
    public final Integer getTurnNumber() {
        return this.turnNumber;
    }

    @Nullable
    public final String getExitNumber() {
        return this.exitNumber;
    }

    @Nullable
    public final String getDestinationStreetName() {
        return this.destinationStreetName;
    }

    public final boolean isToll() {
        return this.toll;
    }

    public final boolean isMotorway() {
        return this.motorway;
    }

    public final boolean isFerry() {
        return this.ferry;
    }

    @Nullable
    public final Float getTrafficDelay() {
        return this.trafficDelay;
    }

    @Nullable
    public final Float getTrafficDistance() {
        return this.trafficDistance;
    }

    @Nullable
    public final RoadbookEntry.TrafficSeverity getTrafficSeverity() {
        return this.trafficSeverity;
    }

    @Nullable
    public final String getTowards() {
        return this.towards;
    }

    /**
     * Every field is passed by position with no defaults, so callers pass null for any optional
     * value they lack; swapping same-typed arguments such as distance and time, or trafficDelay
     * and trafficDistance, still compiles, so argument order must be kept by hand.
     */
    public RoadbookEntry(@NotNull String rawMessage, @NotNull String routeInstructionId, @NotNull Maneuver instruction, @Nullable Float distance, @Nullable Float time, @Nullable Integer turnNumber, @Nullable String exitNumber, @Nullable String destinationStreetName, boolean toll, boolean motorway, boolean ferry, @Nullable Float trafficDelay, @Nullable Float trafficDistance, @Nullable RoadbookEntry.TrafficSeverity trafficSeverity, @Nullable String towards) {
        super();
        // These checks run before any assignment, so a null required argument makes Intrinsics
        // throw and no partly filled entry is ever produced.
        Intrinsics.checkParameterIsNotNull(rawMessage, "rawMessage");
        Intrinsics.checkParameterIsNotNull(routeInstructionId, "routeInstructionId");
        Intrinsics.checkParameterIsNotNull(instruction, "instruction");
        this.rawMessage = rawMessage;
        this.routeInstructionId = routeInstructionId;
        this.instruction = instruction;
        this.distance = distance;
        this.time = time;
        this.turnNumber = turnNumber;
        this.exitNumber = exitNumber;
        this.destinationStreetName = destinationStreetName;
        this.toll = toll;
        this.motorway = motorway;
        this.ferry = ferry;
        this.trafficDelay = trafficDelay;
        this.trafficDistance = trafficDistance;
        this.trafficSeverity = trafficSeverity;
        this.towards = towards;
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order; null optional values print as the
        // text "null".
        return "RoadbookEntry(rawMessage=" + this.rawMessage + ", routeInstructionId=" + this.routeInstructionId + ", instruction=" + this.instruction + ", distance=" + this.distance + ", time=" + this.time + ", turnNumber=" + this.turnNumber + ", exitNumber=" + this.exitNumber + ", destinationStreetName=" + this.destinationStreetName + ", toll=" + this.toll + ", motorway=" + this.motorway + ", ferry=" + this.ferry + ", trafficDelay=" + this.trafficDelay + ", trafficDistance=" + this.trafficDistance + ", trafficSeverity=" + this.trafficSeverity + ", towards=" + this.towards + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields left to right as h * 31 + fieldHash, with 0 for a null field and 1 or 0
        // for a boolean; for example, two fields hashing 2 and 3 give 2 * 31 + 3 = 65. Int
        // overflow simply wraps. Since equals compares exactly these fields, equal entries always
        // get equal hashes.
        return ((((((((((((((this.rawMessage != null?this.rawMessage.hashCode():0) * 31 + (this.routeInstructionId != null?this.routeInstructionId.hashCode():0)) * 31 + (this.instruction != null?this.instruction.hashCode():0)) * 31 + (this.distance != null?this.distance.hashCode():0)) * 31 + (this.time != null?this.time.hashCode():0)) * 31 + (this.turnNumber != null?this.turnNumber.hashCode():0)) * 31 + (this.exitNumber != null?this.exitNumber.hashCode():0)) * 31 + (this.destinationStreetName != null?this.destinationStreetName.hashCode():0)) * 31 + (this.toll?1:0)) * 31 + (this.motorway?1:0)) * 31 + (this.ferry?1:0)) * 31 + (this.trafficDelay != null?this.trafficDelay.hashCode():0)) * 31 + (this.trafficDistance != null?this.trafficDistance.hashCode():0)) * 31 + (this.trafficSeverity != null?this.trafficSeverity.hashCode():0)) * 31 + (this.towards != null?this.towards.hashCode():0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // A same-reference comparison returns true at once; otherwise the other object must be a
        // RoadbookEntry that matches on every field.
        if(this != other) {
            if(other instanceof RoadbookEntry) {
                RoadbookEntry that = (RoadbookEntry)other;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals; the
                // Float fields are cast to Object so Float.equals decides, under which NaN matches
                // NaN but 0.0f and -0.0f differ.
                if(Intrinsics.areEqual(this.rawMessage, that.rawMessage) && Intrinsics.areEqual(this.routeInstructionId, that.routeInstructionId) && Intrinsics.areEqual(this.instruction, that.instruction) && Intrinsics.areEqual((Object)this.distance, (Object)that.distance) && Intrinsics.areEqual((Object)this.time, (Object)that.time) && Intrinsics.areEqual(this.turnNumber, that.turnNumber) && Intrinsics.areEqual(this.exitNumber, that.exitNumber) && Intrinsics.areEqual(this.destinationStreetName, that.destinationStreetName) && this.toll == that.toll && this.motorway == that.motorway && this.ferry == that.ferry && Intrinsics.areEqual((Object)this.trafficDelay, (Object)that.trafficDelay) && Intrinsics.areEqual((Object)this.trafficDistance, (Object)that.trafficDistance) && Intrinsics.areEqual(this.trafficSeverity, that.trafficSeverity) && Intrinsics.areEqual(this.towards, that.towards)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Declaration order fixes the ordinals HIGH = 0, MEDIUM = 1, NONE = 2, so compareTo and enum
     * sorting rank HIGH first. A null trafficSeverity is distinct from NONE and the two never
     * compare equal.
     */
    public static enum TrafficSeverity {
        HIGH,
        MEDIUM,
        NONE;

        private TrafficSeverity() {
        }
    }
}
