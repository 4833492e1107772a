/*
 * Holds a set of route-planning settings in final fields: a required VehicleType and Allows,
 * optional numeric and enum values for the vehicle, and two DetourData sets. Nothing changes after
 * construction, so a changed value needs a new instance from copy; the static copy takes a bit
 * mask that picks which fields keep the source's values. The two-argument constructor passes
 * through the mask constructor, which sets every optional field to null and gives each DetourData
 * slot a new empty object. Equality, hashing and the string form cover the fifteen constructor
 * fields, and the pedestrian flag is derived from the vehicle type.
 */
package com.sysator.common.services.guidance.state;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sysator.common.services.routing.DetourData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every other constructor and both copy methods end in the main constructor, so its null checks
 * and the pedestrian derivation apply to every instance.
 */
public final class RouteOptions implements Serializable {

    @NotNull
    private final VehicleType vehicleType;
    @NotNull
    private final Allows allows;
    /**
     * Nullable wrapper types let null mean a value was not supplied; the two-argument constructor
     * leaves every field from useTraffic through propaneBottleSize null.
     */
    @Nullable
    private final Boolean useTraffic;
    @Nullable
    private final Double weight;
    @Nullable
    private final Double height;
    @Nullable
    private final Double width;
    @Nullable
    private final Double length;
    @Nullable
    private final Integer numAxles;
    @Nullable
    private final HazmatType hazmat;
    @Nullable
    private final RvType rvType;
    @Nullable
    private final Integer numTrailers;
    @Nullable
    private final Integer numPropaneBottles;
    @Nullable
    private final Double propaneBottleSize;
    /**
     * Both DetourData fields are non-null; when they are defaulted, each gets its own new
     * DetourData, so two instances built that way never share one.
     */
    @NotNull
    private final DetourData detourData;

    @NotNull
    private final DetourData permanentAvoidData;

    /**
     * Returns the flag fixed at construction; for example, an instance built with
     * VehicleType.PEDESTRIAN returns true and one built with CAR returns false.
     */
    public final boolean isPedestrian() {
        return pedestrian;
    }

    /**
     * Not a parameter and not part of equals, hashCode, toString or copy; equal instances still
     * agree on it because it is computed from vehicleType, which equals compares.
     */
    private final boolean pedestrian;

    @NotNull
    public final VehicleType getVehicleType() {
        return this.vehicleType;
    }

    @NotNull
    public final Allows getAllows() {
        return this.allows;
    }

    /**
     * The four non-null parameters are checked first, then every field is stored as passed, with
     * no range or sign checks on the numeric values.
     */
    public RouteOptions(@NotNull VehicleType vehicleType, @NotNull Allows allows, @Nullable Boolean useTraffic, @Nullable Double weight, @Nullable Double height, @Nullable Double width, @Nullable Double length, @Nullable Integer numAxles, @Nullable HazmatType hazmat, @Nullable RvType rvType, @Nullable Integer numTrailers, @Nullable Integer numPropaneBottles, @Nullable Double propaneBottleSize, @NotNull DetourData detourData, @NotNull DetourData permanentAvoidData) {
        super();
        // Intrinsics.checkParameterIsNotNull throws with the parameter's name when it is null, so
        // a bad call fails before any field is assigned.
        Intrinsics.checkParameterIsNotNull(vehicleType, "vehicleType");
        Intrinsics.checkParameterIsNotNull(allows, "allows");
        Intrinsics.checkParameterIsNotNull(detourData, "detourData");
        Intrinsics.checkParameterIsNotNull(permanentAvoidData, "permanentAvoidData");
        this.vehicleType = vehicleType;
        this.allows = allows;
        this.useTraffic = useTraffic;
        this.weight = weight;
        this.height = height;
        this.width = width;
        this.length = length;
        this.numAxles = numAxles;
        this.hazmat = hazmat;
        this.rvType = rvType;
        this.numTrailers = numTrailers;
        this.numPropaneBottles = numPropaneBottles;
        this.propaneBottleSize = propaneBottleSize;
        this.detourData = detourData;
        this.permanentAvoidData = permanentAvoidData;
        // Must run after vehicleType is assigned; reference comparison is enough because each enum
        // constant is a single instance.
        this.pedestrian = this.vehicleType == VehicleType.PEDESTRIAN;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RouteOptions(VehicleType vehicleType, Allows allows, Boolean useTraffic, Double weight, Double height, Double width, Double length, Integer numAxles, HazmatType hazmat, RvType rvType, Integer numTrailers, Integer numPropaneBottles, Double propaneBottleSize, DetourData detourData, DetourData permanentAvoidData, int mask, DefaultConstructorMarker constructorMarker) {
        // Bits follow parameter order, so 4 is useTraffic and 16384 is permanentAvoidData. Bits 1
        // and 2 are not tested, so vehicleType and allows always pass through unchanged. A clear
        // DetourData bit with a null argument still reaches the main constructor's null check and
        // throws.
        this(vehicleType, allows, (mask & 4) != 0 ? (Boolean) null : useTraffic, (mask & 8) != 0 ? (Double) null : weight, (mask & 16) != 0 ? (Double) null : height, (mask & 32) != 0 ? (Double) null : width, (mask & 64) != 0 ? (Double) null : length, (mask & 128) != 0 ? (Integer) null : numAxles, (mask & 256) != 0 ? (HazmatType) null : hazmat, (mask & 512) != 0 ? (RvType) null : rvType, (mask & 1024) != 0 ? (Integer) null : numTrailers, (mask & 2048) != 0 ? (Integer) null : numPropaneBottles, (4096 & mask) != 0 ? (Double) null : propaneBottleSize, (8192 & mask) != 0 ? new DetourData() : detourData, (16384 & mask) != 0 ? new DetourData() : permanentAvoidData);
    }

    public RouteOptions(@NotNull VehicleType vehicleType, @NotNull Allows allows) {
        // 32764 is every bit from 4 through 16384 (32768 minus 4). All thirteen optional arguments
        // are therefore replaced: the nulls stay null, and the two null DetourData arguments
        // become new DetourData objects before the null checks run.
        this(vehicleType, allows, (Boolean) null, (Double) null, (Double) null, (Double) null, (Double) null, (Integer) null, (HazmatType) null, (RvType) null, (Integer) null, (Integer) null, (Double) null, (DetourData) null, (DetourData) null, 32764, (DefaultConstructorMarker) null);
    }

    // Each set bit in mask keeps the source's value instead of the matching argument.
    @NotNull
    public static RouteOptions copy(RouteOptions routeOptions, VehicleType vehicleType, Allows allows, Boolean useTraffic, Double weight, Double height, Double width, Double length, Integer numAxles, HazmatType hazmat, RvType rvType, Integer numTrailers, Integer numPropaneBottles, Double propaneBottleSize, DetourData detourData, DetourData permanentAvoidData, int mask, Object handler) {
        // Uses the same bit positions as the mask constructor, plus 1 for vehicleType and 2 for
        // allows. For example, mask 32763 (all fifteen bits except 4) keeps every source value and
        // takes only the passed useTraffic. Values taken from the arguments must still pass copy's
        // null checks.
        return routeOptions.copy((mask & 1) != 0 ? routeOptions.vehicleType : vehicleType, (mask & 2) != 0 ? routeOptions.allows : allows, (mask & 4) != 0 ? routeOptions.useTraffic : useTraffic, (mask & 8) != 0 ? routeOptions.weight : weight, (mask & 16) != 0 ? routeOptions.height : height, (mask & 32) != 0 ? routeOptions.width : width, (mask & 64) != 0 ? routeOptions.length : length, (mask & 128) != 0 ? routeOptions.numAxles : numAxles, (mask & 256) != 0 ? routeOptions.hazmat : hazmat, (mask & 512) != 0 ? routeOptions.rvType : rvType, (mask & 1024) != 0 ? routeOptions.numTrailers : numTrailers, (mask & 2048) != 0 ? routeOptions.numPropaneBottles : numPropaneBottles, (mask & 4096) != 0 ? routeOptions.propaneBottleSize : propaneBottleSize, (mask & 8192) != 0 ? routeOptions.detourData : detourData, (mask & 16384) != 0 ? routeOptions.permanentAvoidData : permanentAvoidData);
    }

    /**
     * Builds a new instance rather than changing this one; Allows and DetourData objects are
     * stored by reference, so a copy that reuses them shares them with the source.
     */
    @NotNull
    public final RouteOptions copy(@NotNull VehicleType vehicleType, @NotNull Allows allows, @Nullable Boolean useTraffic, @Nullable Double weight, @Nullable Double height, @Nullable Double width, @Nullable Double length, @Nullable Integer numAxles, @Nullable HazmatType hazmat, @Nullable RvType rvType, @Nullable Integer numTrailers, @Nullable Integer numPropaneBottles, @Nullable Double propaneBottleSize, @NotNull DetourData detourData, @NotNull DetourData permanentAvoidData) {
        Intrinsics.checkParameterIsNotNull(vehicleType, "vehicleType");
        Intrinsics.checkParameterIsNotNull(allows, "allows");
        Intrinsics.checkParameterIsNotNull(detourData, "detourData");
        Intrinsics.checkParameterIsNotNull(permanentAvoidData, "permanentAvoidData");
        return new RouteOptions(vehicleType, allows, useTraffic, weight, height, width, length, numAxles, hazmat, rvType, numTrailers, numPropaneBottles, propaneBottleSize, detourData, permanentAvoidData);
    }

    /**
     * Checks identity first, then type, then each field. Intrinsics.areEqual treats two nulls as
     * equal and otherwise calls equals, so Double fields follow Double.equals: NaN equals NaN, and
     * 0.0 differs from -0.0.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof RouteOptions) {
                RouteOptions that = (RouteOptions) other;
                if (Intrinsics.areEqual(this.vehicleType, that.vehicleType) && Intrinsics.areEqual(this.allows, that.allows) && Intrinsics.areEqual(this.useTraffic, that.useTraffic) && Intrinsics.areEqual(this.weight, that.weight) && Intrinsics.areEqual(this.height, that.height) && Intrinsics.areEqual(this.width, that.width) && Intrinsics.areEqual(this.length, that.length) && Intrinsics.areEqual(this.numAxles, that.numAxles) && Intrinsics.areEqual(this.hazmat, that.hazmat) && Intrinsics.areEqual(this.rvType, that.rvType) && Intrinsics.areEqual(this.numTrailers, that.numTrailers) && Intrinsics.areEqual(this.numPropaneBottles, that.numPropaneBottles) && Intrinsics.areEqual(this.propaneBottleSize, that.propaneBottleSize) && Intrinsics.areEqual(this.detourData, that.detourData) && Intrinsics.areEqual(this.permanentAvoidData, that.permanentAvoidData)) {
                    return true;
                }

                return false;
            }
        } else {
            return true;
        }

        // Reached only when other is not a RouteOptions, which includes null.
        return false;
    }

    /**
     * Uses a 31-multiplier hash over the same fifteen fields as equals, in declaration order, with
     * 0 for null; the arithmetic wraps on int overflow. Double.hashCode agrees with Double.equals,
     * so equal instances hash the same.
     */
    public int hashCode() {
        VehicleType vehicleTypeValue = this.vehicleType;
        // For vehicleType the null test never fires because the constructor rejects null; for the
        // nullable fields it makes an unset value contribute 0.
        int result = (vehicleTypeValue != null ? ((Object) vehicleTypeValue).hashCode() : 0) * 31;
        Allows allowsValue = this.allows;
        result = (result + (allowsValue != null ? allowsValue.hashCode() : 0)) * 31;
        Boolean booleanValue = this.useTraffic;
        result = (result + (booleanValue != null ? booleanValue.hashCode() : 0)) * 31;
        Double doubleValue = this.weight;
        result = (result + (doubleValue != null ? ((Object) doubleValue).hashCode() : 0)) * 31;
        doubleValue = this.height;
        result = (result + (doubleValue != null ? ((Object) doubleValue).hashCode() : 0)) * 31;
        doubleValue = this.width;
        result = (result + (doubleValue != null ? ((Object) doubleValue).hashCode() : 0)) * 31;
        doubleValue = this.length;
        result = (result + (doubleValue != null ? ((Object) doubleValue).hashCode() : 0)) * 31;
        Integer integerValue = this.numAxles;
        result = (result + (integerValue != null ? ((Object) integerValue).hashCode() : 0)) * 31;
        HazmatType hazmatValue = this.hazmat;
        result = (result + (hazmatValue != null ? ((Object) hazmatValue).hashCode() : 0)) * 31;
        RvType rvTypeValue = this.rvType;
        result = (result + (rvTypeValue != null ? ((Object) rvTypeValue).hashCode() : 0)) * 31;
        integerValue = this.numTrailers;
        result = (result + (integerValue != null ? ((Object) integerValue).hashCode() : 0)) * 31;
        integerValue = this.numPropaneBottles;
        result = (result + (integerValue != null ? ((Object) integerValue).hashCode() : 0)) * 31;
        doubleValue = this.propaneBottleSize;
        result = (result + (doubleValue != null ? ((Object) doubleValue).hashCode() : 0)) * 31;
        DetourData detourDataValue = this.detourData;
        result = (result + (detourDataValue != null ? ((Object) detourDataValue).hashCode() : 0)) * 31;
        detourDataValue = this.permanentAvoidData;
        // The last field is added without a further multiply, so each earlier field ends up
        // weighted by a higher power of 31.
        return result + (detourDataValue != null ? detourDataValue.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        // Lists the fifteen compared fields; pedestrian is not shown.
        return "RouteOptions(vehicleType=" + this.vehicleType + ", allows=" + this.allows + ", useTraffic=" + this.useTraffic + ", weight=" + this.weight + ", height=" + this.height + ", width=" + this.width + ", length=" + this.length + ", numAxles=" + this.numAxles + ", hazmat=" + this.hazmat + ", rvType=" + this.rvType + ", numTrailers=" + this.numTrailers + ", numPropaneBottles=" + this.numPropaneBottles + ", propaneBottleSize=" + this.propaneBottleSize + ", detourData=" + this.detourData + ", permanentAvoidData=" + this.permanentAvoidData + ")";
    }

    /**
     * Holds nine nullable Boolean flags, where null is distinct from both true and false. Equals
     * compares the flags one by one, so Allows(TRUE, null, null) and Allows(TRUE, FALSE, null)
     * differ.
     */
    public static final class Allows implements Serializable {

        @Nullable
        private final Boolean ferries;
        @Nullable
        private final Boolean motorways;
        @Nullable
        private final Boolean tolls;
        @Nullable
        private final Boolean unpaved;
        @Nullable
        private final Boolean tunnels;
        @Nullable
        private final Boolean countryCrossing;
        @Nullable
        private final Boolean smallRoads;
        @Nullable
        private final Boolean uTurns;
        @Nullable
        private final Boolean freeways;

        @Nullable
        public final Boolean getFerries() {
            return this.ferries;
        }

        @Nullable
        public final Boolean getMotorways() {
            return this.motorways;
        }

        @Nullable
        public final Boolean getTolls() {
            return this.tolls;
        }

        /**
         * Stores each flag as given, with no checks, since every flag accepts null.
         */
        public Allows(@Nullable Boolean ferries, @Nullable Boolean motorways, @Nullable Boolean tolls, @Nullable Boolean unpaved, @Nullable Boolean tunnels, @Nullable Boolean countryCrossing, @Nullable Boolean smallRoads, @Nullable Boolean uTurns, @Nullable Boolean freeways) {
            super();
            this.ferries = ferries;
            this.motorways = motorways;
            this.tolls = tolls;
            this.unpaved = unpaved;
            this.tunnels = tunnels;
            this.countryCrossing = countryCrossing;
            this.smallRoads = smallRoads;
            this.uTurns = uTurns;
            this.freeways = freeways;
        }

        // Each set bit in mask replaces the matching argument with null.
        public Allows(Boolean ferries, Boolean motorways, Boolean tolls, Boolean unpaved, Boolean tunnels, Boolean countryCrossing, Boolean smallRoads, Boolean uTurns, Boolean freeways, int mask, DefaultConstructorMarker constructorMarker) {
            // Bits run from 1 for ferries to 256 for freeways; a set bit yields null whatever was
            // passed.
            this((mask & 1) != 0 ? (Boolean) null : ferries, (mask & 2) != 0 ? (Boolean) null : motorways, (mask & 4) != 0 ? (Boolean) null : tolls, (mask & 8) != 0 ? (Boolean) null : unpaved, (mask & 16) != 0 ? (Boolean) null : tunnels, (mask & 32) != 0 ? (Boolean) null : countryCrossing, (mask & 64) != 0 ? (Boolean) null : smallRoads, (mask & 128) != 0 ? (Boolean) null : uTurns, (mask & 256) != 0 ? (Boolean) null : freeways);
        }

        public Allows() {
            // 511 sets all nine bits, so every flag is null.
            this((Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, 511, (DefaultConstructorMarker) null);
        }

        public Allows(@Nullable Boolean ferries, @Nullable Boolean motorways, @Nullable Boolean tolls) {
            // 504 is 511 minus 1, 2 and 4, so ferries, motorways and tolls keep the passed values
            // and the other six become null. For example, Allows(TRUE, FALSE, null) has unpaved
            // through freeways all null.
            this(ferries, motorways, tolls, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, 504, (DefaultConstructorMarker) null);
        }

        /**
         * Follows the outer equals: identity, then type, then each of the nine flags, with two
         * nulls counting as equal.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Allows) {
                    Allows that = (Allows) other;
                    if (Intrinsics.areEqual(this.ferries, that.ferries) && Intrinsics.areEqual(this.motorways, that.motorways) && Intrinsics.areEqual(this.tolls, that.tolls) && Intrinsics.areEqual(this.unpaved, that.unpaved) && Intrinsics.areEqual(this.tunnels, that.tunnels) && Intrinsics.areEqual(this.countryCrossing, that.countryCrossing) && Intrinsics.areEqual(this.smallRoads, that.smallRoads) && Intrinsics.areEqual(this.uTurns, that.uTurns) && Intrinsics.areEqual(this.freeways, that.freeways)) {
                        return true;
                    }

                    return false;
                }
            } else {
                return true;
            }

            return false;
        }

        /**
         * With every flag null the result is 0. With only ferries set to TRUE, it is
         * Boolean.TRUE's hash, 1231, multiplied by 31 eight times and wrapping on overflow.
         */
        public int hashCode() {
            Boolean value = this.ferries;
            int result = (value != null ? ((Object) value).hashCode() : 0) * 31;
            value = this.motorways;
            result = (result + (value != null ? ((Object) value).hashCode() : 0)) * 31;
            value = this.tolls;
            result = (result + (value != null ? ((Object) value).hashCode() : 0)) * 31;
            value = this.unpaved;
            result = (result + (value != null ? ((Object) value).hashCode() : 0)) * 31;
            value = this.tunnels;
            result = (result + (value != null ? ((Object) value).hashCode() : 0)) * 31;
            value = this.countryCrossing;
            result = (result + (value != null ? ((Object) value).hashCode() : 0)) * 31;
            value = this.smallRoads;
            result = (result + (value != null ? ((Object) value).hashCode() : 0)) * 31;
            value = this.uTurns;
            result = (result + (value != null ? ((Object) value).hashCode() : 0)) * 31;
            value = this.freeways;
            return result + (value != null ? ((Object) value).hashCode() : 0);
        }

        @NotNull
        public String toString() {
            return "Allows(ferries=" + this.ferries + ", motorways=" + this.motorways + ", tolls=" + this.tolls + ", unpaved=" + this.unpaved + ", tunnels=" + this.tunnels + ", countryCrossing=" + this.countryCrossing + ", smallRoads=" + this.smallRoads + ", uTurns=" + this.uTurns + ", freeways=" + this.freeways + ")";
        }
    }

    /**
     * Java serialization writes enum constants by name, so renaming or removing a constant here,
     * in HazmatType or in VehicleType affects serialized RouteOptions.
     */
    public static enum RvType {

        CLASS_A,
        CLASS_A_TAG_AXLE,
        CLASS_B,
        CLASS_C,
        CLASS_C_SUPER,
        FIFTH_WHEEL,
        HYBRID_TRAILER,
        POP_UP_TRAILER,
        TOY_HAULER_TRAILER,
        TRAVEL_TRAILER,
        RV_CAMPER
    }

    /**
     * NONE is a separate constant from a null hazmat field, and equals treats the two as
     * different.
     */
    public static enum HazmatType {

        NONE,
        EXPLOSIVES,
        GASES,
        FLAMMABLE_LIQUIDS,
        FLAMMABLE_SOLIDS,
        OXIDIZERS,
        POISON,
        RADIOACTIVE,
        CORROSIVES,
        PIH,
        OTHER
    }

    /**
     * PEDESTRIAN is the constant the constructor tests to set the pedestrian flag; the other
     * constants affect only equality, hashing and the string form in this class.
     */
    public static enum VehicleType {

        TRUCK,
        RV,
        CAR,
        BUS,
        CAR_LIGHT_TRUCK,
        PEDESTRIAN
    }
}
