/*
 * RxJava map function that reduces a SuggestionState to its isEnabled flag; because Function is
 * used raw, the cast to SuggestionState is checked only at run time.
 */
package com.sysator.common.services.routing;

import com.sysator.routing.calculation.result.SuggestionState;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class ResultFilter<T, R> implements Function {
    public static final ResultFilter INSTANCE = new ResultFilter();

    ResultFilter() {
    }

    @Override
    public final Object apply(Object obj) {
        return hasResult((SuggestionState) obj);
    }

    public final boolean hasResult(@NotNull SuggestionState state) {
        return state.isEnabled();
    }
}
