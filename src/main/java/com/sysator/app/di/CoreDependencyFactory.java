/*
 * Supplies AppSettings from ApplicationModule.provideFormatter, which takes no arguments, so the
 * factory holds only the module and calls it again on each get().
 */
package com.sysator.app.di;

import com.sysator.config.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreDependencyFactory implements Factory {
   private final ApplicationModule module;

   @Override
   public Object get() {
      return this.provide();
   }

   public CoreDependencyFactory(ApplicationModule module) {
      assert module != null;

      this.module = module;
   }

   public AppSettings provide() {
      // checkNotNull throws a NullPointerException if the module returns null.
      return Preconditions.checkNotNull(this.module.provideFormatter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<AppSettings> create(ApplicationModule module) {
      return new CoreDependencyFactory(module);
   }
}
