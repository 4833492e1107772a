/*
 * A factory that builds XLogCore by resolving the default crash handler, the log configuration and
 * the log repository, then calling AppModule.provideXLogCore. The handler may be null. Only the
 * finished XLogCore is checked for null.
 */
package io.vallelin.xlog.di2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vallelin.xlog.XLogCore;
import io.vallelin.xlog.config.LogConfig;
import io.vallelin.xlog.model.LogRepository;

public final class ProvideXLogCoreFactory implements Factory<XLogCore> {
  private final AppModule module;

  private final Provider<Thread.UncaughtExceptionHandler> crashHandlerProvider;

  private final Provider<LogConfig> remoteConfigProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  public ProvideXLogCoreFactory(
      AppModule module,
      Provider<Thread.UncaughtExceptionHandler> crashHandlerProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.module = module;
    this.crashHandlerProvider = crashHandlerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public XLogCore get() {
    return provideInstance(
        module, crashHandlerProvider, remoteConfigProvider, logRepositoryProvider);
  }

  public static XLogCore provideInstance(
      AppModule module,
      Provider<Thread.UncaughtExceptionHandler> crashHandlerProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<LogRepository> logRepositoryProvider) {
    // Providers are resolved in argument order: the crash handler, then the configuration, then
    // the repository.
    return proxyProvideXLogCore(
        module, crashHandlerProvider.get(), remoteConfigProvider.get(), logRepositoryProvider.get());
  }

  public static ProvideXLogCoreFactory create(
      AppModule module,
      Provider<Thread.UncaughtExceptionHandler> crashHandlerProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new ProvideXLogCoreFactory(
        module, crashHandlerProvider, remoteConfigProvider, logRepositoryProvider);
  }

  public static XLogCore proxyProvideXLogCore(
      AppModule instance,
      Thread.UncaughtExceptionHandler uncaughtExceptionHandler,
      LogConfig remoteConfig,
      LogRepository logRepository) {
    // The module reorders these values for the XLogCore constructor. A null XLogCore throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideXLogCore(uncaughtExceptionHandler, remoteConfig, logRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
