/*
 * Provides the Ipv4Api by resolving a Retrofit.Builder and an OkHttpClient and passing them to
 * NetworkModule2.createIpv4Api, which sets the client on the builder and creates the interface.
 * Each get() resolves both providers again, so the factory itself keeps no instance. Any sharing
 * depends on what the providers return.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.c.c.ipv4.Ipv4Api;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class Ipv4ApiFactory implements Factory {
  private final NetworkModule2 module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public Ipv4ApiFactory(NetworkModule2 module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    return provideIpv4Api();
  }

  public Ipv4Api provideIpv4Api() {
    return provideIpv4Api(module, builderProvider, clientProvider);
  }

  public static Ipv4Api provideIpv4Api(NetworkModule2 module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return provideIpv4Api(module, builderProvider.get(), clientProvider.get());
  }

  public static Ipv4ApiFactory create(NetworkModule2 module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new Ipv4ApiFactory(module, builderProvider, clientProvider);
  }

  /**
   * Throws NullPointerException with the message below if createIpv4Api returns null.
   */
  public static Ipv4Api provideIpv4Api(NetworkModule2 instance, Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.createIpv4Api(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
