/*
 * Supplies a Retrofit.Builder from NetworkModule, built from a Context and a LogConfig. Each get()
 * fetches the Context first, then the LogConfig, and passes both to provideRetrofitBuilder. No
 * builder is kept between calls, and a null return throws NullPointerException.
 */
package io.vallelin.xlog.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.config.LogConfig;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule networkModule;

  private final Provider<Context> contextProvider;

  /**
   * Called on every get(), so whether each builder sees the same LogConfig depends on this
   * provider.
   */
  private final Provider<LogConfig> configProvider;

  public RetrofitBuilderFactory(NetworkModule networkModule, Provider<Context> contextProvider,
      Provider<LogConfig> configProvider) {
    this.networkModule = networkModule;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(networkModule, contextProvider, configProvider);
  }

  public static Retrofit.Builder provideInstance(NetworkModule networkModule,
      Provider<Context> contextProvider, Provider<LogConfig> configProvider) {
    return provideRetrofitBuilder(networkModule, contextProvider.get(), configProvider.get());
  }

  public static RetrofitBuilderFactory create(NetworkModule networkModule,
      Provider<Context> contextProvider, Provider<LogConfig> configProvider) {
    return new RetrofitBuilderFactory(networkModule, contextProvider, configProvider);
  }

  /**
   * Can be called directly when the Context and LogConfig are already in hand, bypassing both
   * providers.
   */
  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance, Context context,
      LogConfig configSettings) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(context, configSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
