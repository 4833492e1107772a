/*
 * Produces a BeaconsApi by pulling a Retrofit.Builder and an OkHttpClient from its providers and
 * handing both to ClientModule.provideCoreService. get() goes through the instance method to the
 * provider-taking static overload. That overload resolves the builder first and then the client,
 * in argument order. The value-taking overload then applies the non-null check.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.c.c.beacons.BeaconsApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CoreServiceFactory implements Factory {
  private final ClientModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public CoreServiceFactory(
      ClientModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    return provideCoreService();
  }

  public BeaconsApi provideCoreService() {
    return provideCoreService(module, builderProvider, clientProvider);
  }

  public static BeaconsApi provideCoreService(ClientModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return provideCoreService(module, builderProvider.get(), clientProvider.get());
  }

  public static CoreServiceFactory create(ClientModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new CoreServiceFactory(module, builderProvider, clientProvider);
  }

  /**
   * A null result from the module becomes a NullPointerException carrying the message below rather
   * than a null service.
   */
  public static BeaconsApi provideCoreService(ClientModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideCoreService(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
