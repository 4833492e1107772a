/*
 * Combines the user's traffic visibility with the forced flag into one boolean for
 * observeTrafficVisibility, through a shared stateless INSTANCE.
 */
package com.sysator.common.services.licensing;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

// The layer is shown when the user enabled it or when it is forced visible.
final class VisibilityMapper implements Function {

    @Override
    public Object apply(Object value) {
        return map((Pair) value);
    }

    /**
     * Returns false only when both flags are false. When the first flag is true, the second is
     * never read, so a null second value passes. A null second value with the first flag false
     * throws.
     */
    public final boolean map(@NotNull Pair<Boolean, Boolean> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
        boolean visible = pair.component1().booleanValue();
        Boolean forcedVisible = pair.component2();
        boolean result;
        if (!visible) {
            Intrinsics.checkExpressionValueIsNotNull(forcedVisible, "forcedVisible");
            if (!forcedVisible.booleanValue()) {
                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    VisibilityMapper() {
    }

    static {
        VisibilityMapper instance = new VisibilityMapper();
        INSTANCE = instance;
    }

    public static final VisibilityMapper INSTANCE;
}
