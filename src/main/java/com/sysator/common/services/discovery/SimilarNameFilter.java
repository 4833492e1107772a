/*
 * Predicate that accepts a search result whose cleaned display description resembles a fixed name;
 * findBestMatch applies it after the distance filter, with the origin's cleaned name.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.services.model.SearchResult;
import com.sysator.support.text.StringUtils;

import kotlin.text.StringsKt;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class SimilarNameFilter<T> implements Predicate {
  final String name;

  // accepts names containing the origin's name or within a small normalized string distance of it
  public final boolean matchesName(@NotNull SearchResult connectorResult) {
    String originalName = StringUtils.clean((CharSequence) connectorResult.getDisplayDescription());
    // The containment test is case-sensitive; otherwise the normalized Levenshtein distance, which
    // is the number of edits divided by the longer length, must be at most 0.15, so "cafe roma"
    // against "cafe rome" gives 1/9, about 0.11, and passes.
    return StringsKt.contains((CharSequence) originalName, (CharSequence) this.name, false)
            || new info.debatty.java.stringsimilarity.NormalizedLevenshtein().distance(this.name, originalName) <= 0.15D;
  }

  SimilarNameFilter(String name) {
    this.name = name;
  }

  @Override
  public boolean test(Object value) {
    return this.matchesName((SearchResult) value);
  }
}
