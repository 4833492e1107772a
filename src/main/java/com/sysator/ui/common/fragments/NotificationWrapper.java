/*
 * Pairs a view with one fixed RxJava Notification to build a nucleus Delivery. materializeWithView
 * creates one per materialized notification and maps the first attached view through it, so each
 * Delivery carries the view current at that moment and that notification.
 */
package com.sysator.ui.common.fragments;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class NotificationWrapper implements Function {
  private final Notification notification;

  @NotNull
  public final nucleus5.presenter.delivery.Delivery wrapNotification(Object value) {
    // The mapped value is the view and goes first to the constructor. A new Delivery is built on
    // every call.
    return new nucleus5.presenter.delivery.Delivery<>(value, notification);
  }

  @Override
  public nucleus5.presenter.delivery.Delivery apply(Object value) {
    return this.wrapNotification(value);
  }

  NotificationWrapper(Notification notification) {
    this.notification = notification;
  }
}
