/*
 * Describes the profile a route is calculated for: a required route mode and transportation type,
 * then optional avoidance switches, a freeway policy, traffic and turn-cost switches, vehicle
 * dimensions and load figures, and a hazmat class. The full constructor stores its arguments as
 * given, while a second constructor takes a bit mask and replaces each flagged optional argument
 * with null before delegating to it. Null in any optional field means no value was given.
 * Equality, hashing and toString cover all twenty-two fields in declaration order, and each of the
 * four nested enums carries a label string whose spelling differs from its constant name.
 */
package com.sysator.routing.calculation.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RouteProfileParameters {
    /**
     * Only mode and transportation are required; every other field may be null.
     */
    @NotNull private final RouteProfileParameters.RouteMode mode;
    @NotNull private final RouteProfileParameters.TransportationType transportation;
    /**
     * The Boolean switches are three-state: true, false, or null when unspecified, so code reading
     * them must handle all three rather than unboxing directly.
     */
    @Nullable private final Boolean allowTolls;
    @Nullable private final Boolean allowMotorways;
    @Nullable private final Boolean allowFerries;
    @Nullable private final Boolean allowUnpaved;
    @Nullable private final Boolean allowTunnels;
    @Nullable private final Boolean allowCountryCrossing;
    @Nullable private final Boolean allowSmallRoads;
    @Nullable private final Boolean allowUTurns;
    /**
     * Freeway handling is the one allowance expressed as an AllowancePolicy (allow, avoid or
     * prefer) instead of a Boolean; it may also be null.
     */
    @Nullable private final RouteProfileParameters.AllowancePolicy allowFreeways;
    @Nullable private final Boolean useTraffic;
    /**
     * Only weightKg and propaneBottleSizeKg name a unit; height, width and trailerLength state
     * none. No field here is converted or range-checked, so zero or negative values pass through
     * unchanged.
     */
    @Nullable private final Float weightKg;
    @Nullable private final Float height;
    @Nullable private final Float width;
    @Nullable private final Float trailerLength;
    /**
     * Counts are boxed Integers, so null (unknown) stays distinct from 0.
     */
    @Nullable private final Integer numTrailers;
    @Nullable private final Integer numAxles;
    @Nullable private final Float propaneBottleSizeKg;
    @Nullable private final Integer numPropaneBottles;
    @Nullable private final RouteProfileParameters.HazmatClass hazmat;
    @Nullable private final Boolean useTurnCosts;

    @NotNull
    public final RouteProfileParameters.RouteMode getMode() {
        return this.mode;
    }

    @NotNull
    public final RouteProfileParameters.TransportationType getTransportation() {
        return this.transportation;
    }

    @Nullable
    public final Boolean getAllowTolls() {
        return this.allowTolls;
    }

    @Nullable
    public final Boolean getAllowMotorways() {
        return this.allowMotorways;
    }

    @Nullable
    public final Boolean getAllowFerries() {
        return this.allowFerries;
    }

    @Nullable
    public final Boolean getAllowUnpaved() {
        return this.allowUnpaved;
    }

    @Nullable
    public final Boolean getAllowTunnels() {
        return this.allowTunnels;
    }

    @Nullable
    public final Boolean getAllowCountryCrossing() {
        return this.allowCountryCrossing;
    }

    @Nullable
    public final Boolean getAllowSmallRoads() {
        return this.allowSmallRoads;
    }

    @Nullable
    public final Boolean getAllowUTurns() {
        return this.allowUTurns;
    }

    @Nullable
    public final RouteProfileParameters.AllowancePolicy getAllowFreeways() {
        return this.allowFreeways;
    }

    @Nullable
    public final Boolean getUseTraffic() {
        return this.useTraffic;
    }

    @Nullable
    public final Float getWeightKg() {
        return this.weightKg;
    }

    @Nullable
    public final Float getHeight() {
        return this.height;
    }

    @Nullable
    public final Float getWidth() {
        return this.width;
    }

    @Nullable
    public final Float getTrailerLength() {
        return this.trailerLength;
    }

    @Nullable
    public final Integer getNumTrailers() {
        return this.numTrailers;
    }

    @Nullable
    public final Integer getNumAxles() {
        return this.numAxles;
    }

    @Nullable
    public final Float getPropaneBottleSizeKg() {
        return this.propaneBottleSizeKg;
    }

    @Nullable
    public final Integer getNumPropaneBottles() {
        return this.numPropaneBottles;
    }

    @Nullable
    public final RouteProfileParameters.HazmatClass getHazmat() {
        return this.hazmat;
    }

    @Nullable
    public final Boolean getUseTurnCosts() {
        return this.useTurnCosts;
    }

    /**
     * Stores all twenty-two arguments as given after null-checking the first two. No consistency
     * checks are made, so, for example, a trailerLength with numTrailers of 0 is accepted.
     */
    public RouteProfileParameters(@NotNull RouteProfileParameters.RouteMode mode, @NotNull RouteProfileParameters.TransportationType transportation, @Nullable Boolean allowTolls, @Nullable Boolean allowMotorways, @Nullable Boolean allowFerries, @Nullable Boolean allowUnpaved, @Nullable Boolean allowTunnels, @Nullable Boolean allowCountryCrossing, @Nullable Boolean allowSmallRoads, @Nullable Boolean allowUTurns, @Nullable RouteProfileParameters.AllowancePolicy allowFreeways, @Nullable Boolean useTraffic, @Nullable Float weightKg, @Nullable Float height, @Nullable Float width, @Nullable Float trailerLength, @Nullable Integer numTrailers, @Nullable Integer numAxles, @Nullable Float propaneBottleSizeKg, @Nullable Integer numPropaneBottles, @Nullable RouteProfileParameters.HazmatClass hazmat, @Nullable Boolean useTurnCosts) {
        super();
        // A null mode or transportation throws here, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        Intrinsics.checkParameterIsNotNull(transportation, "transportation");
        this.mode = mode;
        this.transportation = transportation;
        this.allowTolls = allowTolls;
        this.allowMotorways = allowMotorways;
        this.allowFerries = allowFerries;
        this.allowUnpaved = allowUnpaved;
        this.allowTunnels = allowTunnels;
        this.allowCountryCrossing = allowCountryCrossing;
        this.allowSmallRoads = allowSmallRoads;
        this.allowUTurns = allowUTurns;
        this.allowFreeways = allowFreeways;
        this.useTraffic = useTraffic;
        this.weightKg = weightKg;
        this.height = height;
        this.width = width;
        this.trailerLength = trailerLength;
        this.numTrailers = numTrailers;
        this.numAxles = numAxles;
        this.propaneBottleSizeKg = propaneBottleSizeKg;
        this.numPropaneBottles = numPropaneBottles;
        this.hazmat = hazmat;
        this.useTurnCosts = useTurnCosts;
    }

    // Default-arguments constructor: every optional argument whose bit is set in mask becomes null.
    public RouteProfileParameters(RouteProfileParameters.RouteMode mode, RouteProfileParameters.TransportationType transportation, Boolean allowTolls, Boolean allowMotorways, Boolean allowFerries, Boolean allowUnpaved, Boolean allowTunnels, Boolean allowCountryCrossing, Boolean allowSmallRoads, Boolean allowUTurns, RouteProfileParameters.AllowancePolicy allowFreeways, Boolean useTraffic, Float weightKg, Float height, Float width, Float trailerLength, Integer numTrailers, Integer numAxles, Float propaneBottleSizeKg, Integer numPropaneBottles, RouteProfileParameters.HazmatClass hazmat, Boolean useTurnCosts, int mask, DefaultConstructorMarker marker) {
        // Each optional argument has its own power-of-two bit, starting at 4 for allowTolls,
        // because bits 1 and 2 would belong to mode and transportation, which are never masked.
        // For example, mask 4100 = 4 + 4096 turns allowTolls and weightKg into null and passes
        // every other argument through. Mask 0 behaves like the full constructor. A set bit
        // discards whatever value was passed in that position, and the marker argument is never
        // read.
        this(mode, transportation,
                (mask & 4) != 0 ? null : allowTolls,
                (mask & 8) != 0 ? null : allowMotorways,
                (mask & 16) != 0 ? null : allowFerries,
                (mask & 32) != 0 ? null : allowUnpaved,
                (mask & 64) != 0 ? null : allowTunnels,
                (mask & 128) != 0 ? null : allowCountryCrossing,
                (mask & 256) != 0 ? null : allowSmallRoads,
                (mask & 512) != 0 ? null : allowUTurns,
                (mask & 1024) != 0 ? null : allowFreeways,
                (mask & 2048) != 0 ? null : useTraffic,
                (mask & 4096) != 0 ? null : weightKg,
                (mask & 8192) != 0 ? null : height,
                (mask & 16384) != 0 ? null : width,
                (mask & 32768) != 0 ? null : trailerLength,
                (mask & 65536) != 0 ? null : numTrailers,
                (mask & 131072) != 0 ? null : numAxles,
                (mask & 262144) != 0 ? null : propaneBottleSizeKg,
                (mask & 524288) != 0 ? null : numPropaneBottles,
                (mask & 1048576) != 0 ? null : hazmat,
                (mask & 2097152) != 0 ? null : useTurnCosts);
    }

    @Override
    public String toString() {
        // Prints every field as name=value in declaration order; an enum prints as its constant
        // name, such as RV_CAR, not its label.
        return "RouteProfileParameters(mode=" + this.mode + ", transportation=" + this.transportation + ", allowTolls=" + this.allowTolls + ", allowMotorways=" + this.allowMotorways + ", allowFerries=" + this.allowFerries + ", allowUnpaved=" + this.allowUnpaved + ", allowTunnels=" + this.allowTunnels + ", allowCountryCrossing=" + this.allowCountryCrossing + ", allowSmallRoads=" + this.allowSmallRoads + ", allowUTurns=" + this.allowUTurns + ", allowFreeways=" + this.allowFreeways + ", useTraffic=" + this.useTraffic + ", weightKg=" + this.weightKg + ", height=" + this.height + ", width=" + this.width + ", trailerLength=" + this.trailerLength + ", numTrailers=" + this.numTrailers + ", numAxles=" + this.numAxles + ", propaneBottleSizeKg=" + this.propaneBottleSizeKg + ", numPropaneBottles=" + this.numPropaneBottles + ", hazmat=" + this.hazmat + ", useTurnCosts=" + this.useTurnCosts + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields as h * 31 + fieldHash in declaration order, with 0 for null. The
        // enum fields use the identity-based Enum.hashCode, so the result can change between JVM
        // runs and should not be stored or compared across processes.
        return (((((((((((((((((((((this.mode != null?this.mode.hashCode():0) * 31 + (this.transportation != null?this.transportation.hashCode():0)) * 31 + (this.allowTolls != null?this.allowTolls.hashCode():0)) * 31 + (this.allowMotorways != null?this.allowMotorways.hashCode():0)) * 31 + (this.allowFerries != null?this.allowFerries.hashCode():0)) * 31 + (this.allowUnpaved != null?this.allowUnpaved.hashCode():0)) * 31 + (this.allowTunnels != null?this.allowTunnels.hashCode():0)) * 31 + (this.allowCountryCrossing != null?this.allowCountryCrossing.hashCode():0)) * 31 + (this.allowSmallRoads != null?this.allowSmallRoads.hashCode():0)) * 31 + (this.allowUTurns != null?this.allowUTurns.hashCode():0)) * 31 + (this.allowFreeways != null?this.allowFreeways.hashCode():0)) * 31 + (this.useTraffic != null?this.useTraffic.hashCode():0)) * 31 + (this.weightKg != null?this.weightKg.hashCode():0)) * 31 + (this.height != null?this.height.hashCode():0)) * 31 + (this.width != null?this.width.hashCode():0)) * 31 + (this.trailerLength != null?this.trailerLength.hashCode():0)) * 31 + (this.numTrailers != null?this.numTrailers.hashCode():0)) * 31 + (this.numAxles != null?this.numAxles.hashCode():0)) * 31 + (this.propaneBottleSizeKg != null?this.propaneBottleSizeKg.hashCode():0)) * 31 + (this.numPropaneBottles != null?this.numPropaneBottles.hashCode():0)) * 31 + (this.hazmat != null?this.hazmat.hashCode():0)) * 31 + (this.useTurnCosts != null?this.useTurnCosts.hashCode():0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // A same-reference comparison returns true at once; otherwise the other object must be a
        // RouteProfileParameters that matches on all fields.
        if(this != other) {
            if(other instanceof RouteProfileParameters) {
                RouteProfileParameters that = (RouteProfileParameters)other;
                // Enums compare by identity through equals, Booleans and Integers by value with
                // two nulls counting as equal; the Float fields are cast to Object so Float.equals
                // applies, under which NaN equals NaN and 0.0f differs from -0.0f.
                if(Intrinsics.areEqual(this.mode, that.mode) && Intrinsics.areEqual(this.transportation, that.transportation) && Intrinsics.areEqual(this.allowTolls, that.allowTolls) && Intrinsics.areEqual(this.allowMotorways, that.allowMotorways) && Intrinsics.areEqual(this.allowFerries, that.allowFerries) && Intrinsics.areEqual(this.allowUnpaved, that.allowUnpaved) && Intrinsics.areEqual(this.allowTunnels, that.allowTunnels) && Intrinsics.areEqual(this.allowCountryCrossing, that.allowCountryCrossing) && Intrinsics.areEqual(this.allowSmallRoads, that.allowSmallRoads) && Intrinsics.areEqual(this.allowUTurns, that.allowUTurns) && Intrinsics.areEqual(this.allowFreeways, that.allowFreeways) && Intrinsics.areEqual(this.useTraffic, that.useTraffic) && Intrinsics.areEqual((Object)this.weightKg, (Object)that.weightKg) && Intrinsics.areEqual((Object)this.height, (Object)that.height) && Intrinsics.areEqual((Object)this.width, (Object)that.width) && Intrinsics.areEqual((Object)this.trailerLength, (Object)that.trailerLength) && Intrinsics.areEqual(this.numTrailers, that.numTrailers) && Intrinsics.areEqual(this.numAxles, that.numAxles) && Intrinsics.areEqual((Object)this.propaneBottleSizeKg, (Object)that.propaneBottleSizeKg) && Intrinsics.areEqual(this.numPropaneBottles, that.numPropaneBottles) && Intrinsics.areEqual(this.hazmat, that.hazmat) && Intrinsics.areEqual(this.useTurnCosts, that.useTurnCosts)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Labels use mixed case and drop underscores: FLAMMABLE_LIQUID gives "FlammableLiquid" and PIH
     * gives "Pih". Code matching on text must use getLabel, not name(). NONE is a real constant,
     * distinct from a null hazmat field.
     */
    public static enum HazmatClass {
        NONE("None"),
        EXPLOSIVE("Explosive"),
        GAS("Gas"),
        FLAMMABLE_LIQUID("FlammableLiquid"),
        FLAMMABLE_SOLID("FlammableSolid"),
        OXIDIZER("Oxidizer"),
        POISON("Poison"),
        RADIOACTIVE("Radioactive"),
        CORROSIVE("Corrosive"),
        PIH("Pih"),
        OTHER("Other");

        /**
         * Each constant fixes its label once at class initialization, and the label never changes
         * afterwards.
         */
        @NotNull
        private final String label;

        @NotNull
        public final String getLabel() {
            return this.label;
        }

        private HazmatClass(String label) {
            this.label = label;
        }
    }

    /**
     * Three policies with the labels "Allow", "Avoid" and "Prefer"; only the allowFreeways field
     * uses this type.
     */
    public static enum AllowancePolicy {
        ALLOW("Allow"),
        AVOID("Avoid"),
        PREFER("Prefer");

        @NotNull
        private final String label;

        @NotNull
        public final String getLabel() {
            return this.label;
        }

        private AllowancePolicy(String label) {
            this.label = label;
        }
    }

    /**
     * Two-word constants join into one label word, so RV_CAR's label is "RvCar"; every constant's
     * label differs from its name() in case.
     */
    public static enum TransportationType {
        CAR("Car"),
        TRUCK("Truck"),
        RV("Rv"),
        RV_CAR("RvCar"),
        BUS("Bus");

        @NotNull
        private final String label;

        @NotNull
        public final String getLabel() {
            return this.label;
        }

        private TransportationType(String label) {
            this.label = label;
        }
    }

    /**
     * Only two modes exist. A mode is always present because the constructor rejects a null mode.
     */
    public static enum RouteMode {
        FASTEST("Fastest"),
        PEDESTRIAN("Pedestrian");

        @NotNull
        private final String label;

        @NotNull
        public final String getLabel() {
            return this.label;
        }

        private RouteMode(String label) {
            this.label = label;
        }
    }
}
