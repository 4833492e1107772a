/*
 * Runs a task and then opens a ConditionVariable, so a thread blocked on that variable continues
 * once the task has finished on the thread that ran it.
 */
package com.sysator.common.services.rendering;

import android.os.ConditionVariable;

import kotlin.jvm.functions.Function0;

final class InvokeThenOpenRunnable implements Runnable {
   final Function0 task;
   final ConditionVariable variable;

   @Override
   public final void run() {
       task.invoke();
       variable.open();
   }

   InvokeThenOpenRunnable(final Function0 task, final ConditionVariable variable) {

      this.task = task;
      this.variable = variable;
   }
}
