/*
 * Declares the search operations: listing connectors, a merged search for a query, per-category
 * discovery around an origin, a discovery search for one category and a best-match lookup for an
 * origin. Results are RxJava 2 streams, and searchCategoryData emits lists of SearchCategoryData,
 * a serializable value that pairs one category with its results.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.connectors.BaseSearchProvider;
import com.sysator.common.search.DiscoverData;
import com.sysator.common.search.Query;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchService {

  @NotNull
  Collection<BaseSearchProvider> getConnectors();

  @NotNull
  Flowable<SearchResult> search(@NotNull Query query, @Nullable GeoPoint reference);

  @NotNull
  Flowable<List<SearchCategoryData>> searchCategoryData(@NotNull SearchResult origin,
                                                        @Nullable Integer limit);

  @NotNull
  Flowable<List<SearchResult>> discoverSearch(@NotNull DiscoverData category, @NotNull
                                              SearchResult origin, @Nullable String query, @Nullable Integer limit);

  @NotNull
  Single<SearchResult> findBestMatch(@NotNull SearchResult origin);

  /**
   * Value type with field-based equality; both fields are final and set only by the constructor,
   * which stores the given results list itself rather than a copy.
   */
  final class SearchCategoryData implements Serializable {
    @NotNull
    public final DiscoverData discoverData;
    @NotNull
    public final List<SearchResult> results;

    public SearchCategoryData(@NotNull DiscoverData discoverData,
                              @NotNull List<? extends SearchResult> results) {
      this.discoverData = discoverData;
      this.results = (List<SearchResult>) results;
    }

    @Override
    public boolean equals(@Nullable Object o) {
      // Checks identity first, then type, then compares both fields null-safely.
      if (this != o) {
        if (o instanceof SearchCategoryData) {
          SearchCategoryData searchCategoryData = (SearchCategoryData) o;
          if (Intrinsics.areEqual(discoverData, searchCategoryData.discoverData)
              && Intrinsics.areEqual(results, searchCategoryData.results)) {
            return true;
          }
          return false;
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the hashes as 31 times the discoverData hash plus the results hash, using 0 for a
      // null field; for hashes 2 and 5 the result is 67.
      int i = 0;
      DiscoverData discoverData1 = discoverData;
      int n = (discoverData1 != null) ? discoverData1.hashCode() : 0;
      int n2 = n * 31;
      List<SearchResult> list = results;
      if (list != null) {
        i = list.hashCode();
      }
      return i + n2;
    }

    @Override
    @NotNull
    public String toString() {
      return "SearchCategoryData(discoverData=" + discoverData + ", results=" + results + ")";
    }
  }
}
