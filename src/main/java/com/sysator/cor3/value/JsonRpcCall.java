/*
 * Describes a method call with an optional named target, a method name and positional arguments,
 * written as a single line ending in a newline. The line holds the id, a comma, the target and a
 * dot when the target's key is non-blank, the method name, and then a space and comma-separated
 * arguments if there are any. The id is the only mutable field and can be set after construction.
 * toString and appendIndented both produce this compact line.
 */
package com.sysator.cor3.value;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonRpcCall implements JsonNode {
    @Nullable
    private Integer id;
    @Nullable
    private final NamedValue target;
    @NotNull
    private final String methodName;
    private final List<Object> arguments;

    @Nullable
    public final NamedValue getTarget() {
        return this.target;
    }

    @NotNull
    public final String getMethodName() {
        return this.methodName;
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    public final void setId(@Nullable Integer id) {
        this.id = id;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        String stringBuilder = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder, "sb.toString()");
        return stringBuilder;
    }

    @Override
    public void appendIndented(@NotNull StringBuilder sb, int indent) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        appendTo(sb);
    }

    @Override
    public void appendTo(@NotNull StringBuilder sb) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        // With no id, no target and no arguments, a method named go is written as "null,go\n".
        sb.append(this.id);
        sb.append(",");
        if (this.target != null) {
            CharSequence charSequence;
            // A target with a null key counts as blank, and its prefix is skipped.
            JsonString key = this.target.getKey();
            if (key != null) {
                charSequence = key.getValue();
            } else {
                charSequence = null;
            }
            String str = (String) charSequence;
            // The target prefix is only written when it has a non-blank name.
            if (!(str == null || kotlin.text.StringsKt.isBlank((CharSequence) str))) {
                this.target.appendTo(sb);
                sb.append(".");
            }
        }
        sb.append(this.methodName);
        String str2 = " ";
        // With no arguments there is no trailing space after the method name.
        if (!this.arguments.isEmpty()) {
            sb.append(str2);
            int count = 0;
            for (Object element : this.arguments) {
                int next = count + 1;
                ValueConverter.INSTANCE.appendElement(element, sb);
                // A comma goes between arguments but not after the last one.
                if (count + 1 != this.arguments.size()) {
                    sb.append(",");
                }
                count = next;
            }
        }
        sb.append("\n");
    }

    @NotNull
    public final JsonArray getArguments() {
        // Wraps the stored argument list without copying it.
        return new JsonArray(this.arguments);
    }

    public JsonRpcCall(@Nullable NamedValue target, @NotNull String methodName, @NotNull Object... arguments) {
        Intrinsics.checkParameterIsNotNull(methodName, "methodName");
        Intrinsics.checkParameterIsNotNull(arguments, "arguments");
        this.target = target;
        this.methodName = methodName;
        // toList copies the varargs into a new list, so later changes to the array do not affect
        // the call.
        this.arguments = kotlin.collections.ArraysKt.toList(arguments);
    }
}
