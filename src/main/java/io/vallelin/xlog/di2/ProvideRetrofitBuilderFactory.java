/*
 * A factory that builds the Retrofit.Builder by resolving the Android Context and the log
 * configuration and calling NetworkModule.provideRetrofitBuilder. Each get() returns a new
 * builder, so setting a client on one builder does not affect another builder obtained from this
 * factory.
 */
package io.vallelin.xlog.di2;

import android.content.Context;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vallelin.xlog.config.LogConfig;

public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule networkModule;

  private final Provider<Context> contextProvider;

  private final Provider<LogConfig> remoteConfigProvider;

  public ProvideRetrofitBuilderFactory(
      NetworkModule networkModule,
      Provider<Context> contextProvider,
      Provider<LogConfig> remoteConfigProvider) {
    this.networkModule = networkModule;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(networkModule, contextProvider, remoteConfigProvider);
  }

  public static Retrofit.Builder provideInstance(
      NetworkModule networkModule,
      Provider<Context> contextProvider,
      Provider<LogConfig> remoteConfigProvider) {
    // Context is resolved before the configuration, and both are needed to format the base URL.
    return proxyProvideRetrofitBuilder(
        networkModule, contextProvider.get(), remoteConfigProvider.get());
  }

  public static ProvideRetrofitBuilderFactory create(
      NetworkModule networkModule,
      Provider<Context> contextProvider,
      Provider<LogConfig> remoteConfigProvider) {
    return new ProvideRetrofitBuilderFactory(networkModule, contextProvider, remoteConfigProvider);
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder(
      NetworkModule instance, Context context, LogConfig remoteConfig) {
    // A null builder from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideRetrofitBuilder(context, remoteConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
