/*
 * Stores a search hit that has only an id and a rank, as an immutable value. withRank goes through
 * copy$default, which selects each field from this object or from the arguments by a bit mask.
 * copy then makes a new object through the main constructor. equals and hashCode both use id and
 * rank, so they stay consistent.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IndexObject extends SearchResult {
    @NotNull
    private final String id;
    private final long rank;

    public long getRank() {
        return this.rank;
    }

    @Override
    @NotNull
    public String getId() {
        return this.id;
    }

    public IndexObject(@NotNull String id, long rank) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.rank = rank;
    }

    /**
     * Mask bit 2 replaces rank with Long.MAX_VALUE: mask 2 gives IndexObject(id, Long.MAX_VALUE)
     * whatever rank is passed. Bit 1 has no effect here.
     */
    public IndexObject(String id, long rank, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, (mask & 2) != 0 ? Long.MAX_VALUE : rank);
    }

    @Override
    @NotNull
    public IndexObject withRank(long rank) {
        // Mask 1 keeps this object's id and takes rank from the argument, so the null id passed is
        // never used.
        return copy$default(this, null, rank, 1, null);
    }

    @NotNull
    public static IndexObject copy$default(IndexObject indexObject, String id, long rank, int mask, Object obj) {
        if ((mask & 1) != 0) {
            id = indexObject.getId();
        }
        if ((mask & 2) != 0) {
            rank = indexObject.getRank();
        }
        return indexObject.copy(id, rank);
    }

    @NotNull
    public final IndexObject copy(@NotNull String id, long rank) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return new IndexObject(id, rank);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof IndexObject) {
                IndexObject indexObject = (IndexObject) obj;
                if (Intrinsics.areEqual(getId(), indexObject.getId()) && getRank() == indexObject.getRank()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = getId();
        int hashCode = id != null ? id.hashCode() : 0;
        long rank = getRank();
        // Rank is folded by XOR of its two halves and combined as id hash times 31 plus that
        // value; a rank of 5 with id hash h gives 31h + 5.
        return (hashCode * 31) + ((int) (rank ^ (rank >>> 32)));
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("IndexObject(id=");
        stringBuilder.append(getId());
        stringBuilder.append(", rank=");
        stringBuilder.append(getRank());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
