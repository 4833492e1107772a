/*
 * Immutable, serializable guidance step: an id, the Maneuver to perform, the distance from the
 * previous instruction, an optional turn number and a street name, with value equality over all
 * five.
 */
package com.sysator.guidance.model;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Instruction implements Serializable {
    @NotNull
    private final String id;
    @NotNull
    private final Maneuver instruction;
    /**
     * A primitive float, so it is never null, unlike turnNumber.
     */
    private final float distanceToPreviousInstruction;
    /**
     * The only nullable field; two nulls compare equal.
     */
    @Nullable
    private final Integer turnNumber;
    @NotNull
    private final String streetName;

    public Instruction(@NotNull String id, @NotNull Maneuver instruction, float distanceToPreviousInstruction, @Nullable Integer turnNumber, @NotNull String streetName) {
        this.id = id;
        this.instruction = instruction;
        this.distanceToPreviousInstruction = distanceToPreviousInstruction;
        this.turnNumber = turnNumber;
        this.streetName = streetName;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final Maneuver getInstruction() {
        return this.instruction;
    }

    public final float getDistanceToPreviousInstruction() {
        return this.distanceToPreviousInstruction;
    }

    @Nullable
    public final Integer getTurnNumber() {
        return this.turnNumber;
    }

    @NotNull
    public final String getStreetName() {
        return this.streetName;
    }

    @NotNull
    public String toString() {
        return "Instruction(id=" + this.id + ", instruction=" + this.instruction + ", distanceToPreviousInstruction=" + this.distanceToPreviousInstruction + ", turnNumber=" + this.turnNumber + ", streetName=" + this.streetName + ")";
    }

    public int hashCode() {
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        Maneuver maneuver = this.instruction;
        // The float enters the hash through Float.floatToIntBits, which matches the Float.compare
        // test in equals so equal instructions hash alike; Maneuver hashes by identity, so results
        // may differ between runs.
        result = ((result + (maneuver != null ? maneuver.hashCode() : 0)) * 31 + Float.floatToIntBits(this.distanceToPreviousInstruction)) * 31;
        Integer turn = this.turnNumber;
        result = (result + (turn != null ? turn.hashCode() : 0)) * 31;
        text = this.streetName;
        return result + (text != null ? text.hashCode() : 0);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof Instruction) {
                Instruction other = (Instruction)o;
                // Float.compare rather than == makes NaN equal to NaN and tells 0.0 from -0.0; the
                // Maneuver is compared as an enum, by identity.
                if (Intrinsics.areEqual((Object)this.id, (Object)other.id) && Intrinsics.areEqual(this.instruction, other.instruction) && Float.compare(this.distanceToPreviousInstruction, other.distanceToPreviousInstruction) == 0 && Intrinsics.areEqual(this.turnNumber, other.turnNumber) && Intrinsics.areEqual((Object)this.streetName, (Object)other.streetName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
