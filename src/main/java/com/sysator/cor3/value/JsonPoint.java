/*
 * Holds an x and y float pair as a serializable node. Its compact and indented text is a
 * three-element array of a C marker, then x, then y. toString instead writes y before x.
 */
package com.sysator.cor3.value;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonPoint implements JsonNode, Serializable {
    private final float x;
    private final float y;

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @Override
    @NotNull
    public String toString() {
        // y comes first here: JsonPoint(1.5f, 2.0f) gives "2.0,1.5".
        return String.valueOf(this.y) + "," + this.x;
    }

    @Override
    public void appendIndented(@NotNull StringBuilder sb, int indent) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        appendTo(sb);
    }

    @Override
    public void appendTo(@NotNull StringBuilder sb) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        // Builds a temporary array node and uses its compact form, so x comes before y in this
        // output.
        JsonArray.Companion.of(new JsonString("C"), Float.valueOf(this.x), Float.valueOf(this.y)).appendTo(sb);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
        // the bit-based hash.
        if (!(this == obj || ((obj instanceof JsonPoint) && Float.compare(this.x, ((JsonPoint) obj).x) == 0 && Float.compare(this.y, ((JsonPoint) obj).y) == 0))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing the raw bits keeps equal points, as judged by Float.compare, hashing alike.
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    public JsonPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
