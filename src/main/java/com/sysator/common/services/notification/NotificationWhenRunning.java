/*
 * Kotlin one-argument function singleton used in the download pipeline; it unpacks a
 * (notification, running) pair and returns the notification or null, and the caller drops the
 * nulls.
 */
package com.sysator.common.services.notification;

import android.app.Notification;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passes the notification on only while the background service is running.
 */
 final class NotificationWhenRunning extends Lambda implements Function1 {
   public static final NotificationWhenRunning INSTANCE;

   @Nullable
   public final Notification notificationIfRunning(@NotNull Pair<? extends Notification, Boolean> state) {
      Notification notification = state.component1();
      Boolean running = state.component2();
      // A null Boolean would throw on unboxing here.
      return !running.booleanValue() ? null : notification;
   }

   @Override
   public Object invoke(Object o) {
      return this.notificationIfRunning((Pair) o);
   }

   NotificationWhenRunning() {
      // Arity 1 matches the single pair argument.
      super(1);
   }

   static {
      INSTANCE = new NotificationWhenRunning();
   }
}
