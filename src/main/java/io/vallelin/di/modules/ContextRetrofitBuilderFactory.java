/*
 * Supplies a Retrofit.Builder by resolving a Context and a MainConfigProvider from its providers
 * and passing both to ClientModule.provideRetrofitBuilder. The instance methods route through the
 * static overloads. The same null check therefore applies whether a caller holds a factory from
 * create() or calls the static method with values it already has.
 */
package io.vallelin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.c.c.config.MainConfigProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContextRetrofitBuilderFactory implements Factory {
  private final ClientModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MainConfigProvider> configProvider;

  public ContextRetrofitBuilderFactory(ClientModule module,
      Provider<Context> contextProvider, Provider<MainConfigProvider> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is cached: each call asks both providers again and builds through the module once
   * more.
   */
  @Override
  public Object get() {
    return provideRetrofitBuilder();
  }

  public Retrofit.Builder provideRetrofitBuilder() {
    return provideRetrofitBuilder(module, contextProvider, configProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(ClientModule module,
      Provider<Context> contextProvider, Provider<MainConfigProvider> configProvider) {
    return provideRetrofitBuilder(module, contextProvider.get(), configProvider.get());
  }

  public static ContextRetrofitBuilderFactory create(ClientModule module,
      Provider<Context> contextProvider, Provider<MainConfigProvider> configProvider) {
    return new ContextRetrofitBuilderFactory(module, contextProvider, configProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so callers
   * never receive a null builder.
   */
  public static Retrofit.Builder provideRetrofitBuilder(ClientModule instance, Context context,
      MainConfigProvider config) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(context, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
