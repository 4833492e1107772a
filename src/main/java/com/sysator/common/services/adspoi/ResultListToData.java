package com.sysator.common.services.adspoi;

import e.f.b.k;

import io.b.d.h;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless mapper shared through one instance, turning a search envelope into its data list.
 */
final class ResultListToData<T, R> implements h<T, R> {

    public static final ResultListToData INSTANCE;

    @NotNull
    public final List<AdsPoiSearchResult> getData(@NotNull AdsPoiSearchResultList it) {
        k.b(it, "it");

        return it.getData();
    }

    static {
        ResultListToData instance = new ResultListToData();
        INSTANCE = instance;
    }

    @Override
    public Object apply(Object value) {
        // Unchecked cast; any other input type throws ClassCastException inside the stream.
        return this.getData((AdsPoiSearchResultList) value);
    }
}
