/*
 * Produces a JsonHelper by resolving Gson from its provider and passing it to
 * SettingsModule.provideSerializer. Every get() goes through the static overloads, so the module
 * is called again each time. The factory itself keeps nothing beyond the module and the provider.
 */
package io.vallelin.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.sdk.JsonHelper;

import javax.inject.Provider;

public final class SerializerFactory implements Factory {
  private final SettingsModule module;
  private final Provider<Gson> gsonProvider;

  public SerializerFactory(SettingsModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    return provideSerializer();
  }

  public JsonHelper provideSerializer() {
    return provideSerializer(module, gsonProvider);
  }

  public static JsonHelper provideSerializer(SettingsModule module, Provider<Gson> gsonProvider) {
    return provideSerializer(module, gsonProvider.get());
  }

  public static SerializerFactory create(SettingsModule module, Provider<Gson> gsonProvider) {
    return new SerializerFactory(module, gsonProvider);
  }

  /**
   * Adds a null check on the module's result, throwing NullPointerException with the message
   * below.
   */
  public static JsonHelper provideSerializer(SettingsModule instance, Gson gson) {
    return Preconditions.checkNotNull(instance.provideSerializer(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
