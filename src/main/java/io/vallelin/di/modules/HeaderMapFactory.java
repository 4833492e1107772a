/*
 * Turns a string map obtained from its provider into another map via
 * AppModule.createSettingsHeaders and returns it through get(). The input map is resolved anew on
 * every call, and the module's result is checked for null before it leaves the factory.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class HeaderMapFactory implements Factory {
  private final AppModule module;
  private final Provider<Map<String, String>> mapProvider;

  public HeaderMapFactory(AppModule module, Provider<Map<String, String>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public Object get() {
    return provideHeaderMap();
  }

  public Map<String, String> provideHeaderMap() {
    return provideHeaderMap(module, mapProvider);
  }

  public static Map<String, String> provideHeaderMap(AppModule module, Provider<Map<String, String>> mapProvider) {
    return provideHeaderMap(module, mapProvider.get());
  }

  public static HeaderMapFactory create(AppModule module, Provider<Map<String, String>> mapProvider) {
    return new HeaderMapFactory(module, mapProvider);
  }

  /**
   * A null map from createSettingsHeaders throws NullPointerException here instead of reaching the
   * consumer.
   */
  public static Map<String, String> provideHeaderMap(AppModule instance, Map<String, String> map) {
    return Preconditions.checkNotNull(instance.createSettingsHeaders(map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
