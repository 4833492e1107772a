/*
 * Stateless scan accumulator for ReloadingLoader that keeps the previous content when a work
 * stream reports loading or error, so a reload or failure does not blank data already shown.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.ViewState;
import io.reactivex.functions.BiFunction;
import org.jetbrains.annotations.NotNull;

final class LceMerger<T1, T2, R> implements BiFunction {
    public static final LceMerger INSTANCE = new LceMerger<>();

    @NotNull
    public final ViewState mergeLce(@NotNull ViewState lastValue, @NotNull ViewState newValue) {
        // Example: last content(A) with new loading(null) gives loading carrying A; with new
        // error(null) gives error carrying A; a new content state replaces A.
        return newValue.isLoading() ? ViewState.factory.loading(lastValue.getContent()) : (newValue.isError() ? ViewState.factory.error(lastValue.getContent()) : newValue);
    }


    @Override
    public Object apply(Object lastValue, Object newValue) {

        return this.mergeLce((ViewState) lastValue, (ViewState) newValue);
    }
}
