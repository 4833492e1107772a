/*
 * Adapts a Kotlin two-argument function to an RxJava BiConsumer, passing the view and the value
 * through and discarding the Unit result. subscribeMaterialized uses it.
 */
package com.sysator.ui.common.fragments;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

final class ObservedActionAdapter implements BiConsumer {
  final Function2 action;

  @Override
  public final void accept(Object view, Object value) {
    this.action.invoke(view, value);
  }

  ObservedActionAdapter(final Function2 action) {
    super();
    this.action = action;
  }
}
