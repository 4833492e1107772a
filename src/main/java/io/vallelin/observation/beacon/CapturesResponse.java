/*
 * Maps the "success" flag of a server reply to a boolean with value equality, and the no-arg
 * constructor yields false through the mask constructor.
 */
package io.vallelin.observation.beacon;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CapturesResponse {

    @SerializedName("success")
    private final boolean success;

    public final boolean getSuccess() {
        return this.success;
    }

    public CapturesResponse(boolean success) {
        this.success = success;
    }

    // Falls back to the default value for each parameter flagged in mask.
    public CapturesResponse(boolean success, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 forces false whatever value is passed.
        this((mask & 1) != 0 ? false : success);
    }

    public CapturesResponse() {
        this(false, 1, null);
    }

    public boolean equals(@Nullable Object o) {

        if (this != o) {
            if (o instanceof CapturesResponse) {
                CapturesResponse other = (CapturesResponse)o;
                if (this.success == other.success) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        boolean value = this.success;
        // true hashes to 1 and false to 0, unlike Boolean.hashCode, which uses 1231 and 1237.
        return value ? 1 : 0;
    }

    @NotNull
    public String toString() {
        return "CapturesResponse(success=" + this.success + ")";
    }
}
