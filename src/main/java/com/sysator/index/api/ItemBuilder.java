/*
 * Builds the IndexedItem returned by addItem from the new item id and the coordinate, category and
 * data the caller sent, leaving distance and rank null.
 */
package com.sysator.index.api;

import com.sysator.cor3.value.JsonPoint;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

final class ItemBuilder implements Function<String, IndexedItem> {
    final JsonPoint coordinate;
    final IndexCategory category;
    final JSONObject data;

    @Override
    public IndexedItem apply(String id) {
        return build(id);
    }

    @NotNull
    public final IndexedItem build(@NotNull String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        String itemId = id;
        JsonPoint itemCoordinate = this.coordinate;
        IndexCategory itemCategory = this.category;
        // Only the category's id is kept, and a null category gives a null category id; the data
        // object is passed on, not copied.
        return new IndexedItem(itemId, itemCoordinate, itemCategory != null?itemCategory.getId():null, (Float)null, (Long)null, this.data);
    }

    ItemBuilder(JsonPoint coordinate, IndexCategory category, JSONObject data) {
        this.coordinate = coordinate;
        this.category = category;
        this.data = data;
    }
}
