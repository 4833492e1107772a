/*
 * Wraps one category's result list into a single SearchCategoryData for the category given at
 * construction. An empty list yields an empty stream, so categories without results never reach
 * the list that searchCategoryData builds.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.search.DiscoverData;
import com.sysator.common.services.model.SearchResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ToCategoryData<T, R> implements Function {
  @NotNull
  public final Flowable<SearchService.SearchCategoryData> toCategoryData(
          @NotNull List<? extends SearchResult> searchResults) {
    return searchResults.isEmpty() ? Flowable.empty() :
            Flowable.just(new SearchService.SearchCategoryData(category, searchResults));
  }

  final DiscoverData category;

  ToCategoryData(DiscoverData category) {
    this.category = category;
  }

  @Override
  public Object apply(Object value) {
    return toCategoryData((List) value);
  }
}
