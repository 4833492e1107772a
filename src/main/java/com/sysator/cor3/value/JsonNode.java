/*
 * Lets values write themselves into a StringBuilder, either indented or compact.
 */
package com.sysator.cor3.value;

import org.jetbrains.annotations.NotNull;

public interface JsonNode {
    void appendIndented(@NotNull StringBuilder stringBuilder, int i);

    void appendTo(@NotNull StringBuilder stringBuilder);
}
