/*
 * Stream filter that drops a result when its identifier equals either the origin's identifier or
 * the origin's key; discoverSearch uses it to keep the origin out of its own nearby results.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.services.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class ExcludeOrigin<T> implements Predicate {
  final SearchResult origin;

  public final boolean isNotOrigin(@NotNull SearchResult searchResult) {
    // areEqual is null-safe and treats two nulls as equal, so a result with a null identifier is
    // dropped when the origin's identifier is null.
    return !Intrinsics.areEqual((Object) searchResult.getIdentifier(), (Object) this.origin.getIdentifier())
            && !Intrinsics.areEqual((Object) searchResult.getIdentifier(), (Object) this.origin.getKey());
  }

  ExcludeOrigin(SearchResult origin) {
    this.origin = origin;
  }

  @Override
  public boolean test(Object value) {
    return this.isNotOrigin((SearchResult) value);
  }
}
