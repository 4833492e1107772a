/*
 * Describes one lane as data: its active and inactive LaneDirection lists, a LaneKind list, a
 * LaneBoundary list, an optional LaneMarking for the left divider and a negativeFlow flag. The
 * constructor rejects null lists and rejects a lane with no direction in either list. equals,
 * hashCode and toString cover all six fields, and the nested enums supply the values those lists
 * and the divider hold.
 */
package com.sysator.guidance.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Lane implements Serializable {

    @NotNull
    private final List<LaneDirection> activeDirections;
    @NotNull
    private final List<LaneDirection> inactiveDirections;
    @NotNull
    private final List<LaneKind> types;
    @NotNull
    private final List<LaneBoundary> formingEndings;
    @Nullable
    private final LaneMarking leftDivider;

    private final boolean negativeFlow;

    /**
     * Checks the four lists for null before storing anything, then stores them, then enforces the
     * direction rule; leftDivider is the one argument allowed to be null.
     */
    public Lane(@NotNull List<? extends LaneDirection> activeDirections,
                @NotNull List<? extends LaneDirection> inactiveDirections, @NotNull List<? extends LaneKind> type,
                @NotNull List<? extends LaneBoundary> formingEnding, @Nullable LaneMarking leftDivider,
                boolean negativeFlow) throws Throwable {
        Intrinsics.checkParameterIsNotNull(activeDirections, "activeDirections");
        Intrinsics.checkParameterIsNotNull(inactiveDirections, "inactiveDirections");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(formingEnding, "formingEnding");
        // The casts only change the declared element type from ? extends X to X and copy nothing,
        // so the Lane shares these lists with the caller.
        this.activeDirections = (List<LaneDirection>) activeDirections;
        this.inactiveDirections = (List<LaneDirection>) inactiveDirections;
        this.types = (List<LaneKind>) type;
        this.formingEndings = (List<LaneBoundary>) formingEnding;
        this.leftDivider = leftDivider;
        this.negativeFlow = negativeFlow;
        // At least one of the direction lists must be non-empty.
        boolean requirement;
        if (!activeDirections.isEmpty() || !inactiveDirections.isEmpty()) {
            requirement = true;
        } else
            requirement = false;

        // Throws IllegalArgumentException with the message Failed requirement. For example active
        // = [] with inactive = [STRAIGHT] passes, while both empty throws and no Lane is returned,
        // even though its fields were already assigned.
        if (!requirement) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @NotNull
    public final List<LaneDirection> getActiveDirections() {
        return this.activeDirections;
    }

    @NotNull
    public final List<LaneDirection> getInactiveDirections() {
        return this.inactiveDirections;
    }

    @NotNull
    public final List<LaneKind> getTypes() {
        return this.types;
    }

    @NotNull
    public final List<LaneBoundary> getFormingEndings() {
        return this.formingEndings;
    }

    @Nullable
    public final LaneMarking getLeftDivider() {
        return this.leftDivider;
    }

    public final boolean isNegativeFlow() {
        return this.negativeFlow;
    }

    /**
     * Compares all six fields; the lists use List.equals, so order matters and [LEFT, STRAIGHT]
     * does not equal [STRAIGHT, LEFT].
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            Lane other;
            if (o instanceof Lane) {
                other = (Lane) o;
                if (Intrinsics.areEqual(this.activeDirections, other.activeDirections) && Intrinsics.areEqual(this.inactiveDirections,
                        other.inactiveDirections) && Intrinsics.areEqual(this.types,
                        other.types) && Intrinsics.areEqual(this.formingEndings,
                        other.formingEndings) && Intrinsics.areEqual(this.leftDivider, other.leftDivider)) {
                    if (this.negativeFlow == other.negativeFlow) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For a Lane built through the constructor the four list checks never find null; only
        // leftDivider can add 0.
        int fieldHash = this.activeDirections != null ? this.activeDirections.hashCode() : 0;
        fieldHash *= 31;
        int result = fieldHash + (this.inactiveDirections != null ? this.inactiveDirections.hashCode() : 0);
        result *= 31;
        fieldHash = this.types != null ? this.types.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.formingEndings != null ? this.formingEndings.hashCode() : 0;
        result += fieldHash;
        result *= 31;
        fieldHash = this.leftDivider != null ? this.leftDivider.hashCode() : 0;
        result += fieldHash;
        result *= 31;

        // negativeFlow adds 1 when true and 0 when false, matching the boolean test in equals.
        return result + (this.negativeFlow ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // The label printed is RouteLane, and types and formingEndings appear under the
        // constructor's parameter names type= and formingEnding=.
        return "RouteLane(activeDirections=" + this.activeDirections
                + ", inactiveDirections=" + this.inactiveDirections + ", type=" + this.types
                + ", formingEnding=" + this.formingEndings + ", leftDivider=" + this.leftDivider
                + ", negativeFlow=" + this.negativeFlow + ")";
    }

    /**
     * Java serializes enum constants by name, so renaming a constant breaks reading stored Lane
     * objects, while reordering constants does not.
     */
    public enum LaneDirection {
        EMPTY,
        STRAIGHT,
        SLIGHT_RIGHT,
        RIGHT,
        HARD_RIGHT,
        UTURN_LEFT,
        HARD_LEFT,
        LEFT,
        SLIGHT_LEFT,
        MERGE_RIGHT,
        MERGE_LEFT,
        MERGE_LANES,
        UTURN_RIGHT,
        SECOND_RIGHT,
        SECOND_LEFT;

        private LaneDirection() {
        }
    }

    /**
     * Type of the nullable leftDivider field.
     */
    public enum LaneMarking {
        INTERRUPTED_WITH_LONG_LINES,
        DOUBLE_SOLID_LINE,
        SINGLE_SOLID_LINE,
        SOLID_AND_INTERRUPTED_LINES,
        INTERRUPTED_AND_SOLID_LINES,
        INTERRUPTED_WITH_SHORT_LINES,
        SHADED_AREA_MARKING,
        DASHED_BLOCKS,
        PHYSICAL_BARRIER,
        DOUBLE_DASHED_LINES,
        CROSSING_ALERT,
        TOLL_BOOTH;

        private LaneMarking() {
        }
    }

    /**
     * Element type of the formingEndings list.
     */
    public enum LaneBoundary {
        FORMING,
        ENDING;

        private LaneBoundary() {
        }
    }

    /**
     * Element type of the types list.
     */
    public enum LaneKind {
        REGULAR,
        HOV,
        REVERSIBLE,
        EXPRESS,
        ACCELERATION,
        DECELERATION,
        AUXILIARY_LANE,
        SLOW,
        PASSING,
        SHOULDER,
        REGULATED_ACCESS,
        TURN,
        CENTRE_TURN,
        TRUCK_PARKING,
        PARKING_LANE,
        VARIABLE_DRIVING_LANE,
        BICYCLE_LANE;

        private LaneKind() {
        }
    }
}
