package com.sysator.cor3.value;

import org.jetbrains.annotations.NotNull;

/**
 * A JsonNode that carries a text label and a JsonString key.
 */
public interface NamedValue extends JsonNode {
    @NotNull
    String getLabel();

    @NotNull
    JsonString getKey();

    /** The object's own name (= key). */
    @NotNull
    JsonString getName();

    /** The dotted path from the root object (= label). */
    @NotNull
    String getFullName();

    void appendTo(@NotNull StringBuilder sb, int indent);
}
