/*
 * Builds a header map from a single string by calling AppModule.createAuthHeaders, fetching that
 * string from its provider on each get(). The provider-taking static overload unwraps the string
 * and delegates to the value-taking one, which enforces a non-null result.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class HeadersFactory implements Factory {
  private final AppModule module;
  private final Provider<String> valueProvider;

  public HeadersFactory(AppModule module, Provider<String> valueProvider) {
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

  public static Map<String, String> provideHeaders(AppModule module, Provider<String> valueProvider) {
    return provideHeaders(module, valueProvider.get());
  }

  public static HeadersFactory create(AppModule module, Provider<String> valueProvider) {
    return new HeadersFactory(module, valueProvider);
  }

  /**
   * createAuthHeaders decides which keys the string becomes; this method only adds the null guard.
   */
  public static Map<String, String> provideHeaders(AppModule instance, String value) {
    return Preconditions.checkNotNull(instance.createAuthHeaders(value), "Cannot return null from a non-@Nullable @Provides method");
  }
}
