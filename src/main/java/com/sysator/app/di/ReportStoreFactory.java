/*
 * Exposes the PropertyReader returned by the no-argument ApplicationModule.provideTimeProvider,
 * holding only the module and calling it on each get().
 */
package com.sysator.app.di;

import com.sysator.common.services.properties.PropertyReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportStoreFactory implements Factory<PropertyReader> {
  private final ApplicationModule module;

  public ReportStoreFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PropertyReader get() {
    // A null PropertyReader is refused with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTimeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PropertyReader> create(ApplicationModule module) {
    return new ReportStoreFactory(module);
  }
}
