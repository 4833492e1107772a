/*
 * Produces a header map for ClientModule from one string that its provider resolves on each get().
 * The instance method, the provider-taking overload and the value-taking overload form a chain.
 * Only the last one calls ClientModule.provideHeaders and checks its result for null.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class NetHeadersFactory implements Factory {
  private final ClientModule module;
  private final Provider<String> valueProvider;

  public NetHeadersFactory(ClientModule module, Provider<String> valueProvider) {
    this.module = module;
    this.valueProvider = valueProvider;
  }

  @Override
  public Object get() {
    return provideHeaders();
  }

  public Map<String, String> provideHeaders() {
    return provideHeaders(module, valueProvider);
  }

  public static Map<String, String> provideHeaders(ClientModule module, Provider<String> valueProvider) {
    return provideHeaders(module, valueProvider.get());
  }

  public static NetHeadersFactory create(ClientModule module, Provider<String> valueProvider) {
    return new NetHeadersFactory(module, valueProvider);
  }

  /**
   * A null map from provideHeaders throws NullPointerException here.
   */
  public static Map<String, String> provideHeaders(ClientModule instance, String value) {
    return Preconditions.checkNotNull(instance.provideHeaders(value), "Cannot return null from a non-@Nullable @Provides method");
  }
}
