/*
 * Immutable, serializable value for one alert: optional message text, optional distance and
 * restriction values, and a non-null alert type. equals and hashCode cover all four fields in the
 * same order. copy builds a new instance with the replaced values and leaves this one unchanged.
 * The no-argument constructor yields an empty alert, with every field null and the type NONE.
 */
package com.sysator.common.services.guidance.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlertState implements Serializable {

    @Nullable
    private final String rawMessage;
    @Nullable
    private final Float distance;
    @Nullable
    private final Float restriction;
    @NotNull
    private final AlertType type;

    public AlertState(@Nullable String rawMessage, @Nullable Float distance, @Nullable Float restriction, @NotNull AlertType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.rawMessage = rawMessage;
        this.distance = distance;
        this.restriction = restriction;
        this.type = type;
    }

    // Kotlin default-arguments constructor: each bit of the mask selects a default value
    public AlertState(String rawMessage, Float distance, Float restriction, AlertType type, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears rawMessage, bit 2 distance and bit 4 restriction, and bit 8 turns the type
        // into NONE; where a bit is set, the passed value is ignored. For example, mask 5 keeps
        // distance and type but makes rawMessage and restriction null.
        this((mask & 1) != 0 ? (String)null : rawMessage, (mask & 2) != 0 ? (Float)null : distance, (mask & 4) != 0 ? (Float)null : restriction, (mask & 8) != 0 ? AlertType.NONE : type);
    }

    @Nullable
    public final String getRawMessage() {
        return this.rawMessage;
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
    public final AlertType getType() {
        return this.type;
    }

    /**
     * Passes mask 15, with all four bits set, so the null type handed over is replaced by NONE and
     * the not-null check in the main constructor passes.
     */
    public AlertState() {
        this((String)null, (Float)null, (Float)null, (AlertType) null, 15, (DefaultConstructorMarker) null);
    }

    /**
     * All four values must be given here; a null type throws instead of defaulting to NONE.
     */
    @NotNull
    public final AlertState copy(@Nullable String rawMessage, @Nullable Float distance, @Nullable Float restriction, @NotNull AlertType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return new AlertState(rawMessage, distance, restriction, type);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof AlertState) {
                AlertState other = (AlertState) object;
                // The Float fields are compared through Float.equals, so two NaN distances count
                // as equal while 0.0 and -0.0 do not.
                if (Intrinsics.areEqual(this.rawMessage, other.rawMessage) && Intrinsics.areEqual((Object) this.distance, (Object) other.distance) && Intrinsics.areEqual((Object) this.restriction, (Object) other.restriction) && Intrinsics.areEqual(this.type, other.type)) {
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
        // Combines the fields as ((message*31 + distance)*31 + restriction)*31 + type, with a null
        // field counting as 0.
        String str = this.rawMessage;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Float f = this.distance;
        hashCode = (hashCode + (f != null ? f.hashCode() : 0)) * 31;
        f = this.restriction;
        hashCode = (hashCode + (f != null ? f.hashCode() : 0)) * 31;
        AlertType alertType = this.type;

        return hashCode + (alertType != null ? alertType.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {

        return "AlertObserverState(rawMessage=" + this.rawMessage + ", distance=" + this.distance + ", restriction=" + this.restriction + ", type=" + this.type + ")";
    }

    public enum AlertType {
        NONE,
        ZONE_START,
        ZONE_END,
        FIXED
    }

}
