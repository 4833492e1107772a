/*
 * Supplies, through one shared instance, a fixed root SearchFormat for POI categories and a
 * builder that turns an id plus a positional JsonArray into a PoiCategory. createCategory reads
 * six array slots in order and throws a NullPointerException at the first one that comes back
 * null. Each category it builds gets rank Long.MAX_VALUE.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PoiCategoryFactory {
    public static final PoiCategoryFactory INSTANCE = new PoiCategoryFactory();
    /**
     * Created once when the class loads and returned by every getRootCategory call, so all callers
     * share this one object.
     */
    @NotNull
    private static final SearchFormat rootCategory = new SearchFormat(ResultType.POI_CATEGORY, (List) null);

    private PoiCategoryFactory() {
    }

    @NotNull
    public final SearchFormat getRootCategory() {
        return rootCategory;
    }

    // fields: parentId, primaryName, hasChildren, hasVisibleChildren, mainCategory, displayClass
    @NotNull
    public final PoiCategory createCategory(@NotNull String id, @NotNull JsonArray fields) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        // Each slot is read and checked before the next one, so an array with null at index 1
        // throws before any boolean slot is read.
        String parentId = fields.getString(0);
        if (parentId == null) {
            Intrinsics.throwNpe();
        }
        String primaryName = fields.getString(1);
        if (primaryName == null) {
            Intrinsics.throwNpe();
        }
        Boolean hasChildrenField = fields.getBoolean(2);
        if (hasChildrenField == null) {
            Intrinsics.throwNpe();
        }
        boolean hasChildren = hasChildrenField.booleanValue();
        Boolean hasVisibleChildrenField = fields.getBoolean(3);
        if (hasVisibleChildrenField == null) {
            Intrinsics.throwNpe();
        }
        boolean hasVisibleChildren = hasVisibleChildrenField.booleanValue();
        Boolean mainCategoryField = fields.getBoolean(4);
        if (mainCategoryField == null) {
            Intrinsics.throwNpe();
        }
        boolean mainCategory = mainCategoryField.booleanValue();
        Long displayClassField = fields.getLong(5);
        if (displayClassField == null) {
            Intrinsics.throwNpe();
        }
        // Rank is fixed at Long.MAX_VALUE here; withRank or copyWithRank on the result is the way
        // to give it another rank.
        return new PoiCategory(id, Long.MAX_VALUE, parentId, primaryName, hasChildren, hasVisibleChildren, mainCategory, displayClassField.longValue());
    }
}
