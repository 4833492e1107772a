/*
 * Maps a list of category data to a new list sorted ascending by discovery order using ByOrder;
 * Kotlin's sortedWith is stable, so entries with equal orders keep their incoming sequence, and
 * the input list is left unchanged.
 */
package com.sysator.common.services.discovery;

import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class SortByOrder<T, R> implements Function<T, R> {
  public static final SortByOrder INSTANCE = new SortByOrder<>();

  @NotNull
  public final List<SearchService.SearchCategoryData> sortByOrder(@NotNull List<SearchService.SearchCategoryData> it) {
    return kotlin.collections.CollectionsKt.sortedWith((Iterable) it, (Comparator) new ByOrder());
  }

  @Override
  public Object apply(Object value) {
    return sortByOrder((List) value);
  }
}
