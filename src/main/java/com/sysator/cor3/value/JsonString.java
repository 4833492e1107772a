/*
 * Wraps a non-null string as a node. Both the compact and the indented form write the text as-is,
 * without quotes or escaping, and equality compares by content.
 */
package com.sysator.cor3.value;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonString implements JsonNode {

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }

    @Override
    public void appendIndented(@NotNull StringBuilder sb, int indent) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        appendTo(sb);
    }

    @Override
    public void appendTo(@NotNull StringBuilder sb) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        // Written raw, so quotes or commas inside the value appear unchanged in any enclosing
        // output.
        sb.append(this.value);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(this == obj || ((obj instanceof JsonString) && Intrinsics.areEqual(this.value, ((JsonString) obj).value)))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.value;
        // Uses the string's own hash, consistent with equality by content.
        return str != null ? str.hashCode() : 0;
    }

    public JsonString(@NotNull String string) {
        // Null is rejected here, so value is never null afterward.
        Intrinsics.checkParameterIsNotNull(string, "string");
        this.value = string;
    }
}
