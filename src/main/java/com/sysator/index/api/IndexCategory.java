/*
 * Immutable value type for a category: a required id plus optional JSON data, compared, hashed and
 * printed over both fields. Because data is transient, Java serialization keeps only the id, and a
 * deserialized copy has null data.
 */
package com.sysator.index.api;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Category handle returned by the index service. The data is the JSON the category was created
 * with, or what GetCategories returned, and may be null; it is not serialized.
 */
public final class IndexCategory implements Serializable {
    @NotNull private final String id;
    @Nullable private final transient JSONObject data;

    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * Returns the same id as getId; search reads this accessor when it builds filter identifiers.
     */
    @NotNull
    public final String getCategoryId() {
        return this.id;
    }

    public IndexCategory(@NotNull String id, @Nullable JSONObject data) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.data = data;
    }

    public boolean equals(@Nullable Object other) {
        boolean result;
        if(this != other) {
            fields: {
                if(other instanceof IndexCategory) {
                    IndexCategory category = (IndexCategory)other;
                    // Both fields must match by null-safe equality, so a category whose data was
                    // lost through serialization is unequal to one that still has data.
                    if(Intrinsics.areEqual(this.id, category.id) && Intrinsics.areEqual(this.data, category.data)) {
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

    public int hashCode() {
        String idValue = this.id;
        // Example: id "a" (hash 97) with null data gives 97 * 31 + 0 = 3007.
        int idPart = (idValue != null?idValue.hashCode():0) * 31;
        JSONObject dataValue = this.data;
        return idPart + (dataValue != null?dataValue.hashCode():0);
    }

    @NotNull
    public String toString() {
        return "IndexCategory(id=" + this.id + ", data=" + this.data + ")";
    }
}
