/*
 * Supplies SharedPreferences to Dagger. get() takes a Context from the injected provider and
 * passes it to PreferencesModule.providePreferences, whose result is null-checked. The Context is
 * resolved again on every call, and the module is asked anew each time, since this class keeps no
 * instance.
 */
package io.vallelin.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;
  private final Provider<Context> contextProvider;

  public PreferencesFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public SharedPreferences get() {
    return providePreferences(module, contextProvider);
  }

  public static SharedPreferences providePreferences(PreferencesModule module,
      Provider<Context> contextProvider) {
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(PreferencesModule instance,
      Context contextProvider) {
    // A null from the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePreferences(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
