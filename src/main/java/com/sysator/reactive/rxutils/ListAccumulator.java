/*
 * A reduce or scan step that builds up a list of every item seen. Each call returns a new list
 * with the item appended and leaves the previous accumulator untouched, so the seed must be a
 * non-null list.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.BiFunction;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ListAccumulator<T1, T2, R> implements BiFunction {
    public static final ListAccumulator INSTANCE = new ListAccumulator();

    @NotNull
    public final List accumulate(@NotNull List accumulated, Object t) {
        Intrinsics.checkParameterIsNotNull(accumulated, "accumulated");
        // CollectionsKt.plus copies the list and then appends. For example, an accumulated list of
        // 1 and 2 with item 3 yields a new list of 1, 2 and 3.
        return CollectionsKt.plus((Collection) accumulated, t);
    }

    @Override
    public Object apply(Object accumulated, Object item) {
        return accumulate((List) accumulated, item);
    }
}
