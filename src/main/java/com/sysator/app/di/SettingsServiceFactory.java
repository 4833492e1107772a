/*
 * Returns the RendererController that ApplicationModule.provideDefaultRouteCache builds with no
 * arguments, so the module is its only dependency.
 */
package com.sysator.app.di;

import com.sysator.common.services.rendering.RendererController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsServiceFactory implements Factory<RendererController> {
  private final ApplicationModule module;

  public SettingsServiceFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RendererController get() {
    // The module is called again on every get(), and a null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDefaultRouteCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RendererController> create(ApplicationModule module) {
    return new SettingsServiceFactory(module);
  }
}
