package com.sysator.common.services.rendering;

import e.f.a.Function0;
import e.f.b.Intrinsics;

/**
 * Adapts a Function0 to a Runnable so it can be posted to a Handler.
 */
final class InvokeActionRunnable implements Runnable {
   private final Function0 action;

   @Override
   public final void run() {
      Intrinsics.a(this.action.invoke(), "invoke(...)");
   }

   InvokeActionRunnable(final Function0 function) {
      this.action = function;
   }
}
