/*
 * Function that unwraps a nucleus OptionalView to its view field. materializeWithView applies it
 * only after HasValuePredicate, so the result there is non-null.
 */
package com.sysator.ui.common.fragments;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class ValueExtractor<T, R> implements Function<T, R> {

  public static final ValueExtractor INSTANCE = new ValueExtractor<>();

  @Override
  public Object apply(Object optionalView) {
    // Any argument that is not an OptionalView fails this cast with ClassCastException.
    return extractValue((nucleus5.view.OptionalView) optionalView);
  }

  public final Object extractValue(@NotNull nucleus5.view.OptionalView it) {
    return it.view;
  }
}
