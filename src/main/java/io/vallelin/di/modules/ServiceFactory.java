/*
 * Yields a LocationsApi by giving ApiModule2.provideService a Retrofit.Builder and an OkHttpClient
 * taken from its providers. The factory stores only the module and the two providers. It resolves
 * them on every get(), builder first, and returns the module's result after a null check.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.c.c.locations.LocationsApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ServiceFactory implements Factory {
  private final ApiModule2 module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ServiceFactory(
      ApiModule2 module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    return provideService();
  }

  public LocationsApi provideService() {
    return provideService(module, builderProvider, clientProvider);
  }

  public static LocationsApi provideService(ApiModule2 module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return provideService(module, builderProvider.get(), clientProvider.get());
  }

  public static ServiceFactory create(ApiModule2 module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new ServiceFactory(module, builderProvider, clientProvider);
  }

  /**
   * If provideService returns null, this throws NullPointerException with the message below
   * instead of passing null on.
   */
  public static LocationsApi provideService(ApiModule2 instance, Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideService(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
