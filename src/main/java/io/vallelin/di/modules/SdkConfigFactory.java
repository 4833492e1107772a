/*
 * Binds Identifiable for Dagger using AppModule.provideSdkConfig, which returns a new
 * DefaultIdentifiable. get() routes through provideInstance to the null-checked module call, so
 * each call yields a separate object.
 */
package io.vallelin.di.modules;

import io.vallelin.common.marker.Identifiable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkConfigFactory implements Factory<Identifiable> {
  private final AppModule module;

  public SdkConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override public Identifiable get() {
    return provideInstance(module);
  }

  public static Identifiable provideInstance(AppModule module) {
    return provideSdkConfig(module);
  }

  public static SdkConfigFactory create(AppModule module) {
    return new SdkConfigFactory(module);
  }

  public static Identifiable provideSdkConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSdkConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
