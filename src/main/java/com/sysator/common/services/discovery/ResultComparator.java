/*
 * Comparator for search results that delegates every comparison to the shared score comparator
 * from RowComparators; discoverSearch uses its single INSTANCE to sort results by relevance.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.services.RowComparators;
import com.sysator.common.services.model.SearchResult;

import java.util.Comparator;

final class ResultComparator<T> implements Comparator {
  public static final ResultComparator INSTANCE = new ResultComparator<>();

  public final int compareByRelevance(SearchResult a, SearchResult b) {
    return RowComparators.getScoreComparator().compare(a, b);
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareByRelevance((SearchResult) o1, (SearchResult) o2);
  }
}
