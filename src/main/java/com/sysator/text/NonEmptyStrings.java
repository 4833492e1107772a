/*
 * Null-tolerant emptiness checks: isNotEmpty is false for null and for zero length, and
 * firstNonEmpty returns the first argument that passes it, e.g. ("", null, "a") gives "a", or null
 * when none does.
 */
package com.sysator.text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NonEmptyStrings {

    public static final boolean isNotEmpty(@Nullable CharSequence string) {
        return string != null && string.length() != 0;
    }

    @Nullable
    public static final String firstNonEmpty(@NotNull String... strings) {
        for (String string : strings) {
            if (isNotEmpty(string)) {
                return string;
            }
        }
        return null;
    }
}
