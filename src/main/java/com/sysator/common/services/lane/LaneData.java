/*
 * Models the items of a lane strip through two nested subclasses of LaneData, Lane and Divider;
 * the only no-argument constructor is private, so both reach it through the marker constructor
 * with null. Lane carries direction, kind and boundary lists plus a negative-flow flag; Divider
 * carries a lane marking and an active flag. Both are value types whose equals and hashCode cover
 * every field, and a Divider is changed only by copying, as InsertDividers does to set its flag.
 */
package com.sysator.common.services.lane;

import com.sysator.guidance.model.Lane.LaneBoundary;
import com.sysator.guidance.model.Lane.LaneDirection;
import com.sysator.guidance.model.Lane.LaneKind;
import com.sysator.guidance.model.Lane.LaneMarking;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LaneData implements Serializable {
    private LaneData() {}

    /**
     * The marker is never read; Lane and Divider pass null to reach the private constructor.
     */
    public LaneData(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Information about one lane
     *
     * @param activeDirections List of direction one can take from lane
     * @param inactiveDirections List of inactive directions on lane (also called "grayed out")
     * @param type Type of lane
     */
    public static final class Lane extends LaneData {
        @NotNull
        private final List<LaneDirection> activeDirections;
        @NotNull
        private final List<LaneDirection> inactiveDirections;
        @NotNull
        private final List<LaneKind> type;
        @NotNull
        private final List<LaneBoundary> formingEnding;
        /**
         * Read by NegativeFlowPredicate; when filtering is on, lanes with this set are trimmed
         * from the ends of the list.
         */
        private final boolean negativeFlow;

        @NotNull
        public final List<LaneDirection> getActiveDirections() {
            return activeDirections;
        }

        @NotNull
        public final List<LaneDirection> getInactiveDirections() {
            return inactiveDirections;
        }

        public final boolean isNegativeFlow() {
            return negativeFlow;
        }

        public Lane(@NotNull List<? extends LaneDirection> activeDirections,
                @NotNull List<? extends LaneDirection> inactiveDirections, @NotNull List<? extends LaneKind> type,
                @NotNull List<? extends LaneBoundary> formingEnding, boolean negativeFlow) {
            super(null);
            Intrinsics.checkParameterIsNotNull(activeDirections, "activeDirections");
            Intrinsics.checkParameterIsNotNull(inactiveDirections, "inactiveDirections");
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intrinsics.checkParameterIsNotNull(formingEnding, "formingEnding");
            // The lists are stored by reference, not copied, so a caller that later mutates them
            // changes this lane too.
            this.activeDirections = (List<LaneDirection>) activeDirections;
            this.inactiveDirections = (List<LaneDirection>) inactiveDirections;
            this.type = (List<LaneKind>) type;
            this.formingEnding = (List<LaneBoundary>) formingEnding;
            this.negativeFlow = negativeFlow;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof Lane) {
                    Lane other = (Lane) o;
                    // Two lanes are equal only when all five fields match, list equality being
                    // element by element in order.
                    if (Intrinsics.areEqual(activeDirections, other.activeDirections)
                            && Intrinsics.areEqual(inactiveDirections, other.inactiveDirections)
                            && Intrinsics.areEqual(type, other.type)
                            && Intrinsics.areEqual(formingEnding, other.formingEnding)
                            && negativeFlow == other.negativeFlow) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<LaneDirection> active = activeDirections;
            // A 31-multiplier hash over the same fields equals uses, so equal lanes hash alike;
            // the boolean adds 1 or 0 at the end.
            int result = (active != null ? active.hashCode() : 0) * 31;
            List<LaneDirection> inactive = inactiveDirections;
            result = (result + (inactive != null ? inactive.hashCode() : 0)) * 31;
            List<LaneKind> kinds = type;
            result = (result + (kinds != null ? kinds.hashCode() : 0)) * 31;
            List<LaneBoundary> boundaries = formingEnding;
            result = (result + (boundaries != null ? boundaries.hashCode() : 0)) * 31;
            int negative = negativeFlow ? 1 : 0;
            return result + (negative != 0 ? 1 : negative);
        }

        @Override
        @NotNull
        public String toString() {
            // Lists the fields in constructor order, each list printed by its own toString.
            return "Lane(activeDirections=" + activeDirections + ", inactiveDirections=" + inactiveDirections
                    + ", type=" + type + ", formingEnding=" + formingEnding
                    + ", negativeFlow=" + negativeFlow + ")";
        }
    }

    /**
     * @param isActive whether a neighbouring lane has active directions
     */
    public static final class Divider extends LaneData {
        @NotNull
        private final LaneMarking divider;
        /**
         * Set false by ToLaneData and recomputed by InsertDividers from the neighbouring lanes.
         */
        private final boolean isActive;

        @NotNull
        public final LaneMarking getDivider() {
            return divider;
        }

        public final boolean isActive() {
            return isActive;
        }

        public Divider(@NotNull LaneMarking divider, boolean isActive) {
            super(null);
            Intrinsics.checkParameterIsNotNull(divider, "divider");
            this.divider = divider;
            this.isActive = isActive;
        }

        // Bits in mask select which arguments are taken from the source instance
        @NotNull
        public static Divider copy$default(Divider source, LaneMarking divider, boolean isActive, int mask, Object unused) {
            // Example: copy$default(d, null, true, 1, null) keeps the marking of d and sets the
            // flag to true; mask 3 returns a copy equal to d.
            return source.copy((mask & 1) != 0 ? source.divider : divider, (mask & 2) != 0 ? source.isActive : isActive);
        }

        @NotNull
        public final Divider copy(@NotNull LaneMarking divider, boolean isActive) {
            Intrinsics.checkParameterIsNotNull(divider, "divider");
            // Always a new instance; the source divider is left unchanged.
            return new Divider(divider, isActive);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof Divider) {
                    Divider other = (Divider) o;
                    // Markings are compared with equals, which Intrinsics.areEqual applies
                    // null-safely.
                    if (Intrinsics.areEqual(divider, other.divider) && isActive == other.isActive) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            LaneMarking marking = divider;
            // Example: a marking hashing to h gives h * 31 + 1 when active and h * 31 when not.
            int result = (marking != null ? marking.hashCode() : 0) * 31;
            int active = isActive ? 1 : 0;
            return result + (active != 0 ? 1 : active);
        }

        @Override
        @NotNull
        public String toString() {
            return "Divider(divider=" + divider + ", isActive=" + isActive + ")";
        }
    }
}
