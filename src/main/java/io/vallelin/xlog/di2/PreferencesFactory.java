/*
 * Supplies SharedPreferences by resolving a Context from its provider and handing it to
 * AppModule.provideSharedPreferences. The Context is fetched on each get(), before the module
 * call, and nothing is cached. A null result throws NullPointerException with the message below.
 */
package io.vallelin.xlog.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The Context is resolved here, so providePreferences can be called directly by a caller that
    // already has a Context.
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
