/*
 * Supplies AppSettings by calling SettingsModule.provideSettings, which takes no inputs, so the
 * factory holds only the module. get() runs through provideSettings and proxyProvideSettings, and
 * the last step turns a null result into a NullPointerException.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.net.AppSettings;

public final class SettingsFactory implements Factory {
  private final SettingsModule module;

  public SettingsFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideSettings();
  }

  public AppSettings provideSettings() {
    return provideSettings(module);
  }

  public static AppSettings provideSettings(SettingsModule module) {
    return proxyProvideSettings(module);
  }

  public static SettingsFactory create(SettingsModule module) {
    return new SettingsFactory(module);
  }

  public static AppSettings proxyProvideSettings(SettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
