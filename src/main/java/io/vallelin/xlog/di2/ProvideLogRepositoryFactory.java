/*
 * A factory that assembles the LogRepository from eleven dependencies: the stack-trace formatter,
 * the object serializer, the log configuration, the exception and log DAOs, the executor,
 * preferences, the remote log service, the clock, the scheduler provider and the device
 * description. The constructor only stores the providers, and nothing is resolved until get(). At
 * that point every provider is resolved in parameter order and the results go to
 * XLogModule.provideExceptionReporter. The factory keeps no instance, so each get() resolves all
 * eleven providers again and builds a new repository.
 */
package io.vallelin.xlog.di2;

import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vallelin.xlog.config.LogConfig;
import io.vallelin.xlog.model.Device;
import io.vallelin.xlog.model.LogRepository;
import io.vallelin.xlog.persistence.exception.ExceptionLogDao;
import io.vallelin.xlog.persistence.log.LogDao;
import io.vallelin.xlog.remote.RemoteLogServiceImpl;
import io.vallelin.xlog.remote.exception.ObjectSerializer;
import io.vallelin.xlog.scheduler.SchedulerProvider;
import io.vallelin.xlog.util.StackTraceFormatter;
import io.vallelin.xlog.util.TimeProvider;

public final class ProvideLogRepositoryFactory implements Factory<LogRepository> {
  /**
   * The module whose provideExceptionReporter builds the repository. It is held so the static
   * helpers can be called with it.
   */
  private final XLogModule module;

  private final Provider<StackTraceFormatter> formatterProvider;

  private final Provider<ObjectSerializer> configApiProvider;

  private final Provider<LogConfig> remoteConfigProvider;

  /**
   * Supplies the exception DAO, passed fourth, just before the log DAO, which is passed fifth.
   */
  private final Provider<ExceptionLogDao> logStoreProvider;

  private final Provider<LogDao> logDaoProvider;

  /**
   * Supplies the executor. AppModule provides a single-thread executor for this type.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Yields the RemoteLogServiceImpl, which AppModule builds from both the log API and the
   * exception API.
   */
  private final Provider<RemoteLogServiceImpl> exceptionLoggerProvider;

  private final Provider<TimeProvider> sessionClockProvider;

  /**
   * Supplies the SchedulerProvider, which AppModule provides as IoSchedulerProvider.
   */
  private final Provider<SchedulerProvider> eventTrackerProvider;

  private final Provider<Device> deviceInfoProvider;

  public ProvideLogRepositoryFactory(
      XLogModule module,
      Provider<StackTraceFormatter> formatterProvider,
      Provider<ObjectSerializer> configApiProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<ExceptionLogDao> logStoreProvider,
      Provider<LogDao> logDaoProvider,
      Provider<ExecutorService> executorProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RemoteLogServiceImpl> exceptionLoggerProvider,
      Provider<TimeProvider> sessionClockProvider,
      Provider<SchedulerProvider> eventTrackerProvider,
      Provider<Device> deviceInfoProvider) {
    // Only stores the providers. Resolving them here would force every dependency to be built as
    // soon as the factory is created.
    this.module = module;
    this.formatterProvider = formatterProvider;
    this.configApiProvider = configApiProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.logStoreProvider = logStoreProvider;
    this.logDaoProvider = logDaoProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.sessionClockProvider = sessionClockProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public LogRepository get() {
    // Delegates to the static helper, so the static and instance paths share one resolution
    // routine.
    return provideInstance(
        module,
        formatterProvider,
        configApiProvider,
        remoteConfigProvider,
        logStoreProvider,
        logDaoProvider,
        executorProvider,
        preferencesProvider,
        exceptionLoggerProvider,
        sessionClockProvider,
        eventTrackerProvider,
        deviceInfoProvider);
  }

  public static LogRepository provideInstance(
      XLogModule module,
      Provider<StackTraceFormatter> formatterProvider,
      Provider<ObjectSerializer> configApiProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<ExceptionLogDao> logStoreProvider,
      Provider<LogDao> logDaoProvider,
      Provider<ExecutorService> executorProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RemoteLogServiceImpl> exceptionLoggerProvider,
      Provider<TimeProvider> sessionClockProvider,
      Provider<SchedulerProvider> eventTrackerProvider,
      Provider<Device> deviceInfoProvider) {
    // Arguments are evaluated from left to right, so the formatter is resolved first and the
    // device description last. If any provider throws, the providers after it are never called and
    // no repository is built.
    return proxyProvideLogRepository(
        module,
        formatterProvider.get(),
        configApiProvider.get(),
        remoteConfigProvider.get(),
        logStoreProvider.get(),
        logDaoProvider.get(),
        executorProvider.get(),
        preferencesProvider.get(),
        exceptionLoggerProvider.get(),
        sessionClockProvider.get(),
        eventTrackerProvider.get(),
        deviceInfoProvider.get());
  }

  public static ProvideLogRepositoryFactory create(
      XLogModule module,
      Provider<StackTraceFormatter> formatterProvider,
      Provider<ObjectSerializer> configApiProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<ExceptionLogDao> logStoreProvider,
      Provider<LogDao> logDaoProvider,
      Provider<ExecutorService> executorProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RemoteLogServiceImpl> exceptionLoggerProvider,
      Provider<TimeProvider> sessionClockProvider,
      Provider<SchedulerProvider> eventTrackerProvider,
      Provider<Device> deviceInfoProvider) {
    // Returns a new factory that holds the given providers unchanged. Nothing is resolved until
    // get() is called.
    return new ProvideLogRepositoryFactory(
        module,
        formatterProvider,
        configApiProvider,
        remoteConfigProvider,
        logStoreProvider,
        logDaoProvider,
        executorProvider,
        preferencesProvider,
        exceptionLoggerProvider,
        sessionClockProvider,
        eventTrackerProvider,
        deviceInfoProvider);
  }

  public static LogRepository proxyProvideLogRepository(
      XLogModule instance,
      StackTraceFormatter formatter,
      ObjectSerializer configApi,
      LogConfig remoteConfig,
      ExceptionLogDao logStore,
      LogDao logDao,
      ExecutorService executor,
      SharedPreferences preferences,
      RemoteLogServiceImpl exceptionLogger,
      TimeProvider sessionClock,
      SchedulerProvider eventTracker,
      Device deviceInfo) {
    // Calls the module with the resolved values in the same order as the fields. A null result
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideExceptionReporter(
            formatter,
            configApi,
            remoteConfig,
            logStore,
            logDao,
            executor,
            preferences,
            exceptionLogger,
            sessionClock,
            eventTracker,
            deviceInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
