/*
 * Represents a search hit reduced to an id and a rank, held as an immutable value. Changing the
 * rank builds a new object: withRank calls copy$default, whose mask decides per field whether the
 * receiver's value is kept, and that in turn calls copy and the main constructor. Equality,
 * hashing and toString all read the same two fields.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapObject extends SearchResult {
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

    public MapObject(@NotNull String id, long rank) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.rank = rank;
    }

    /**
     * When mask has bit 2 set, rank becomes Long.MAX_VALUE regardless of the passed value; with
     * mask 3 the id is still taken as given.
     */
    public MapObject(String id, long rank, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, (mask & 2) != 0 ? Long.MAX_VALUE : rank);
    }

    @Override
    @NotNull
    public MapObject withRank(long rank) {
        // With mask 1 the id comes from this object and the new rank from the argument.
        return copy$default(this, null, rank, 1, null);
    }

    @NotNull
    public static MapObject copy$default(MapObject mapObject, String id, long rank, int mask, Object obj) {
        if ((mask & 1) != 0) {
            id = mapObject.getId();
        }
        if ((mask & 2) != 0) {
            rank = mapObject.getRank();
        }
        return mapObject.copy(id, rank);
    }

    @NotNull
    public final MapObject copy(@NotNull String id, long rank) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return new MapObject(id, rank);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof MapObject) {
                MapObject mapObject = (MapObject) obj;
                if (Intrinsics.areEqual(getId(), mapObject.getId()) && getRank() == mapObject.getRank()) {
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
        // Rank's high and low 32 bits are XORed into an int; rank 7 with id hash 10 gives 10*31 +
        // 7 = 317.
        return (hashCode * 31) + ((int) (rank ^ (rank >>> 32)));
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MapObject(id=");
        stringBuilder.append(getId());
        stringBuilder.append(", rank=");
        stringBuilder.append(getRank());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
