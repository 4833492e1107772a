/*
 * Supplies a TimeSource by handing the Context from its provider to
 * ApplicationModule.provideUnitsStore, making a fresh module call each time get() or provide()
 * runs.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.text.TimeSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory {
   private final ApplicationModule module;
   private final Provider<Context> context;

   @Override
   public Object get() {
      return this.provide();
   }

   public ContextServiceFactory(ApplicationModule module, Provider<Context> context) {
      assert module != null;

      this.module = module;
      assert context != null;

      this.context = context;
   }

   public TimeSource provide() {
      // A null return from provideUnitsStore is turned into a NullPointerException with this
      // message.
      return Preconditions.checkNotNull(this.module.provideUnitsStore(this.context.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<TimeSource> create(ApplicationModule module, Provider<Context> context) {
      return new ContextServiceFactory(module, context);
   }
}
