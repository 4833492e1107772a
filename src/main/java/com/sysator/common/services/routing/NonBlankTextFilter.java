/*
 * Runs after TextPairMapper in splitSignTexts. It keeps a (text, data) pair only when its text
 * passes NonEmptyStrings.isNotEmpty, and it never looks at the data half.
 */
package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;
import com.sysator.text.NonEmptyStrings;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class NonBlankTextFilter extends Lambda implements Function1 {

    public final boolean hasText(@NotNull Pair<String, SignpostInfo.SignpostData> it) {
        // The label names the destructured Pair parameter in the exception raised when that
        // parameter is null.
        Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
        String text = it.component1();
        return NonEmptyStrings.isNotEmpty(text);
    }

    @Override
    public Object invoke(Object item) {
        return hasText((Pair) item);
    }

    NonBlankTextFilter() {
        super(1);
    }

    public static final NonBlankTextFilter INSTANCE = new NonBlankTextFilter();
}
