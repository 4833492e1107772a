/*
 * RxJava predicate that passes a nucleus OptionalView only when its view field is non-null.
 * materializeWithView uses it to wait for an attached view.
 */
package com.sysator.ui.common.fragments;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class HasValuePredicate<T> implements Predicate {

  public static final HasValuePredicate INSTANCE = new HasValuePredicate<>();

  @Override
  public boolean test(Object optionalView) {
    // Any argument that is not an OptionalView fails this cast with ClassCastException.
    return hasValue((nucleus5.view.OptionalView) optionalView);
  }

  public final boolean hasValue(@NotNull nucleus5.view.OptionalView it) {
    return it.view != null;
  }
}
