/*
 * Builds and holds the object graph behind NetworkComponent and uses it to fill a NetworkClient.
 * Builder collects the required AppModule and default-constructs eight feature modules. The
 * private constructor then runs initialize, which turns module factories into providers in
 * dependency order. Each of six features follows one chain: an HTTP client factory and a Retrofit
 * builder feed an API provider, and that feeds a repository provider. Context, SDK config, the
 * main config factory, both logging interceptors, the gzip interceptor, Gson and shared
 * preferences are created once and passed to several chains, and inject reads one repository from
 * each chain into the client.
 */
package io.vallelin.network.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.vallelin.network2.ClientMembersInjector;
import io.vallelin.network2.NetworkClient;
import io.vallelin.c.c.beacons.BeaconsApi;
import io.vallelin.c.c.beacons.BeaconsRepository;
import io.vallelin.c.c.beacons.BeaconsRepositoryFactory;
import io.vallelin.c.c.config.MainConfigProviderFactory;
import io.vallelin.c.c.ipv4.Ipv4Api;
import io.vallelin.c.c.ipv4.Ipv4Repository;
import io.vallelin.c.c.ipv4.Ipv4RepositoryFactory;
import io.vallelin.c.c.locations.LocationsApi;
import io.vallelin.c.c.locations.LocationsRepository;
import io.vallelin.c.c.locations.LocationsRepositoryFactory;
import io.vallelin.c.c.optants.OptantsApi;
import io.vallelin.c.c.optants.OptantsRepository;
import io.vallelin.c.c.optants.OptantsRepositoryFactory;
import io.vallelin.settings.SettingsApi;
import io.vallelin.settings.SettingsRepository;
import io.vallelin.settings.SettingsRepository_Factory;
import io.vallelin.wireless.ObservationApi;
import io.vallelin.wireless.WirelessRegistry;
import io.vallelin.wireless.WirelessRegistry_Factory;
import io.vallelin.di.modules.ApiKeyFactory;
import io.vallelin.di.modules.AppModule;
import io.vallelin.di.modules.CoreServiceFactory;
import io.vallelin.di.modules.NetHeadersFactory;
import io.vallelin.di.modules.ClientModule;
import io.vallelin.di.modules.NetClientFactory;
import io.vallelin.di.modules.ContextRetrofitBuilderFactory;
import io.vallelin.di.modules.BodyLoggingInterceptorFactory;
import io.vallelin.di.modules.ContextFactory;
import io.vallelin.di.modules.GsonFactory;
import io.vallelin.di.modules.GzipRequestInterceptorFactory;
import io.vallelin.di.modules.HeaderLoggingInterceptorFactory;
import io.vallelin.di.modules.HeaderMapFactory;
import io.vallelin.di.modules.HeadersFactory;
import io.vallelin.di.modules.Ipv4ApiFactory;
import io.vallelin.di.modules.NetworkModule2;
import io.vallelin.di.modules.InterceptorClientFactory;
import io.vallelin.di.modules.GsonRetrofitBuilderFactory;
import io.vallelin.di.modules.ServiceFactory;
import io.vallelin.di.modules.ApiModule2;
import io.vallelin.di.modules.ServiceClientFactory;
import io.vallelin.di.modules.ConfigApiFactory;
import io.vallelin.di.modules.ApiModule;
import io.vallelin.di.modules.ApiOkHttpClientFactory;
import io.vallelin.di.modules.PreferencesFactory;
import io.vallelin.di.modules.PreferencesModule;
import io.vallelin.di.modules.RetrofitBuilderFactory;
import io.vallelin.di.modules.RetrofitBuilderFactory2;
import io.vallelin.di.modules.SdkConfigFactory;
import io.vallelin.di.modules.ServiceModule;
import io.vallelin.di.modules.SerializerFactory;
import io.vallelin.di.modules.DataApiFactory;
import io.vallelin.di.modules.SettingsFactory;
import io.vallelin.di.modules.SettingsModule;
import io.vallelin.di.modules.ServiceOkHttpClientFactory;
import io.vallelin.di.modules.RegistryApiFactory;
import io.vallelin.di.modules.NetworkModule;
import io.vallelin.di.modules.LoggingOkHttpClientFactory;
import io.vallelin.di.modules.RetrofitBuilderFactory;
import io.vallelin.common.marker.Identifiable;
import io.vallelin.sdk.GzipRequestInterceptor;
import io.vallelin.sdk.JsonHelper;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Can only be created through Builder.build(), since the constructor is private; initialize
 * assigns every field once and nothing reassigns them afterwards.
 */
public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Cached per component and passed to the locations, optants, beacons and ipv4 repositories.
   */
  private Provider<Identifiable> sdkConfigProvider;

  private Provider<Context> contextProvider;

  /**
   * Unscoped factory over contextProvider. The shared Retrofit builder, every client factory
   * except the wireless one, the beacons and ipv4 Retrofit builders, and the optants and ipv4
   * repositories all receive this same factory object.
   */
  private MainConfigProviderFactory mainConfigProviderFactory;

  /**
   * One Retrofit.Builder per component, handed to the locations, settings and optants API
   * factories; beacons, wireless and ipv4 get builders from their own modules instead.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private ApiKeyFactory apiKeyFactory;

  private HeadersFactory headersFactory;

  private BodyLoggingInterceptorFactory bodyLoggingInterceptorFactory;

  private HeaderLoggingInterceptorFactory headerLoggingInterceptorFactory;

  /**
   * One interceptor per component, used only by the locations, beacons and wireless client
   * factories.
   */
  private Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider;

  private ServiceClientFactory locationsOkHttpClientFactory;

  private Provider<LocationsApi> locationsApiProvider;

  private Provider<LocationsRepository> locationsRepositoryProvider;

  /**
   * Built on headersFactory and used only by the settings client; beacons get headers from their
   * own NetHeadersFactory over apiKeyFactory.
   */
  private HeaderMapFactory headerMapFactory;

  private ServiceOkHttpClientFactory settingsOkHttpClientFactory;

  private Provider<SettingsApi> settingsApiProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Gson> gsonProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private ApiOkHttpClientFactory optantsOkHttpClientFactory;

  private Provider<OptantsApi> optantsApiProvider;

  private Provider<JsonHelper> jsonHelperProvider;

  private Provider<OptantsRepository> optantsRepositoryProvider;

  private ContextRetrofitBuilderFactory beaconsRetrofitBuilderFactory;

  private NetHeadersFactory beaconsHeadersFactory;

  private NetClientFactory beaconsOkHttpClientFactory;

  private Provider<BeaconsApi> beaconsApiProvider;

  private Provider<BeaconsRepository> beaconsRepositoryProvider;

  private RetrofitBuilderFactory wirelessRetrofitBuilderFactory;

  private LoggingOkHttpClientFactory wirelessOkHttpClientFactory;

  private Provider<ObservationApi> wirelessApiProvider;

  private Provider<WirelessRegistry> wirelessRegistryProvider;

  private GsonRetrofitBuilderFactory ipv4RetrofitBuilderFactory;

  private InterceptorClientFactory ipv4OkHttpClientFactory;

  private Provider<Ipv4Api> ipv4ApiProvider;

  private SettingsFactory settingsFactory;

  private Provider<Ipv4Repository> ipv4RepositoryProvider;

  /**
   * All wiring finishes here, so every provider field is set before inject can read it.
   */
  private DaggerNetworkComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder. DoubleCheck caching is per component, so instances cached
   * by one built component are not reused by another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order: each create call captures the current value of the fields
   * it is given, so moving a line above the one that assigns its input would hand that factory
   * null. DoubleCheck.provider wraps a factory so the first get() builds the value and later
   * calls, from any thread, return that same object; factories stored unwrapped get no caching
   * from this class.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.sdkConfigProvider = DoubleCheck.provider(SdkConfigFactory.create(builder.appModule));

    // Must precede mainConfigProviderFactory, apiKeyFactory, the shared-preferences provider, the
    // optants repository and the beacons and wireless Retrofit builders, which all take
    // contextProvider.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));

    this.mainConfigProviderFactory = MainConfigProviderFactory.create(contextProvider);

    this.retrofitBuilderProvider =
        DoubleCheck.provider(RetrofitBuilderFactory2.create(builder.appModule, mainConfigProviderFactory));

    // Feeds two header factories: headersFactory here, used by the locations and optants clients
    // and through headerMapFactory by settings, and beaconsHeadersFactory further down.
    this.apiKeyFactory = ApiKeyFactory.create(builder.appModule, contextProvider);

    this.headersFactory = HeadersFactory.create(builder.appModule, apiKeyFactory);

    // Both logging interceptor factories are unscoped and go to all six client factories.
    this.bodyLoggingInterceptorFactory = BodyLoggingInterceptorFactory.create(builder.appModule);

    this.headerLoggingInterceptorFactory = HeaderLoggingInterceptorFactory.create(builder.appModule);

    this.gzipRequestInterceptorProvider =
        DoubleCheck.provider(GzipRequestInterceptorFactory.create(builder.appModule));

    // Locations chain: this client factory combines headers, both logging interceptors, main
    // config and gzip. The API below pairs it with the shared Retrofit builder, and the repository
    // pairs that API with the SDK config.
    this.locationsOkHttpClientFactory =
        ServiceClientFactory.create(
            builder.locationsModule,
            headersFactory,
            bodyLoggingInterceptorFactory,
            headerLoggingInterceptorFactory,
            mainConfigProviderFactory,
            gzipRequestInterceptorProvider);

    this.locationsApiProvider =
        DoubleCheck.provider(
            ServiceFactory.create(
                builder.locationsModule, retrofitBuilderProvider, locationsOkHttpClientFactory));

    this.locationsRepositoryProvider =
        DoubleCheck.provider(LocationsRepositoryFactory.create(sdkConfigProvider, locationsApiProvider));

    this.headerMapFactory = HeaderMapFactory.create(builder.appModule, headersFactory);

    this.settingsOkHttpClientFactory =
        ServiceOkHttpClientFactory.create(
            builder.settingsModule,
            headerMapFactory,
            bodyLoggingInterceptorFactory,
            headerLoggingInterceptorFactory,
            mainConfigProviderFactory);

    // The settings API uses the shared Retrofit builder like locations, but its client carries the
    // header map and no gzip interceptor.
    this.settingsApiProvider =
        DoubleCheck.provider(
            DataApiFactory.create(
                builder.settingsModule, retrofitBuilderProvider, settingsOkHttpClientFactory));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(PreferencesFactory.create(builder.preferencesModule, contextProvider));

    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));

    // Depends on settingsApiProvider, sharedPreferencesProvider and gsonProvider, so all three
    // must already be assigned above.
    this.settingsRepositoryProvider =
        DoubleCheck.provider(
            SettingsRepository_Factory.create(
                settingsApiProvider,
                sharedPreferencesProvider,
                gsonProvider));

    // The optants client has the same inputs as the settings one, except that it takes
    // headersFactory directly instead of the header map.
    this.optantsOkHttpClientFactory =
        ApiOkHttpClientFactory.create(
            builder.optantsModule,
            headersFactory,
            bodyLoggingInterceptorFactory,
            headerLoggingInterceptorFactory,
            mainConfigProviderFactory);

    this.optantsApiProvider =
        DoubleCheck.provider(
            ConfigApiFactory.create(
                builder.optantsModule, retrofitBuilderProvider, optantsOkHttpClientFactory));

    this.jsonHelperProvider =
        DoubleCheck.provider(SerializerFactory.create(builder.serializationModule, gsonProvider));

    // Takes seven inputs, more than any other repository here; every one is assigned above,
    // including jsonHelperProvider just before it.
    this.optantsRepositoryProvider =
        DoubleCheck.provider(
            OptantsRepositoryFactory.create(
                contextProvider,
                sdkConfigProvider,
                optantsApiProvider,
                sharedPreferencesProvider,
                jsonHelperProvider,
                gsonProvider,
                mainConfigProviderFactory));

    // Beacons use their own unscoped Retrofit builder factory, built from context and main config,
    // rather than the shared builder provider.
    this.beaconsRetrofitBuilderFactory =
        ContextRetrofitBuilderFactory.create(builder.beaconsModule, contextProvider, mainConfigProviderFactory);

    this.beaconsHeadersFactory = NetHeadersFactory.create(builder.beaconsModule, apiKeyFactory);

    this.beaconsOkHttpClientFactory =
        NetClientFactory.create(
            builder.beaconsModule,
            beaconsHeadersFactory,
            bodyLoggingInterceptorFactory,
            headerLoggingInterceptorFactory,
            mainConfigProviderFactory,
            gzipRequestInterceptorProvider);

    this.beaconsApiProvider =
        DoubleCheck.provider(
            CoreServiceFactory.create(
                builder.beaconsModule, beaconsRetrofitBuilderFactory, beaconsOkHttpClientFactory));

    this.beaconsRepositoryProvider =
        DoubleCheck.provider(BeaconsRepositoryFactory.create(sdkConfigProvider, beaconsApiProvider));

    // The wireless builder takes only contextProvider; the client below has logging and gzip but
    // neither headers nor main config.
    this.wirelessRetrofitBuilderFactory =
        RetrofitBuilderFactory.create(builder.wirelessModule, contextProvider);

    this.wirelessOkHttpClientFactory =
        LoggingOkHttpClientFactory.create(
            builder.wirelessModule,
            bodyLoggingInterceptorFactory,
            headerLoggingInterceptorFactory,
            gzipRequestInterceptorProvider);

    this.wirelessApiProvider =
        DoubleCheck.provider(
            RegistryApiFactory.create(
                builder.wirelessModule, wirelessRetrofitBuilderFactory, wirelessOkHttpClientFactory));

    // Depends on the wireless API alone.
    this.wirelessRegistryProvider = DoubleCheck.provider(WirelessRegistry_Factory.create(wirelessApiProvider));

    // The ipv4 builder is the only Retrofit builder given Gson; its client has neither headers nor
    // gzip.
    this.ipv4RetrofitBuilderFactory =
        GsonRetrofitBuilderFactory.create(builder.ipv4Module, mainConfigProviderFactory, gsonProvider);

    this.ipv4OkHttpClientFactory =
        InterceptorClientFactory.create(
            builder.ipv4Module,
            bodyLoggingInterceptorFactory,
            headerLoggingInterceptorFactory,
            mainConfigProviderFactory);

    this.ipv4ApiProvider =
        DoubleCheck.provider(
            Ipv4ApiFactory.create(builder.ipv4Module, ipv4RetrofitBuilderFactory, ipv4OkHttpClientFactory));

    // Comes from serializationModule, the module that also supplies JsonHelper, and feeds only the
    // ipv4 repository.
    this.settingsFactory = SettingsFactory.create(builder.serializationModule);

    this.ipv4RepositoryProvider =
        DoubleCheck.provider(
            Ipv4RepositoryFactory.create(
                sharedPreferencesProvider,
                sdkConfigProvider,
                ipv4ApiProvider,
                settingsFactory,
                mainConfigProviderFactory));
  }

  /**
   * Each call sets all six fields on the given client. Since every repository provider is
   * DoubleCheck-wrapped, clients injected from one component share the same repository objects.
   */
  @Override
  public void inject(NetworkClient instance) {
    injectClient(instance);
  }

  /**
   * The first get() on each provider is when that repository is built. Field names differ from the
   * repository types: locations goes to eventService, settings to configService, optants to
   * locationService, beacons to beaconService, wireless to uploadService and ipv4 to cacheService.
   */
  private NetworkClient injectClient(NetworkClient instance) {
    ClientMembersInjector.setEventService(instance, locationsRepositoryProvider.get());
    ClientMembersInjector.setConfigService(instance, settingsRepositoryProvider.get());
    ClientMembersInjector.setLocationService(instance, optantsRepositoryProvider.get());
    ClientMembersInjector.setBeaconService(instance, beaconsRepositoryProvider.get());
    ClientMembersInjector.setUploadService(instance, wirelessRegistryProvider.get());
    ClientMembersInjector.setCacheService(instance, ipv4RepositoryProvider.get());
    return instance;
  }

  /**
   * Only appModule has a setter and the fields are private, so the eight feature modules are
   * always the defaults made in build().
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule2 locationsModule;

    private ServiceModule settingsModule;

    private PreferencesModule preferencesModule;

    private ApiModule optantsModule;

    private SettingsModule serializationModule;

    private ClientModule beaconsModule;

    private NetworkModule wirelessModule;

    private NetworkModule2 ipv4Module;

    private Builder() {}

    public NetworkComponent build() {
      // AppModule cannot be defaulted, so a missing one throws IllegalStateException here rather
      // than failing inside initialize.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each null module gets a no-argument instance. Calling build() twice on one Builder reuses
      // these module objects but creates a new component with new cached instances.
      if (locationsModule == null) {
        this.locationsModule = new ApiModule2();
      }
      if (settingsModule == null) {
        this.settingsModule = new ServiceModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (optantsModule == null) {
        this.optantsModule = new ApiModule();
      }
      if (serializationModule == null) {
        this.serializationModule = new SettingsModule();
      }
      if (beaconsModule == null) {
        this.beaconsModule = new ClientModule();
      }
      if (wirelessModule == null) {
        this.wirelessModule = new NetworkModule();
      }
      if (ipv4Module == null) {
        this.ipv4Module = new NetworkModule2();
      }
      return new DaggerNetworkComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
      // this call, not at build(); returning this allows chaining.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
