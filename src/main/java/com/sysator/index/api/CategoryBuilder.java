/*
 * Turns a category id into an IndexCategory that carries the JSON data captured at construction;
 * it is the last map step after a CreateCategory reply.
 */
package com.sysator.index.api;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

final class CategoryBuilder implements Function<String, IndexCategory> {
    /**
     * Every category this builder produces receives this same instance, passed as is.
     */
    final JSONObject data;

    @Override
    public IndexCategory apply(String id) {
        return build(id);
    }

    @NotNull
    public final IndexCategory build(@NotNull String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return new IndexCategory(id, this.data);
    }

    CategoryBuilder(JSONObject data) {
        this.data = data;
    }
}
