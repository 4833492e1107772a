/*
 * A factory that gets a Gson from its provider and passes it to XLogModule.provideExceptionEncoder
 * to obtain the ObjectSerializer binding. If the module returns null, the call throws instead.
 */
package io.vallelin.xlog.di2;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vallelin.xlog.remote.exception.ObjectSerializer;

public final class ProvideGsonApiFactory implements Factory<ObjectSerializer> {
  private final XLogModule module;

  private final Provider<Gson> gsonProvider;

  public ProvideGsonApiFactory(XLogModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObjectSerializer get() {
    return provideInstance(module, gsonProvider);
  }

  public static ObjectSerializer provideInstance(XLogModule module, Provider<Gson> gsonProvider) {
    // A Gson is requested from the provider on every call, because this factory caches neither the
    // Gson nor the serializer.
    return proxyProvideConfigApi(module, gsonProvider.get());
  }

  public static ProvideGsonApiFactory create(XLogModule module, Provider<Gson> gsonProvider) {
    return new ProvideGsonApiFactory(module, gsonProvider);
  }

  public static ObjectSerializer proxyProvideConfigApi(XLogModule instance, Gson gson) {
    // The method called on the module is provideExceptionEncoder. A null from it throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideExceptionEncoder(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
