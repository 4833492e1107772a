/*
 * Items a search stream emits. Each one carries a string id, and the three nested subclasses add a
 * distance, nothing further, or a full SearchResult. Subclasses reach the private constructor
 * through the public one that takes a DefaultConstructorMarker, passing null for the marker.
 */
package com.sysator.search;

import com.sysator.search.result.SearchResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class SearchItem {
    @NotNull
    private final String id;

    @NotNull
    public final String getId() {
        return this.id;
    }

    private SearchItem(String id) {
        this.id = id;
    }

    public SearchItem(String id, DefaultConstructorMarker marker) {
        this(id);
    }

    public static final class DistanceItem
    extends SearchItem {
        /**
         * Stored as a long with no null state, unlike the nullable Float distance on the result
         * classes.
         */
        private final long distance;

        public final long getDistance() {
            return this.distance;
        }

        public DistanceItem(@NotNull String id, long distance) {
            super(id, null);
            Intrinsics.checkParameterIsNotNull((Object)id, "id");
            this.distance = distance;
        }
    }

    public static final class IdItem
    extends SearchItem {
        public IdItem(@NotNull String id) {
            super(id, null);
            Intrinsics.checkParameterIsNotNull((Object)id, "id");
        }
    }

    public static final class SearchResultItem
    extends SearchItem {
        @NotNull
        private final SearchResult result;

        @NotNull
        public final SearchResult getResult() {
            return this.result;
        }

        public SearchResultItem(@NotNull SearchResult searchResult) {
            // The id comes from the wrapped result. Because super must run first, a null
            // searchResult fails inside getId() before the parameter check below is reached.
            super(searchResult.getId(), null);
            Intrinsics.checkParameterIsNotNull((Object)searchResult, "cor3SearchResult");
            this.result = searchResult;
        }
    }

}
