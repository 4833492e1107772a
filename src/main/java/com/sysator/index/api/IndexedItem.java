/*
 * Immutable value type for one indexed item: a required id, coordinate and JSON data plus an
 * optional category id, distance and rank. Equality, hashing and toString cover all six fields, so
 * two results for the same id differ if their distance or rank differ.
 */
package com.sysator.index.api;

import com.sysator.cor3.value.JsonPoint;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class IndexedItem implements Serializable {
    @NotNull private final String id;
    @NotNull private final JsonPoint coordinate;
    @Nullable private final String categoryId;
    /**
     * Distance and rank have no getters and are read only by equals, hashCode and toString.
     */
    @Nullable private final Float distance;
    /**
     * Null for items built by ItemBuilder after AddItem; for parsed items it is the service value
     * or 0.
     */
    @Nullable private final Long rank;
    @NotNull private final JSONObject data;

    @NotNull
    public final String getId() {
        return id;
    }

    @NotNull
    public final JsonPoint getCoordinate() {
        return coordinate;
    }

    @Nullable
    public final String getCategoryId() {
        return categoryId;
    }

    @NotNull
    public final JSONObject getData() {
        return data;
    }

    /**
     * Alias of getCategoryId; both return the same field.
     */
    @Nullable
    public final String getCategory() {
        return categoryId;
    }

    /**
     * Throws if id, coordinate or data is null; the other three may be null.
     */
    public IndexedItem(@NotNull String id, @NotNull JsonPoint coordinate, @Nullable String categoryId, @Nullable Float distance, @Nullable Long rank, @NotNull JSONObject data) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.id = id;
        this.coordinate = coordinate;
        this.categoryId = categoryId;
        this.distance = distance;
        this.rank = rank;
        this.data = data;
    }

    public boolean equals(@Nullable Object other) {
        boolean result;
        if(this != other) {
            fields: {
                if(other instanceof IndexedItem) {
                    IndexedItem item = (IndexedItem)other;
                    // Every field must match by null-safe equality, including distance and rank.
                    if(Intrinsics.areEqual(this.id, item.id) && Intrinsics.areEqual(this.coordinate, item.coordinate) && Intrinsics.areEqual(this.categoryId, item.categoryId) && Intrinsics.areEqual(this.distance, item.distance) && Intrinsics.areEqual(this.rank, item.rank) && Intrinsics.areEqual(this.data, item.data)) {
                        break fields;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    /**
     * Folds the six field hashes in declaration order as (acc + h) * 31, with no multiplication
     * after data: ((((h(id)*31 + h(coordinate))*31 + h(categoryId))*31 + h(distance))*31 +
     * h(rank))*31 + h(data), where a null field adds 0 and int overflow wraps.
     */
    public int hashCode() {
        String idValue = this.id;
        int idPart = (idValue != null?idValue.hashCode():0) * 31;
        JsonPoint coordinateValue = this.coordinate;
        int coordinatePart = (idPart + (coordinateValue != null?coordinateValue.hashCode():0)) * 31;
        String categoryIdValue = this.categoryId;
        int categoryIdPart = (coordinatePart + (categoryIdValue != null?categoryIdValue.hashCode():0)) * 31;
        Float distanceValue = this.distance;
        int distancePart = (categoryIdPart + (distanceValue != null?distanceValue.hashCode():0)) * 31;
        Long rankValue = this.rank;
        int rankPart = (distancePart + (rankValue != null?rankValue.hashCode():0)) * 31;
        JSONObject dataValue = this.data;
        return rankPart + (dataValue != null?dataValue.hashCode():0);
    }

    @NotNull
    public String toString() {
        return "IndexedItem(id=" + this.id + ", coordinate=" + this.coordinate + ", categoryId=" + this.categoryId + ", distance=" + this.distance + ", rank=" + this.rank + ", data=" + this.data + ")";
    }
}
