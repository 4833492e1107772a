/*
 * Stateless RxJava 2 Function that takes a decoded AdsPoiSearchResultList and returns its data
 * list. One shared INSTANCE, created in the static initializer, serves every search. Because of
 * its raw types, apply casts the input, so any other input type fails with ClassCastException.
 */
package com.sysator.common.services.adspoi;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ResultListToData<T, R> implements Function<T, R> {

    public static final ResultListToData INSTANCE;

    @NotNull
    public final List<AdsPoiSearchResult> getData(@NotNull AdsPoiSearchResultList it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        return it.getData();
    }

    static {
        ResultListToData instance = new ResultListToData();
        INSTANCE = instance;
    }

    @Override
    public Object apply(Object value) {
        return this.getData((AdsPoiSearchResultList) value);
    }
}
