/*
 * Orders search category data ascending by the order number of its discovery data, comparing the
 * boxed integers with Kotlin's compareValues.
 */
package com.sysator.common.services.discovery;

import java.util.Comparator;

public final class ByOrder<T> implements Comparator<T> {
  @Override
  public final int compare(T o1, T o2) {
    // Both arguments are cast to SearchCategoryData, so any other element type fails with
    // ClassCastException.
    return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Integer.valueOf(((SearchService.SearchCategoryData) o1).discoverData.order),
            (Comparable) Integer.valueOf(((SearchService.SearchCategoryData) o2).discoverData.order));
  }
}
