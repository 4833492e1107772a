/*
 * Supplies a LogConfig through AppModule.provideRemoteConfig, given a Context and ConfigSettings.
 * Each get() resolves the Context, then the ConfigSettings, then calls the module. Nothing is
 * cached, so each call may yield a separate LogConfig, and a null result triggers a
 * NullPointerException.
 */
package io.vallelin.xlog.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.config.LogConfig;
import io.vallelin.xlog.model.ConfigSettings;

import javax.inject.Provider;

public final class XLogConfigFactory implements Factory<LogConfig> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Fetched again on each get() and never stored in this class.
   */
  private final Provider<ConfigSettings> settingsProvider;

  public XLogConfigFactory(AppModule module, Provider<Context> contextProvider,
      Provider<ConfigSettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LogConfig get() {
    return provideInstance(module, contextProvider, settingsProvider);
  }

  public static LogConfig provideInstance(AppModule module, Provider<Context> contextProvider,
      Provider<ConfigSettings> settingsProvider) {
    return provideXLogConfig(module, contextProvider.get(), settingsProvider.get());
  }

  public static XLogConfigFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<ConfigSettings> settingsProvider) {
    return new XLogConfigFactory(module, contextProvider, settingsProvider);
  }

  /**
   * Static form that accepts an already resolved Context and ConfigSettings, so a caller can build
   * a LogConfig without any providers.
   */
  public static LogConfig provideXLogConfig(AppModule instance, Context context,
      ConfigSettings settings) {
    return Preconditions.checkNotNull(instance.provideRemoteConfig(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
