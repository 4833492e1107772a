/*
 * Immutable, serializable value holding a raw message string plus an optional instruction,
 * distance and restriction; equality, hashing and toString cover all four fields.
 */
package com.sysator.guidance.model;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlertObserverState implements Serializable {
    /**
     * Only rawMessage is required; the three other fields may each be null.
     */
    @NotNull
    private final String rawMessage;
    @Nullable
    private final String instruction;
    @Nullable
    private final Float distance;
    @Nullable
    private final Float restriction;

    public AlertObserverState(@NotNull String rawMessage, @Nullable String instruction, @Nullable Float distance, @Nullable Float restriction) {
        this.rawMessage = rawMessage;
        this.instruction = instruction;
        this.distance = distance;
        this.restriction = restriction;
    }

    @NotNull
    public final String getRawMessage() {
        return this.rawMessage;
    }

    @Nullable
    public final String getInstruction() {
        return this.instruction;
    }

    @Nullable
    public final Float getDistance() {
        return this.distance;
    }

    @Nullable
    public final Float getRestriction() {
        return this.restriction;
    }

    @NotNull
    public String toString() {
        return "AlertObserverState(rawMessage=" + this.rawMessage + ", instruction=" + this.instruction + ", distance=" + this.distance + ", restriction=" + this.restriction + ")";
    }

    /**
     * Combines the fields as ((raw*31 + instruction)*31 + distance)*31 + restriction, with each
     * null counting as 0, so equal states always hash alike.
     */
    public int hashCode() {
        String text = this.rawMessage;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.instruction;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Float distanceValue = this.distance;
        result = (result + (distanceValue != null ? distanceValue.hashCode() : 0)) * 31;
        Float restrictionValue = this.restriction;
        return result + (restrictionValue != null ? restrictionValue.hashCode() : 0);
    }

    /**
     * Boxed Floats are compared with Float.equals, so NaN equals NaN while 0.0 and -0.0 differ;
     * the same reference short-circuits to true.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof AlertObserverState) {
                AlertObserverState other = (AlertObserverState)o;
                if (Intrinsics.areEqual((Object)this.rawMessage, (Object)other.rawMessage) && Intrinsics.areEqual((Object)this.instruction, (Object)other.instruction) && Intrinsics.areEqual((Object)this.distance, (Object)other.distance) && Intrinsics.areEqual((Object)this.restriction, (Object)other.restriction)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
