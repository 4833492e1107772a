package com.sysator.ui.common.fragments;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a value with the notification it was captured with, so the receiver gets both together.
 */
final class NotificationWrapper implements Function {
  private final Notification notification;

  @NotNull
  public final f.b.a.b_2 wrapNotification(Object value) {
    return new f.b.a.b_2<>(value, notification);
  }

  @Override
  public f.b.a.b_2 apply(Object value) {
    return this.wrapNotification(value);
  }

  NotificationWrapper(Notification notification) {
    this.notification = notification;
  }
}
