/*
 * Holds a packed Android ARGB color int as a node whose text is hex in RGBA order, with alpha
 * moved to the end. Both append methods write that same text. Equality and hash depend only on the
 * int.
 */
package com.sysator.cor3.value;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonColor implements JsonNode {
    private final int color;

    public final int getColor() {
        return this.color;
    }

    @Override
    public void appendIndented(@NotNull StringBuilder sb, int indent) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        appendTo(sb);
    }

    @Override
    public void appendTo(@NotNull StringBuilder sb) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        sb.append(toString());
    }

    @Override
    @NotNull
    public String toString() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Channels are pulled out with android.graphics.Color; for example, 0x80FF0000 gives red
        // 255, green 0, blue 0 and alpha 128.
        Object[] objArr = new Object[]{Integer.valueOf(Color.red(this.color)), Integer.valueOf(Color.green(this.color)), Integer.valueOf(Color.blue(this.color)), Integer.valueOf(Color.alpha(this.color))};
        // Each channel is padded to two uppercase hex digits, so the example above prints as
        // #FF000080.
        String format = String.format("#%02X%02X%02X%02X", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(this == obj || ((obj instanceof JsonColor) && this.color == ((JsonColor) obj).color))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The int itself serves as the hash, matching equals.
        return this.color;
    }

    public JsonColor(int color) {
        this.color = color;
    }
}
