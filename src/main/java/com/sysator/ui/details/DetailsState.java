/*
 * Immutable value object holding three search results for a details screen (original, current and
 * minimized) plus the list of crossing streets. It is Serializable, so it can go into a Bundle or
 * a stream as long as its field values serialize. equals and hashCode compare all four fields,
 * including originalSearchResult, which has no getter.
 */
package com.sysator.ui.details;

import com.sysator.common.services.cor3.CrossingLocation;
import com.sysator.common.services.model.SearchResult;

import java.io.Serializable;
import java.util.List;

public class DetailsState implements Serializable {

    private final SearchResult originalSearchResult;
    private final SearchResult searchResult;
    private final SearchResult minimizedSearchResult;
    private final List<CrossingLocation> crossingStreets;

    /**
     * The list reference is stored as given, so later changes by the caller show up in
     * getCrossingStreets, equals and hashCode.
     */
    public DetailsState(SearchResult originalSearchResult, SearchResult searchResult, SearchResult minimizedSearchResult,
            List<CrossingLocation> crossingStreets) {
        this.originalSearchResult = originalSearchResult;
        this.searchResult = searchResult;
        this.minimizedSearchResult = minimizedSearchResult;
        this.crossingStreets = crossingStreets;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public List<CrossingLocation> getCrossingStreets() {
        return crossingStreets;
    }

    public SearchResult getMinimizedSearchResult() {
        return minimizedSearchResult;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DetailsState that = (DetailsState) o;

        // Fields are dereferenced without null checks, so equals and hashCode expect all four to
        // be non-null; a null field throws NullPointerException here.
        if (!originalSearchResult.equals(that.originalSearchResult)) {
            return false;
        }
        if (!searchResult.equals(that.searchResult)) {
            return false;
        }
        if (!minimizedSearchResult.equals(that.minimizedSearchResult)) {
            return false;
        }
        return crossingStreets.equals(that.crossingStreets);
    }

    @Override public int hashCode() {
        // Combines the fields with the usual multiplier of 31, so equal states give equal hashes
        // and field order affects the value.
        int result = originalSearchResult.hashCode();
        result = 31 * result + searchResult.hashCode();
        result = 31 * result + minimizedSearchResult.hashCode();
        result = 31 * result + crossingStreets.hashCode();
        return result;
    }

    @Override public String toString() {
        return "DetailsState{" +
                "originalSearchResult=" + originalSearchResult +
                ", searchResult=" + searchResult +
                ", minimizedSearchResult=" + minimizedSearchResult +
                ", crossingStreets=" + crossingStreets +
                '}';
    }
}
