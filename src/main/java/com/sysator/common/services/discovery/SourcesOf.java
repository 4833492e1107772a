/*
 * Turns a discovery configuration into a stream of its quick search sources, one item per source;
 * the public search collects them with toList to decide which discoverable sources to query.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.search.DiscoverSearchConfig;
import com.sysator.common.services.model.PlaceSource;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class SourcesOf<T, R> implements Function {
  public static final SourcesOf INSTANCE = new SourcesOf<>();

  @NotNull
  public final Flowable<PlaceSource> toConnectorTypes(@NotNull DiscoverSearchConfig it) {
    return io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable) it.getQuickSearchSources());
  }

  @Override
  public Object apply(Object value) {
    return toConnectorTypes((DiscoverSearchConfig) value);
  }
}
