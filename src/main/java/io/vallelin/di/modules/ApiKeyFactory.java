/*
 * Supplies the API key string to Dagger. It asks AppModule.readApiKey for the key, passing a
 * Context pulled from the injected Provider on each get() call. The static overloads let callers
 * get the key without building a factory instance.
 */
package io.vallelin.di.modules;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyFactory implements Factory<String> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ApiKeyFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public String get() {
    return provideApiKey(module, contextProvider);
  }

  public static String provideApiKey(AppModule module,
      Provider<Context> contextProvider) {
    return provideApiKey(module, contextProvider.get());
  }

  public static ApiKeyFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ApiKeyFactory(module, contextProvider);
  }

  public static String provideApiKey(AppModule instance,
      Context contextProvider) {
    // Throws NullPointerException with this message if readApiKey returns null. The empty-string
    // fallbacks in readApiKey keep its failure paths from reaching that.
    return Preconditions.checkNotNull(instance.readApiKey(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
