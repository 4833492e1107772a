/*
 * Holds one non-null string under the JSON key "data", and an instance built without arguments
 * goes through the mask constructor so it carries an empty string.
 */
package io.vallelin.observation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class DataPayload implements Serializable {

    @NotNull
    @SerializedName("data")
    private final String data;

    public DataPayload(@NotNull String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
    }

    // Falls back to the default value for each parameter flagged in mask.
    public DataPayload(String data, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 set swaps in "", so the null passed by the no-arg constructor never reaches
        // the null check in the main constructor.
        this((mask & 1) != 0 ? "" : data);
    }

    @NotNull
    public final String getData() {
        return this.data;
    }

    public DataPayload() {
        this((String)null, 1, (DefaultConstructorMarker)null);
    }
}
