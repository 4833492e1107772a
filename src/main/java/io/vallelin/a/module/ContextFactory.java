/*
 * Adapts AppModule.provideContext to the injection Factory interface. Every path ends in
 * provideContextChecked, which asks the module again on each call.
 */
package io.vallelin.a.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return getContext();
  }

  public Context getContext() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule instance) {
    return provideContextChecked(instance);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  /**
   * A null Context from the module raises NullPointerException with this message instead of being
   * passed on.
   */
  public static Context provideContextChecked(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
