/*
 * Represents a category search result: an id, a rank, a parent id, a primary name, three boolean
 * flags and a long displayClass. Getters expose the id, rank, name, hasChildren and mainCategory,
 * while equals, hashCode and toString cover all eight fields. withRank copies everything but the
 * rank through copyWithRank, copy$default and copy. PoiCategoryFactory in this package builds
 * instances from a JSON array with rank Long.MAX_VALUE.
 */
package com.sysator.search.result;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PoiCategory extends SearchResult {
    private final long displayClass;
    @NotNull
    private final String categoryId;
    private final boolean hasChildren;
    private final boolean hasVisibleChildren;
    private final boolean mainCategory;
    @NotNull
    private final String parentId;
    @NotNull
    private final String primaryName;
    private final long rank;

    @Override
    public SearchResult withRank(long rank) {
        return (SearchResult) copyWithRank(rank);
    }

    @Override
    @NotNull
    public String getId() {
        return this.categoryId;
    }

    public long getRank() {
        return this.rank;
    }

    @NotNull
    public final String getPrimaryName() {
        return this.primaryName;
    }

    public final boolean hasChildren() {
        return this.hasChildren;
    }

    public final boolean isMainCategory() {
        return this.mainCategory;
    }

    /**
     * Only the three String parameters are null-checked; the booleans and longs are primitives and
     * cannot be null.
     */
    public PoiCategory(@NotNull String id, long rank, @NotNull String parentId, @NotNull String primaryName, boolean hasChildren, boolean hasVisibleChildren, boolean mainCategory, long displayClass) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(parentId, "parentId");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        this.categoryId = id;
        this.rank = rank;
        this.parentId = parentId;
        this.primaryName = primaryName;
        this.hasChildren = hasChildren;
        this.hasVisibleChildren = hasVisibleChildren;
        this.mainCategory = mainCategory;
        this.displayClass = displayClass;
    }

    @NotNull
    public PoiCategory copyWithRank(long rank) {
        // Mask 253 is 255 minus 2: every bit from 1 to 128 is set except 2, so all fields but rank
        // come from this instance and the placeholder null, false and 0L arguments are ignored.
        return copy$default(this, null, rank, null, null, false, false, false, 0L, 253, null);
    }

    // Each set bit in mask keeps this instance's value for the matching parameter.
    @NotNull
    public static PoiCategory copy$default(PoiCategory poiCategory, String newId, long newRank, String newParentId, String newPrimaryName, boolean newHasChildren, boolean newHasVisibleChildren, boolean newMainCategory, long newDisplayClass, int mask, Object marker) {
        String id = (mask & 1) != 0 ? poiCategory.getId() : newId;
        long rank = (mask & 2) != 0 ? poiCategory.getRank() : newRank;
        String parentId = (mask & 4) != 0 ? poiCategory.parentId : newParentId;
        String primaryName = (mask & 8) != 0 ? poiCategory.primaryName : newPrimaryName;
        boolean hasChildren = (mask & 16) != 0 ? poiCategory.hasChildren : newHasChildren;
        boolean hasVisibleChildren = (mask & 32) != 0 ? poiCategory.hasVisibleChildren : newHasVisibleChildren;
        boolean mainCategory = (mask & 64) != 0 ? poiCategory.mainCategory : newMainCategory;
        // Bit 128 is the eighth and last parameter; a mask of 255 would copy this instance
        // unchanged.
        long displayClass = (mask & 128) != 0 ? poiCategory.displayClass : newDisplayClass;
        // Building through copy re-checks the String fields, so clearing bit 1, 4 or 8 while
        // passing a null new value throws.
        return poiCategory.copy(id, rank, parentId, primaryName, hasChildren, hasVisibleChildren, mainCategory, displayClass);
    }

    @NotNull
    public final PoiCategory copy(@NotNull String id, long rank, @NotNull String parentId, @NotNull String primaryName, boolean hasChildren, boolean hasVisibleChildren, boolean mainCategory, long displayClass) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(parentId, "parentId");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        return new PoiCategory(id, rank, parentId, primaryName, hasChildren, hasVisibleChildren, mainCategory, displayClass);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof PoiCategory) {
                PoiCategory poiCategory = (PoiCategory) obj;
                if (Intrinsics.areEqual((Object) getId(), (Object) poiCategory.getId())) {
                    long rank = getRank();
                    // Rank is checked right after the id and before the strings; the flags and
                    // displayClass compare with == as primitives.
                    if (rank == poiCategory.getRank() && Intrinsics.areEqual((Object) this.parentId, (Object) poiCategory.parentId) && Intrinsics.areEqual((Object) this.primaryName, (Object) poiCategory.primaryName)
                            && this.hasChildren == poiCategory.hasChildren
                            && this.hasVisibleChildren == poiCategory.hasVisibleChildren
                            && this.mainCategory == poiCategory.mainCategory
                            && this.displayClass == poiCategory.displayClass) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = getId();
        // The rank fold matches Poi: (int) (rank ^ (rank >>> 32)), so rank Long.MAX_VALUE
        // contributes Integer.MIN_VALUE.
        int hashCode = (((id != null ? id.hashCode() : 0) * 31) + ((int) (getRank() ^ (getRank() >>> 32)))) * 31;
        String str = this.parentId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.primaryName;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        // Each boolean adds 1 when true and 0 when false before the next multiply by 31; with
        // hasChildren true and hasVisibleChildren false the chain adds 1 and then 0.
        int flag = this.hasChildren ? 1 : 0;
        int mainCategoryFlag = 1;
        if (flag != 0) {
            flag = 1;
        }
        hashCode = (hashCode + flag) * 31;
        flag = this.hasVisibleChildren ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }
        hashCode = (hashCode + flag) * 31;
        // mainCategory follows the same rule as the flags above: mainCategoryFlag stays 1 when true
        // and becomes 0 when false.
        flag = this.mainCategory ? 1 : 0;
        if (flag == 0) {
            mainCategoryFlag = flag;
        }
        hashCode = (hashCode + mainCategoryFlag) * 31;
        long j = this.displayClass;
        // displayClass is folded like rank, by XOR of its high and low 32 bits, and added last
        // without a trailing multiply.
        return hashCode + ((int) (j ^ (j >>> 32)));
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("PoiCategory(id=");
        stringBuilder.append(getId());
        stringBuilder.append(", rank=");
        stringBuilder.append(getRank());
        stringBuilder.append(", parentId=");
        stringBuilder.append(this.parentId);
        stringBuilder.append(", primaryName=");
        stringBuilder.append(this.primaryName);
        stringBuilder.append(", hasChildren=");
        stringBuilder.append(this.hasChildren);
        stringBuilder.append(", hasVisibleChildren=");
        stringBuilder.append(this.hasVisibleChildren);
        stringBuilder.append(", mainCategory=");
        stringBuilder.append(this.mainCategory);
        stringBuilder.append(", displayClass=");
        stringBuilder.append(this.displayClass);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
