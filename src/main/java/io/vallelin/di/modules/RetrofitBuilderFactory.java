/*
 * Supplies a Retrofit.Builder from NetworkModule. get() resolves a Context from its provider and
 * passes it to provideRetrofitBuilder, which reads the base URL resource and attaches async RxJava
 * calls and a Gson converter; the result is null-checked. Each call yields a new builder, since
 * neither this class nor the module method stores one. So a client that provideRegistryApi sets on
 * one builder is not carried over to the next.
 */
package io.vallelin.di.modules;

import android.content.Context;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public RetrofitBuilderFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public Retrofit.Builder get() {
    return provideRetrofitBuilder(module, contextProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule module,
      Provider<Context> contextProvider) {
    return provideRetrofitBuilder(module, contextProvider.get());
  }

  public static RetrofitBuilderFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new RetrofitBuilderFactory(module, contextProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance,
      Context contextProvider) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
