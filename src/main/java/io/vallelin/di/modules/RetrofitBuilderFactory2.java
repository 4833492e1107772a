/*
 * Supplies a Retrofit.Builder from AppModule.provideRetrofitBuilder, using a MainConfigProvider
 * resolved from its single provider each time get() runs. create() and the constructor only store
 * the module and the provider. No work happens until get() or a static provideRetrofitBuilder is
 * called, and the last overload throws NullPointerException if the module returns null.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.c.c.config.MainConfigProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory2 implements Factory {
  private final AppModule module;

  private final Provider<MainConfigProvider> configProvider;

  public RetrofitBuilderFactory2(AppModule module, Provider<MainConfigProvider> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    return provideRetrofitBuilder();
  }

  public Retrofit.Builder provideRetrofitBuilder() {
    return provideRetrofitBuilder(module, configProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(AppModule module, Provider<MainConfigProvider> configProvider) {
    return provideRetrofitBuilder(module, configProvider.get());
  }

  public static RetrofitBuilderFactory2 create(AppModule module, Provider<MainConfigProvider> configProvider) {
    return new RetrofitBuilderFactory2(module, configProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(AppModule instance, MainConfigProvider config) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
