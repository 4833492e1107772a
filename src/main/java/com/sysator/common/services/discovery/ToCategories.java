/*
 * Turns a discovery configuration into a stream of its discover data entries, one per category;
 * searchCategoryData then runs one discovery search for each emitted category.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.search.DiscoverData;
import com.sysator.common.search.DiscoverSearchConfig;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class ToCategories<T, R> implements Function {
  public static final ToCategories INSTANCE = new ToCategories<>();

  @NotNull
  public final Flowable<DiscoverData> extractCategories(@NotNull DiscoverSearchConfig it) {
    return io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) it.getDiscoverData());
  }

  @Override
  public Object apply(Object value) {
    return extractCategories((DiscoverSearchConfig) value);
  }
}
