/*
 * Immutable, serializable value for one route instruction: its id, the core model maneuver, the
 * distance from the previous instruction, an optional turn number and the street name. It has no
 * accessors. Two instructions are equal when all five fields match, and hashCode and toString are
 * built from the same five fields.
 */
package com.sysator.common.services.guidance.state;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Instruction implements Serializable {
    @NotNull
    private final String id;
    @NotNull
    private final com.sysator.guidance.model.Maneuver instruction;
    private final float distanceToPreviousInstruction;
    /**
     * May be null; in equals, null matches only null.
     */
    @Nullable
    private final Integer turnNumber;
    @NotNull
    private final String streetName;

    public Instruction(@NotNull String id,@NotNull com.sysator.guidance.model.Maneuver instruction, float distanceToPreviousInstruction, @Nullable Integer turnNumber, @NotNull String streetName) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(instruction, "instruction");
        Intrinsics.checkParameterIsNotNull(streetName, "streetName");
        this.id = id;
        this.instruction = instruction;
        this.distanceToPreviousInstruction = distanceToPreviousInstruction;
        this.turnNumber = turnNumber;
        this.streetName = streetName;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof Instruction) {
                Instruction other = (Instruction) object;
                // The distance is compared with Float.compare, so two NaN distances are equal and
                // 0.0 differs from -0.0. hashCode matches this by using floatToIntBits.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.instruction, other.instruction) && Float.compare(this.distanceToPreviousInstruction, other.distanceToPreviousInstruction) == 0 && Intrinsics.areEqual(this.turnNumber, other.turnNumber) && Intrinsics.areEqual(this.streetName, other.streetName)) {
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
        String id = this.id;
        int hash = (id != null ? id.hashCode() : 0) * 31;
        com.sysator.guidance.model.Maneuver maneuver = this.instruction;
        // The distance enters the hash as its raw bits, between the maneuver and the turn number,
        // with each step multiplied by 31.
        int hashCode = ((hash + (maneuver != null ? maneuver.hashCode() : 0)) * 31 + Float.floatToIntBits(this.distanceToPreviousInstruction)) * 31;
        Integer turnNum = this.turnNumber;
        hashCode = (hashCode + (turnNum != null ? turnNum.hashCode() : 0)) * 31;
        String street = this.streetName;

        return hashCode + (street != null ? street.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "Instruction(id=" + this.id + ", instruction=" + this.instruction + ", distanceToPreviousInstruction=" + this.distanceToPreviousInstruction + ", turnNumber=" + this.turnNumber + ", streetName=" + this.streetName + ")";
    }

}
