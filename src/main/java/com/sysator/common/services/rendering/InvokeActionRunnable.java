/*
 * Adapts a Kotlin Function0 to a Runnable so it can be posted to a Handler, checking that the
 * invoked result is not null.
 */
package com.sysator.common.services.rendering;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class InvokeActionRunnable implements Runnable {
   private final Function0 action;

   @Override
   public final void run() {
      Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
   }

   InvokeActionRunnable(final Function0 function) {
      this.action = function;
   }
}
