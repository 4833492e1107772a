/*
 * Builds a Retrofit.Builder from NetworkModule2 by resolving a MainConfigProvider and a Gson
 * instance and calling createRetrofitBuilder with them. The static overloads let callers pass
 * either providers or resolved values; the factory object stores only the module and the two
 * providers. Both createRetrofitBuilder and the check below reject null, so a null surfaces as an
 * exception when get() runs.
 */
package io.vallelin.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.c.c.config.MainConfigProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GsonRetrofitBuilderFactory implements Factory {
  private final NetworkModule2 module;

  private final Provider<MainConfigProvider> configProvider;

  private final Provider<Gson> gsonProvider;

  public GsonRetrofitBuilderFactory(NetworkModule2 module,
      Provider<MainConfigProvider> configProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    return provideRetrofitBuilder();
  }

  public Retrofit.Builder provideRetrofitBuilder() {
    return provideRetrofitBuilder(module, configProvider, gsonProvider);
  }

  /**
   * The config is resolved before Gson because Java evaluates arguments left to right.
   */
  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule2 module,
      Provider<MainConfigProvider> configProvider,
      Provider<Gson> gsonProvider) {
    return provideRetrofitBuilder(module, configProvider.get(), gsonProvider.get());
  }

  public static GsonRetrofitBuilderFactory create(NetworkModule2 module,
      Provider<MainConfigProvider> configProvider,
      Provider<Gson> gsonProvider) {
    return new GsonRetrofitBuilderFactory(module, configProvider, gsonProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule2 instance,
      MainConfigProvider config,
      Gson gson) {
    return Preconditions.checkNotNull(instance.createRetrofitBuilder(config, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
