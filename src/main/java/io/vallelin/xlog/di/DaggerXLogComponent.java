/*
 * Builds and holds the library's object graph from a Context and a ConfigSettings, then fills an
 * XLogger with an XLogCore and a LogRepository drawn from that graph. The Builder checks the two
 * required inputs and supplies default module instances. The constructor then runs initialize
 * once, which chains factories into providers in dependency order. Providers wrapped in
 * DoubleCheck hand out one instance per component, so every injection reuses the same graph
 * objects. The other factories get no caching from this class.
 */
package io.vallelin.xlog.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.XLogCore;
import io.vallelin.xlog.XLogInjector;
import io.vallelin.xlog.XLogger;
import io.vallelin.xlog.config.LogConfig;
import io.vallelin.xlog.di2.AppModule;
import io.vallelin.xlog.di2.GsonFactory;
import io.vallelin.xlog.di2.LoggingInterceptorFactory;
import io.vallelin.xlog.di2.NetworkModule;
import io.vallelin.xlog.di2.OkHttpClientFactory;
import io.vallelin.xlog.di2.ProvideApiServiceFactory;
import io.vallelin.xlog.di2.ProvideCrashHandlerFactory;
import io.vallelin.xlog.di2.ProvideDeviceInfoFactory;
import io.vallelin.xlog.di2.ProvideGsonApiFactory;
import io.vallelin.xlog.di2.ProvideLogDaoFactory;
import io.vallelin.xlog.di2.ProvideLogRepositoryFactory;
import io.vallelin.xlog.di2.ProvideLoggingInterceptorFactory;
import io.vallelin.xlog.di2.ProvideOkHttpClientFactory;
import io.vallelin.xlog.di2.ProvideRetrofitBuilderFactory;
import io.vallelin.xlog.di2.ProvideSerializerFactory;
import io.vallelin.xlog.di2.ProvideXLogCoreFactory;
import io.vallelin.xlog.di2.PreferencesFactory;
import io.vallelin.xlog.di2.RepositoryFactory;
import io.vallelin.xlog.di2.RetrofitApiFactory;
import io.vallelin.xlog.di2.RetrofitBuilderFactory;
import io.vallelin.xlog.di2.XLogClientFactory;
import io.vallelin.xlog.di2.XLogConfigFactory;
import io.vallelin.xlog.di2.XLogDaoFactory;
import io.vallelin.xlog.di2.XLogDbFactory;
import io.vallelin.xlog.di2.XLogModule;
import io.vallelin.xlog.di2.XLogSchedulerFactory;
import io.vallelin.xlog.di2.ExecutorServiceFactory;
import io.vallelin.xlog.di2.XLogStoreFactory;
import io.vallelin.xlog.model.ConfigSettings;
import io.vallelin.xlog.model.Device;
import io.vallelin.xlog.model.LogRepository;
import io.vallelin.xlog.persistence.XLogDb;
import io.vallelin.xlog.persistence.exception.ExceptionLogDao;
import io.vallelin.xlog.persistence.log.LogDao;
import io.vallelin.sdk.GzipRequestInterceptor;
import io.vallelin.xlog.remote.RemoteLogServiceImpl;
import io.vallelin.xlog.remote.exception.ExceptionLogApi;
import io.vallelin.xlog.remote.exception.ObjectSerializer;
import io.vallelin.xlog.remote.log.LogApi;
import io.vallelin.xlog.scheduler.SchedulerProvider;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerXLogComponent implements XLogComponent {
  private Provider<Context> context;

  private Provider<ConfigSettings> appConfig;

  private Provider<Thread.UncaughtExceptionHandler> uncaughtExceptionHandler;

  private Provider<LogConfig> remoteConfig;

  /**
   * Supplies the Device that the LogRepository provider receives as its last argument.
   */
  private Provider<Device> schedulerProvider;

  /**
   * Supplies the SchedulerProvider; it is wrapped in DoubleCheck, so all of its consumers share
   * one instance.
   */
  private Provider<SchedulerProvider> threadProvider;

  private Provider<LogRepository> logRepositoryFactory;

  private Provider<XLogCore> crashReporterProvider;

  /**
   * Factory passed to ProvideGsonApiFactory when the serializer provider is built; only initialize
   * uses it.
   */
  private GsonFactory executorModule;

  private Provider<ObjectSerializer> objectEncoder;

  private Provider<XLogDb> xlogDb;

  private Provider<ExceptionLogDao> exceptionDao;

  private Provider<LogDao> logDao;

  private Provider<ExecutorService> executor;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<GzipRequestInterceptor> schedulerFactory;

  private Provider<LogApi> logProvider;

  private Provider<ExceptionLogApi> logLocalProvider;

  private Provider<RemoteLogServiceImpl> logRepositoryProvider;

  private LoggingInterceptorFactory timeModule;

  private ProvideLoggingInterceptorFactory helperModule;

  private OkHttpClientFactory remoteSourceFactory;

  private RetrofitBuilderFactory exceptionSourceFactory;

  private ProvideOkHttpClientFactory logModuleFactory;

  private ProvideRetrofitBuilderFactory logModule;

  private ProvideSerializerFactory appModule;

  private XLogSchedulerFactory configFactory;

  /**
   * Private so that instances come only from Builder.build, which has already checked the
   * builder's fields.
   */
  private DaggerXLogComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call; setContext and setConfig must both be called before
   * build.
   */
  public static XLogComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field once, in an order where each factory receives only fields
   * assigned above it. Moving a line below a field it reads would pass null into that factory.
   * DoubleCheck.provider calls its factory once, on the first get(), and returns that same object
   * afterwards, which gives singleton behaviour per component.
   */
  private void initialize(final Builder builder) {
    // Depends only on the app module, so it can come first; the XLogCore provider at the end
    // receives it.
    this.uncaughtExceptionHandler =
        DoubleCheck.provider(ProvideCrashHandlerFactory.create(builder.appModule));
    // InstanceFactory wraps the builder's already-checked values so they can be passed where
    // providers are expected.
    this.context = InstanceFactory.create(builder.context);
    this.appConfig = InstanceFactory.create(builder.config);
    // Shared by both HTTP chains, the repository and the core, so it is memoized to give all of
    // them the same LogConfig.
    this.remoteConfig =
        DoubleCheck.provider(
            XLogConfigFactory.create(builder.appModule, context, appConfig));
    this.appModule = ProvideSerializerFactory.create(builder.appModule);
    this.executorModule = GsonFactory.create(builder.appModule);
    this.objectEncoder =
        DoubleCheck.provider(ProvideGsonApiFactory.create(builder.xlogModule, executorModule));
    this.xlogDb =
        DoubleCheck.provider(XLogDbFactory.create(builder.xlogModule, context));
    this.exceptionDao =
        DoubleCheck.provider(XLogDaoFactory.create(builder.xlogModule, xlogDb));
    this.logDao =
        DoubleCheck.provider(ProvideLogDaoFactory.create(builder.xlogModule, xlogDb));
    this.executor =
        DoubleCheck.provider(
            ExecutorServiceFactory.create(builder.appModule));
    this.sharedPreferences =
        DoubleCheck.provider(PreferencesFactory.create(builder.appModule, context));

    // These two unwrapped factories feed the client factories of both network chains below.
    this.timeModule = LoggingInterceptorFactory.create(builder.appModule);
    this.helperModule = ProvideLoggingInterceptorFactory.create(builder.appModule);
    // First network chain: a client factory and a builder factory from configProviderModule
    // combine into the memoized LogApi provider.
    this.remoteSourceFactory = OkHttpClientFactory.create(builder.configProviderModule, timeModule, helperModule, remoteConfig);
    this.exceptionSourceFactory = RetrofitBuilderFactory.create(builder.configProviderModule, context, remoteConfig);
    this.logProvider =
        DoubleCheck.provider(
            RetrofitApiFactory.create(
                builder.configProviderModule, remoteSourceFactory, exceptionSourceFactory));
    // Second network chain, built from a separate NetworkModule instance. Its client factory also
    // takes the GzipRequestInterceptor provider, and the resulting ExceptionLogApi provider is
    // memoized apart from LogApi.
    this.schedulerFactory = DoubleCheck.provider(RepositoryFactory.create(builder.appModule));
    this.logModuleFactory = ProvideOkHttpClientFactory.create(builder.networkModule, timeModule, helperModule, remoteConfig, schedulerFactory);
    this.logModule = ProvideRetrofitBuilderFactory.create(builder.networkModule, context, remoteConfig);
    this.logLocalProvider =
        DoubleCheck.provider(
            ProvideApiServiceFactory.create(
                builder.networkModule, logModuleFactory, logModule));
    // Combines both API providers into the single RemoteLogServiceImpl that the repository uses.
    this.logRepositoryProvider =
        DoubleCheck.provider(XLogClientFactory.create(builder.appModule, logProvider, logLocalProvider));
    this.configFactory =
        XLogSchedulerFactory.create(builder.appModule);
    this.threadProvider =
        DoubleCheck.provider(XLogStoreFactory.create(builder.appModule));
    this.schedulerProvider =
        DoubleCheck.provider(ProvideDeviceInfoFactory.create(builder.appModule));
    // Java matches these arguments by position, so their order must follow the parameter order of
    // the factory's create method. Swapping two providers of the same type would still compile.
    this.logRepositoryFactory =
        DoubleCheck.provider(
            ProvideLogRepositoryFactory.create(
                builder.xlogModule,
                appModule,
                objectEncoder,
                remoteConfig,
                exceptionDao,
                logDao,
                executor,
                sharedPreferences,
                logRepositoryProvider,
                configFactory,
                threadProvider,
                schedulerProvider));
    // Receives the same memoized LogRepository provider that inject uses, so the core and the
    // injected repository are one object.
    this.crashReporterProvider =
        DoubleCheck.provider(
            ProvideXLogCoreFactory.create(
                builder.appModule,
                uncaughtExceptionHandler,
                remoteConfig,
                logRepositoryFactory));
  }

  /**
   * May be called repeatedly; because both providers are memoized, each injected XLogger receives
   * the same two instances.
   */
  @Override
  public void inject(XLogger injector) {
    injectMembers(injector);
  }

  /**
   * The first get() builds the whole dependency chain behind each provider, so construction
   * happens on first injection, not at build time.
   */
  private XLogger injectMembers(XLogger instance) {
    XLogInjector.injectCrashReporter(instance, crashReporterProvider.get());
    XLogInjector.injectLogRepository(instance, logRepositoryFactory.get());
    return instance;
  }

  /**
   * Only this class can create it. The module fields have no setters, so build always installs new
   * default modules.
   */
  private static final class Builder implements XLogComponent.Builder {
    private AppModule appModule;
    private XLogModule xlogModule;
    private NetworkModule configProviderModule;
    private NetworkModule networkModule;
    private Context context;
    private ConfigSettings config;

    /**
     * Two distinct NetworkModule instances are created, one per network chain. ConfigSettings is
     * checked before Context, so if both are unset the exception names ConfigSettings.
     */
    @Override
    public XLogComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (xlogModule == null) {
        this.xlogModule = new XLogModule();
      }
      if (configProviderModule == null) {
        this.configProviderModule = new NetworkModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (config == null) {
        throw new IllegalStateException(ConfigSettings.class.getCanonicalName() + " must be set");
      }
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerXLogComponent(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull rather than waiting for build; a
     * later call replaces the earlier value.
     */
    @Override
    public Builder setContext(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    /**
     * Same null rule as setContext, and the last call wins.
     */
    @Override
    public Builder setConfig(ConfigSettings config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }
  }
}
