/*
 * Immutable, serializable wrapper around a core model maneuver plus an optional turn number. Its
 * queries read the wrapped maneuver: its direction, whether it is the destination and whether it
 * is a checkpoint. Equality and hashing cover both fields.
 */
package com.sysator.common.services.guidance.state;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Maneuver implements Serializable {
    @NotNull
    private final com.sysator.guidance.model.Maneuver instruction;
    @Nullable
    private final Integer turnNumber;

    public Maneuver(@NotNull com.sysator.guidance.model.Maneuver instruction, @Nullable Integer turnNumber) {
        Intrinsics.checkParameterIsNotNull(instruction, "instruction");
        this.instruction = instruction;
        this.turnNumber = turnNumber;
    }

    @NotNull
    public final com.sysator.guidance.model.Maneuver getInstruction() {
        return this.instruction;
    }

    @Nullable
    public final Integer getTurnNumber() {
        return this.turnNumber;
    }

    /**
     * The turn number counts only for roundabouts: a roundabout with number 2 gives true, while a
     * plain turn with number 2, or a roundabout with null, gives false.
     */
    public final boolean hasTurnNumber() {
        return this.instruction.isRoundabout() && this.turnNumber != null;
    }

    @NotNull
    public final com.sysator.guidance.model.Maneuver.Direction getManeuverType() {
        return this.instruction.getDirection();
    }

    public final boolean isCritical() {
        return this.instruction.isDestination();
    }

    public final boolean isRecalculated() {
        return this.instruction.isCheckpoint();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof Maneuver) {
                Maneuver other = (Maneuver) object;
                // Both fields must be equal, and the turn number is compared even for a maneuver
                // that is not a roundabout, where hasTurnNumber ignores it.
                if (Intrinsics.areEqual(this.instruction, other.instruction) && Intrinsics.areEqual(this.turnNumber, other.turnNumber)) {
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
        com.sysator.guidance.model.Maneuver instruction = this.instruction;
        // Combined as instruction*31 + turnNumber, with a null turn number counting as 0.
        int hash = (instruction != null ? instruction.hashCode() : 0) * 31;
        Integer turnNumber =  this.turnNumber;
        return hash + (turnNumber != null ? turnNumber.hashCode() : 0);

    }

    @Override
    @NotNull
    public String toString() {
        return "Maneuver(instruction=" + this.instruction + ", turnNumber=" + this.turnNumber + ")";
    }
}
