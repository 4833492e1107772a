/*
 * Adapts a no-argument generator to the one-argument generator ReloadingLoader expects: the Unit
 * input is ignored and each invocation calls the generator again.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SourceAdapter extends Lambda implements Function1 {
   final Function0 generator;

   @NotNull
   public final Flowable supply(Unit unit) {
      return (Flowable)this.generator.invoke();
   }

   @Override
   public Object invoke(Object value) {
      return this.supply((Unit)value);
   }

   SourceAdapter(Function0 generator) {
      // Kotlin's Lambda base takes the arity, here one argument.
      super(1);
      this.generator = generator;
   }
}
