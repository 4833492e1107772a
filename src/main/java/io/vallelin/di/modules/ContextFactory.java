/*
 * Exposes the Context held by AppModule as a Dagger binding. Every get() returns that same stored
 * object after a null check, and it can fill the Provider<Context> parameters taken by
 * ApiKeyFactory, PreferencesFactory and RetrofitBuilderFactory.
 */
package io.vallelin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
