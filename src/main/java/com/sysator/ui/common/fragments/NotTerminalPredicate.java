/*
 * Predicate over RxJava Notification that rejects the onComplete notification and keeps onNext and
 * onError. materializeWithView uses it so that errors reach the view but completion does not.
 */
package com.sysator.ui.common.fragments;

import io.reactivex.Notification;
import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class NotTerminalPredicate<T> implements Predicate {

  public static final NotTerminalPredicate INSTANCE = new NotTerminalPredicate<>();

  @Override
  public boolean test(Object notification) {
    return isNotTerminal((Notification) notification);
  }

  public final boolean isNotTerminal(@NotNull Notification it) {
    return !it.isOnComplete();
  }
}
