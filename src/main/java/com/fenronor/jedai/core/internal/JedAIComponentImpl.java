/*
 * Assembles, with Dagger's runtime helpers, the object graph behind the location, sensor,
 * point-of-interest, visit and crash-reporting services, and hands out members of that graph
 * through AppComponent getters. A caller gets a builder from newBuilder, supplies a Context, a
 * main-thread Handler and an EventListenerRegistry, and calls build. build fills every module
 * field still left null with a default instance and then runs the private constructor. The
 * constructor creates one provider per binding in dependency order, wrapping most of them in
 * DoubleCheck so that each yields a single lazily created instance per component. Getters and
 * inject only call get on these providers, so a DoubleCheck-wrapped binding is not created until
 * it or something depending on it is first requested.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All fields are assigned once in the private constructor and never reassigned. Since that
 * constructor is private, ComponentBuilderImpl.build is the only path shown that creates a
 * component. Every DoubleCheck-scoped instance is therefore shared within one component only, and
 * two built components hold independent graphs.
 */
public final class JedAIComponentImpl implements AppComponent {
    /**
     * A provider wrapped in DoubleCheck creates its value on the first get and returns that same
     * object on every later call. Fields typed as a factory class rather than Provider are stored
     * unwrapped, so this component adds no caching to them.
     */
    private Provider<Callbacks> callbacksProvider;
    private Provider<ClockSource> clockProvider;
    private Provider<TimestampSource> timestampSourceProvider;
    private Provider<DeviceInfo2> deviceInfo2Provider;
    private Provider<DeviceInfo> deviceInfoProvider;
    /**
     * Holds the Context given to the builder. Most bindings below take it, which is why build
     * refuses to proceed without one.
     */
    private Provider<Context> contextProvider;
    private Provider<Clock> contextServiceProvider;
    private Provider<CacheEntryStore> cacheEntryStoreProvider;
    private Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    private Provider<PreferenceStore2> preferenceStore2Provider;
    private Provider<HandlerThread> handlerThreadProvider;
    private Provider<Handler> handlerProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<SensorRegistry> sensorRegistryProvider;
    private Provider<Handler> mainHandlerProvider;
    private Provider<StorageSource> storageSourceProvider;
    /**
     * Unscoped factory built from the context, LocationManager, storage source, DeviceInfo and
     * background Handler. Its only use shown is as the source for locationHistoryStoreProvider.
     */
    private LocationCollectorFactory receiverConfig;
    /**
     * The numbered LocationHistoryStore providers are separate bindings of one type. Each pairs
     * its own source with its own dispatcher, and all eight are passed to multiDependencyFactory.
     */
    private Provider<LocationHistoryStore> locationHistoryStoreProvider;
    private Provider<LocationListenerRegistry> locationTaskItemProvider;
    private LocationComponentFactory locationComponentFactory;
    private Provider<LocationHistoryStore> locationHistoryStoreProvider2;
    private Provider<LocationDispatcher> locationDispatcherProvider;
    private LocationProvider_Factory locationProviderFactory;
    private Provider<LocationHistoryStore> locationHistoryStoreProvider3;
    private Provider<GpsStatusListener> gpsStatusListenerProvider;
    private LocationEngineFactory locationEngineFactory;
    private Provider<LocationHistoryStore> locationHistoryStoreProvider4;
    private Provider<SensorManager> sensorManagerProvider;
    private Provider<SensorEventDispatcher2> sensorEventDispatcherProvider;
    private SensorSourceFactory sensorSourceFactory;
    private Provider<LocationHistoryStore> locationHistoryStoreProvider5;
    private Provider<PressureSensorListener> pressureSensorListenerProvider;
    private SensorLocationFactory sensorLocationFactory;
    private Provider<LocationHistoryStore> locationHistoryStoreProvider6;
    private Provider<SingletonService> contextHolderProvider;
    private Provider<StatsRecorder> statsRecorderProvider;
    private Provider<MainHandlerHolder> mainHandlerHolderProvider;
    private Provider<TaskScheduler> taskSchedulerProvider;
    private Provider<JobScheduler3> jobSchedulerProvider;
    private SettingsSourceFactory locationTrackerFactory;
    private HistoryStoreFactory historyStoreFactory;
    private LocationServiceFactory2 locationServiceFactory2;
    private ServiceFactory5 serviceFactory5;
    private Provider<SensorDispatcher> sensorDispatcherProvider;
    private Provider<SensorReader> sensorReaderProvider;
    private Provider<LocationHistoryStore> locationHistoryStoreProvider7;
    private Provider<MainSensorDispatcher> mainSensorDispatcherProvider;
    private Provider<StepCounterSensor> stepCounterSensorProvider;
    private Provider<LocationHistoryStore> locationHistoryStoreProvider8;
    private MultiDependencyFactory multiDependencyFactory;
    private Provider<ListenerRegistry2> listenerRegistry2Provider;
    private Provider<Resolver> resolverProvider;
    private Provider<RecordStore> recordStoreProvider;
    private ContextStoreFactory contextStoreFactory;
    private ExecutorFactory executorFactory;
    private LocationTracker_Factory locationTrackerProviderFactory;
    private Provider<JobScheduler2> jobScheduler2Provider;
    private Provider<ResultCallback> resultCallbackProvider;
    private Provider<Settings2> preferenceSourceProvider;
    private Provider<PreferenceStore> preferenceStoreProvider;
    private Provider<LocalRepository> pendingManagerProvider;
    private Provider<CrashReportStore> crashReportStoreProvider;
    private Provider<InstallationIdStore> installationIdStoreProvider;
    private Provider<CrashReporter> crashReporterProvider;
    private Provider<CrashHandler> crashHandlerProvider;
    private Provider<PoiParser> poiParserProvider;
    private Provider<PoiUpdateManager> poiUpdateManagerProvider;
    private Provider<PoiWeighter> poiWeighterProvider;
    private Provider<LocationFilter> locationFilterProvider;
    private Provider<PoiStateStore> poiStateStoreProvider;
    private Provider<PoiTracker> poiTrackerProvider;
    private Provider<StringDecryptor> stringDecryptorProvider;
    private Provider<DeviceInfoJsonWriter> deviceInfoJsonWriterProvider;
    private Provider<StatusReporter> statusReporterProvider;
    private Provider<EventListenerRegistry> eventListenerRegistryProvider;
    private Provider<LocationEventDispatcher> locationEventDispatcherProvider;
    private Provider<LocationEventSink> locationEventSinkProvider;
    private Provider<JedAiDatabaseHelper> databaseHelperProvider;
    private Provider<PoiDao> poiDaoProvider;
    private Provider<PrefsStore> prefsStoreProvider;
    private Provider<LocationRecorder> locationRecorderProvider;
    private Provider<LocationVisitTracker> locationVisitTrackerProvider;
    private Provider<LocationVisitListener> locationVisitListenerProvider;
    private Provider<AppFileResolver> appFileResolverProvider;
    private Provider<PlatformSettings> platformSettingsProvider;
    private Provider<LocationReportSerializer> locationReportSerializerProvider;
    private ClusterCreatorFactory clusterCreatorFactory;
    private Provider<DataCollector> dataCollectorProvider;
    private Provider<ConfigProvider> configProviderProvider;
    private Provider<ClusterEngine> clusterEngineProvider;
    private Provider<SessionStore> clusterStoreProvider;
    private Provider<TokenSource> tokenSourceProvider;
    private Provider<SessionHolder> serviceHolderProvider;
    private Provider<VisitReporter> visitReporterProvider;
    private Provider<DevTools> devToolsProvider;
    private Provider<SchemaMigrator> schemaMigratorProvider;
    private Provider<LocationTrackerImpl> locationTrackerImplProvider;
    /**
     * Declared as a raw Provider, so get returns Object. Its only use shown is as an argument when
     * building locationSensorTrackerProvider.
     */
    private Provider serviceFactory2Provider;
    private Provider<ContextBinder> contextBinderProvider;
    private Provider<SensorLocationStore> sensorLocationStoreProvider;
    private Provider<LocationSensorTracker> locationSensorTrackerProvider;
    private Provider<LocationServiceController> locationServiceControllerProvider;
    private Provider<CollectionLifecycle> collectionLifecycleProvider;
    /**
     * Backs getBaseUrl. Its String comes from TokenFactory, using coreModule2 and the
     * StringDecryptor binding.
     */
    private Provider<String> tokenProvider;

    /**
     * Each statement may refer only to fields assigned on earlier lines. A field not yet assigned
     * is still null, so moving a line above its dependencies would pass a null provider into a
     * create call. The builder argument supplies the module instances and the three required
     * values, all non-null once build reaches this constructor.
     */
    private JedAIComponentImpl(ComponentBuilderImpl componentBuilderImpl) {
        // ServiceModule3 is read twice: here for the callbacks, and again for
        // jobSchedulerProvider.
        this.callbacksProvider = DoubleCheck.provider(ServiceModule_ProvideFactory.create(componentBuilderImpl.serviceModule3));
        this.clockProvider = DoubleCheck.provider(SingletonFactory2.getInstance());
        // The timestamp source is built on the clock singleton from the line above. It is then
        // passed to more than a dozen later bindings, so all of them read time through one shared
        // instance.
        this.timestampSourceProvider = DoubleCheck.provider(WorkerFactory.create(componentBuilderImpl.coreModule2, this.clockProvider));
        this.deviceInfo2Provider = DoubleCheck.provider(DeviceInfoFactory.getInstance());
        // This DeviceInfo is what getLocationSource returns. It is built from coreModule2 and the
        // DeviceInfo2 singleton.
        this.deviceInfoProvider = DoubleCheck.provider(AnalyticsFactory.create(componentBuilderImpl.coreModule2, this.deviceInfo2Provider));
        // InstanceFactory hands back the exact Context object given to the builder on every get,
        // with no lazy creation.
        this.contextProvider = InstanceFactory.create(componentBuilderImpl.context);
        // This binding feeds both cacheEntryStoreProvider and recordStoreProvider, so both work
        // over the same instance derived from the context.
        this.contextServiceProvider = DoubleCheck.provider(ContextDatabaseFactory.create(componentBuilderImpl.serviceProviders, this.contextProvider));
        this.cacheEntryStoreProvider = DoubleCheck.provider(LocationRecorderFactory.create(componentBuilderImpl.providersModule, this.contextServiceProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesProviderFactory.getInstance());
        this.preferenceStore2Provider = DoubleCheck.provider(ProvidedStoreFactory.create(componentBuilderImpl.serviceProviders, this.contextProvider, this.sharedPreferencesProvider));
        this.handlerThreadProvider = DoubleCheck.provider(HandlerThreadFactory.create(componentBuilderImpl.servicesModule));
        // The Handler is created from the HandlerThread binding above. Because both are
        // DoubleCheck-scoped, every binding that takes handlerProvider receives the same Handler
        // and thread.
        this.handlerProvider = DoubleCheck.provider(HandlerFactory2.create(componentBuilderImpl.servicesModule, this.handlerThreadProvider));
        this.locationManagerProvider = DoubleCheck.provider(LocationManagerProvider.create(componentBuilderImpl.servicesModule, this.contextProvider));
        this.sensorRegistryProvider = DoubleCheck.provider(SensorRegistryProvider.getInstance());
        // The main-thread Handler supplied to the builder. It is paired with
        // sensorRegistryProvider to build each dispatcher in the block below.
        this.mainHandlerProvider = InstanceFactory.create(componentBuilderImpl.mainHandler);
        // From here through locationHistoryStoreProvider8, one pattern repeats. A dispatcher is
        // built from the sensor registry and main Handler. A source factory then takes that
        // dispatcher. Finally a scoped LocationHistoryStore combines the source, the same
        // dispatcher, and a combiner or resolver.
        this.storageSourceProvider = DoubleCheck.provider(MessageServiceFactory.create(this.sensorRegistryProvider, this.mainHandlerProvider));
        this.receiverConfig = LocationCollectorFactory.create(this.contextProvider, this.locationManagerProvider, this.storageSourceProvider, this.deviceInfoProvider, this.handlerProvider);
        // RangeCombinerFactory.create() is called afresh at each site that needs it rather than
        // being held in a field. Each store receives whatever that call returns.
        this.locationHistoryStoreProvider = DoubleCheck.provider(CompositeServiceFactory.create(this.receiverConfig, this.storageSourceProvider, RangeCombinerFactory.create()));
        this.locationTaskItemProvider = DoubleCheck.provider(HandlerBoundFactory2.create(componentBuilderImpl.servicesModule, this.sensorRegistryProvider, this.mainHandlerProvider));
        this.locationComponentFactory = LocationComponentFactory.create(this.contextProvider, this.locationManagerProvider, this.locationTaskItemProvider, this.deviceInfoProvider, this.handlerProvider);
        this.locationHistoryStoreProvider2 = DoubleCheck.provider(VisitProcessor_Factory.create(this.locationComponentFactory, this.locationTaskItemProvider, RangeCombinerFactory.create()));
        this.locationDispatcherProvider = DoubleCheck.provider(HandlerBoundFactory.create(this.sensorRegistryProvider, this.mainHandlerProvider));
        this.locationProviderFactory = LocationProvider_Factory.create(this.contextProvider, this.locationManagerProvider, this.locationDispatcherProvider, this.deviceInfoProvider, this.handlerProvider);
        this.locationHistoryStoreProvider3 = DoubleCheck.provider(LocationHelperFactory.create(this.locationProviderFactory, this.locationDispatcherProvider, RangeCombinerFactory.create()));
        this.gpsStatusListenerProvider = DoubleCheck.provider(ProviderFactory.create(this.sensorRegistryProvider, this.mainHandlerProvider));
        this.locationEngineFactory = LocationEngineFactory.create(this.contextProvider, this.locationManagerProvider, this.gpsStatusListenerProvider);
        // ResolverFactory.getInstance() serves the sensor-based stores here and below, in place of
        // the range combiner used by the location-manager stores.
        this.locationHistoryStoreProvider4 = DoubleCheck.provider(SensorLocationListenerFactory.create(this.locationEngineFactory, this.gpsStatusListenerProvider, ResolverFactory.getInstance()));
        // One scoped SensorManager, taken from the context, is shared by every sensor source that
        // follows.
        this.sensorManagerProvider = DoubleCheck.provider(SensorManagerProvider.create(componentBuilderImpl.servicesModule, this.contextProvider));
        this.sensorEventDispatcherProvider = DoubleCheck.provider(SensorListenerFactory.create(this.sensorRegistryProvider, this.mainHandlerProvider));
        this.sensorSourceFactory = SensorSourceFactory.create(this.sensorManagerProvider, this.sensorEventDispatcherProvider);
        this.locationHistoryStoreProvider5 = DoubleCheck.provider(SensorPipelineFactory.create(this.sensorSourceFactory, this.sensorEventDispatcherProvider, EventHandlerFactory.getInstance()));
        this.pressureSensorListenerProvider = DoubleCheck.provider(SensorEventDispatcher_Factory.create(this.sensorRegistryProvider, this.mainHandlerProvider));
        this.sensorLocationFactory = SensorLocationFactory.create(this.sensorManagerProvider, this.pressureSensorListenerProvider, this.handlerProvider);
        this.locationHistoryStoreProvider6 = DoubleCheck.provider(SensorPipeline_Factory.create(this.sensorLocationFactory, this.pressureSensorListenerProvider, ResolverFactory.getInstance()));
        this.contextHolderProvider = DoubleCheck.provider(SingletonProviderFactory.getInstance());
        // The stats recorder reads shared preferences and the timestamp source. The same instance
        // is later passed to the task scheduler and to pendingManagerProvider.
        this.statsRecorderProvider = DoubleCheck.provider(ServiceFactory4.create(componentBuilderImpl.serviceModule2, this.contextProvider, this.sharedPreferencesProvider, this.timestampSourceProvider));
        this.mainHandlerHolderProvider = DoubleCheck.provider(HandlerFactory.create(this.mainHandlerProvider));
        // The task scheduler needs the context holder, main Handler, stats recorder and
        // main-handler holder, all assigned above. It is in turn the only input to
        // jobSchedulerProvider besides the module.
        this.taskSchedulerProvider = DoubleCheck.provider(SensorRelayFactory.create(this.contextHolderProvider, this.mainHandlerProvider, this.statsRecorderProvider, this.mainHandlerHolderProvider));
        // This JobScheduler3 is shared by several later bindings and by getJobScheduler: the two
        // history-store factories just below, the step-counter source, jobScheduler2Provider, the
        // visit tracker and the location-sensor tracker.
        this.jobSchedulerProvider = DoubleCheck.provider(ServiceFactory.create(componentBuilderImpl.serviceModule3, this.taskSchedulerProvider));
        // These two lines reuse the storage source and the location task registry from earlier,
        // adding the job scheduler. They yield two more unscoped history-store factories that also
        // go into multiDependencyFactory.
        this.locationTrackerFactory = SettingsSourceFactory.create(this.contextProvider, this.locationManagerProvider, this.storageSourceProvider, this.jobSchedulerProvider, this.deviceInfoProvider);
        this.historyStoreFactory = HistoryStoreFactory.create(this.locationTrackerFactory, this.storageSourceProvider, RangeCombinerFactory.create());
        this.locationServiceFactory2 = LocationServiceFactory2.create(this.contextProvider, this.locationManagerProvider, this.locationTaskItemProvider, this.jobSchedulerProvider, this.deviceInfoProvider);
        this.serviceFactory5 = ServiceFactory5.create(componentBuilderImpl.servicesModule, this.locationServiceFactory2, this.locationTaskItemProvider, RangeCombinerFactory.create());
        this.sensorDispatcherProvider = DoubleCheck.provider(ThreadedServiceFactory.create(this.sensorRegistryProvider, this.mainHandlerProvider));
        // Unlike most sources in this block, the sensor reader is wrapped in DoubleCheck, so one
        // instance is shared between this store and anything else that gets it.
        this.sensorReaderProvider = DoubleCheck.provider(StepCounterSensorFactory.create(this.sensorManagerProvider, this.sensorDispatcherProvider, this.handlerProvider));
        this.locationHistoryStoreProvider7 = DoubleCheck.provider(ServiceBundleFactory.create(this.sensorReaderProvider, this.sensorDispatcherProvider, ResolverFactory.getInstance()));
        this.mainSensorDispatcherProvider = DoubleCheck.provider(WorkerServiceFactory.create(this.sensorRegistryProvider, this.mainHandlerProvider));
        // The step-counter source also takes the job scheduler, which is why this store is
        // assembled only after jobSchedulerProvider exists.
        this.stepCounterSensorProvider = DoubleCheck.provider(SensorCollectorFactory.create(this.sensorManagerProvider, this.mainSensorDispatcherProvider, this.handlerProvider, this.jobSchedulerProvider));
        this.locationHistoryStoreProvider8 = DoubleCheck.provider(LocationHistoryStoreFactory.create(this.stepCounterSensorProvider, this.mainSensorDispatcherProvider, ResolverFactory.getInstance()));
        // Gathers eleven inputs: the background Handler, the eight scoped LocationHistoryStore
        // providers, and the two unscoped history-store factories. All must already be assigned,
        // which is why this line follows the whole sensor and location block.
        this.multiDependencyFactory = MultiDependencyFactory.create(this.handlerProvider, this.locationHistoryStoreProvider, this.locationHistoryStoreProvider2, this.locationHistoryStoreProvider3, this.locationHistoryStoreProvider4, this.locationHistoryStoreProvider5, this.locationHistoryStoreProvider6, this.historyStoreFactory, this.serviceFactory5, this.locationHistoryStoreProvider7, this.locationHistoryStoreProvider8);
        // Wrapping the gathered set in DoubleCheck means it is assembled once. Every consumer then
        // shares the same ListenerRegistry2: the POI tracker, location recorder, visit tracker and
        // location-sensor tracker.
        this.listenerRegistry2Provider = DoubleCheck.provider(DecodedLocationProviderFactory.create(componentBuilderImpl.servicesModule, this.multiDependencyFactory));
        // This resolver, built from the EventModule instance, is shared by the pending manager,
        // status reporter and cluster creator.
        this.resolverProvider = DoubleCheck.provider(DecodedStringFactory.create(componentBuilderImpl.providersModule));
        this.recordStoreProvider = DoubleCheck.provider(WrapperFactory.create(this.contextServiceProvider));
        this.contextStoreFactory = ContextStoreFactory.create(this.contextProvider, this.deviceInfoProvider);
        this.executorFactory = ExecutorFactory.create(componentBuilderImpl.executorModule);
        // Unscoped factory for the location tracker. It is used only by the scoped
        // jobScheduler2Provider on the next line.
        this.locationTrackerProviderFactory = LocationTracker_Factory.create(this.timestampSourceProvider, this.recordStoreProvider, this.contextStoreFactory, this.executorFactory, this.mainHandlerHolderProvider);
        this.jobScheduler2Provider = DoubleCheck.provider(DataHandlerFactory.create(this.timestampSourceProvider, this.recordStoreProvider, this.locationTrackerProviderFactory, this.jobSchedulerProvider));
        // The result callback wraps jobScheduler2Provider through the executor module. It is
        // returned by getResultCallback and passed to the pending manager and the data collector.
        this.resultCallbackProvider = DoubleCheck.provider(RequestFactory.create(componentBuilderImpl.executorModule, this.jobScheduler2Provider));
        this.preferenceSourceProvider = DoubleCheck.provider(ConfigProvidesFactory.create(componentBuilderImpl.serviceModule5));
        this.preferenceStoreProvider = DoubleCheck.provider(ConfigFactory.create(this.contextProvider, this.sharedPreferencesProvider));
        // Takes six bindings, including the cacheEntryStore built near the top. Its output is the
        // only input, besides CoreModule, to crashReportStoreProvider.
        this.pendingManagerProvider = DoubleCheck.provider(CacheEntryStoreFactory.create(this.resolverProvider, this.preferenceStoreProvider, this.resultCallbackProvider, this.statsRecorderProvider, this.timestampSourceProvider, this.cacheEntryStoreProvider));
        this.crashReportStoreProvider = DoubleCheck.provider(ProvidedValueFactory.create(componentBuilderImpl.coreModule, this.pendingManagerProvider));
        this.installationIdStoreProvider = DoubleCheck.provider(ContextFactory.create(componentBuilderImpl.coreModule, this.contextProvider, this.preferenceSourceProvider));
        // The crash reporter needs the crash report store, the installation-id store, the context
        // and DeviceInfo. The crash handler on the next line only wraps it through ProviderModule.
        this.crashReporterProvider = DoubleCheck.provider(RecorderManagerFactory.create(this.crashReportStoreProvider, this.contextProvider, this.installationIdStoreProvider, this.deviceInfoProvider));
        this.crashHandlerProvider = DoubleCheck.provider(SettingsFactory.create(componentBuilderImpl.providerModule, this.crashReporterProvider));
        this.poiParserProvider = DoubleCheck.provider(DefaultInstanceProvider.getInstance());
        this.poiUpdateManagerProvider = DoubleCheck.provider(ConfiguredEngineFactory.create(this.contextProvider, this.deviceInfoProvider, this.poiParserProvider));
        this.poiWeighterProvider = DoubleCheck.provider(SingletonStoreFactory.create());
        this.locationFilterProvider = DoubleCheck.provider(SensorDataFactory.create());
        this.poiStateStoreProvider = DoubleCheck.provider(ContextServiceFactory3.create(this.contextProvider));
        // The POI tracker combines the update manager, weighter, location filter, state store,
        // shared listener registry and timestamp source. It is itself reused by the event
        // dispatcher, visit tracker and schema migrator.
        this.poiTrackerProvider = DoubleCheck.provider(ProcessorFactory2.create(componentBuilderImpl.serviceModule4, this.poiUpdateManagerProvider, this.poiWeighterProvider, this.locationFilterProvider, this.poiStateStoreProvider, this.listenerRegistry2Provider, this.timestampSourceProvider));
        // One StringDecryptor, from coreModule2, is shared by the status reporter, the report
        // serializer, tokenProvider and getStringDecryptor.
        this.stringDecryptorProvider = DoubleCheck.provider(RepositoryFactory.create(componentBuilderImpl.coreModule2));
        this.deviceInfoJsonWriterProvider = DoubleCheck.provider(ServiceFactory_Factory.create(this.contextProvider, this.deviceInfoProvider));
        this.statusReporterProvider = DoubleCheck.provider(ProcessorFactory.create(this.contextProvider, this.deviceInfoProvider, this.resolverProvider, this.stringDecryptorProvider, this.deviceInfoJsonWriterProvider, this.timestampSourceProvider));
        // Holds the registry given to the builder unchanged, just as the Context and main Handler
        // are held.
        this.eventListenerRegistryProvider = InstanceFactory.create(componentBuilderImpl.eventListenerRegistry);
        // Mixes singletons obtained through getInstance with the builder's registry, the POI
        // tracker and the timestamp source. The event sink on the next line wraps this dispatcher
        // through StoreModule.
        this.locationEventDispatcherProvider = DoubleCheck.provider(ClusterManagerFactory.create(CollectorFactory.getInstance(), this.eventListenerRegistryProvider, SingletonFactory.getInstance(), this.poiTrackerProvider, this.timestampSourceProvider, ActivityEventBuilderFactory.getInstance()));
        this.locationEventSinkProvider = DoubleCheck.provider(ModuleFactory.create(componentBuilderImpl.storeModule, this.locationEventDispatcherProvider));
        // One database helper per component backs the POI DAO, the location recorder, the cluster
        // and token stores, the schema migrator and the sensor location store. It is also returned
        // directly by getDatabaseHelper.
        this.databaseHelperProvider = DoubleCheck.provider(WatchdogStarterFactory.create(this.contextProvider));
        this.poiDaoProvider = DoubleCheck.provider(FilterFactory.create(this.databaseHelperProvider));
        this.prefsStoreProvider = DoubleCheck.provider(ContextServiceFactory.create(this.contextProvider, this.sharedPreferencesProvider));
        this.locationRecorderProvider = DoubleCheck.provider(PipelineFactory.create(this.contextProvider, this.databaseHelperProvider, this.listenerRegistry2Provider, this.deviceInfoProvider, this.timestampSourceProvider));
        // The visit tracker depends on the location recorder and prefs store assigned just above.
        // It must therefore stay after them, and before the visit listener that wraps it.
        this.locationVisitTrackerProvider = DoubleCheck.provider(CoreComponentFactory.create(this.contextProvider, this.timestampSourceProvider, this.jobSchedulerProvider, this.listenerRegistry2Provider, this.locationRecorderProvider, this.prefsStoreProvider, this.poiTrackerProvider, this.deviceInfoProvider));
        this.locationVisitListenerProvider = DoubleCheck.provider(ConfigStoreFactory.create(componentBuilderImpl.serviceModule, this.locationVisitTrackerProvider));
        this.appFileResolverProvider = DoubleCheck.provider(DefaultFactory.create());
        this.platformSettingsProvider = DoubleCheck.provider(ContextDependentFactory.create(this.contextProvider, this.appFileResolverProvider, ConfigParserFactory.create()));
        // The report serializer combines the decryptor, timestamps, the device-info JSON writer,
        // the sensor registry and the platform settings from the line above.
        this.locationReportSerializerProvider = DoubleCheck.provider(JobManagerFactory.create(this.stringDecryptorProvider, this.timestampSourceProvider, this.deviceInfoJsonWriterProvider, this.sensorRegistryProvider, this.platformSettingsProvider));
        this.clusterCreatorFactory = ClusterCreatorFactory.create(this.resolverProvider, this.locationReportSerializerProvider);
        // The data collector uses the unscoped cluster creator, the shared result callback, the
        // platform settings and the main-handler holder. getServiceHandle exposes it only through
        // configProviderProvider.
        this.dataCollectorProvider = DoubleCheck.provider(AnalyticsServiceFactory.create(this.clusterCreatorFactory, this.resultCallbackProvider, this.platformSettingsProvider, this.mainHandlerHolderProvider));
        this.configProviderProvider = DoubleCheck.provider(ModuleValueFactory.create(componentBuilderImpl.appModule, this.dataCollectorProvider));
        this.clusterEngineProvider = DoubleCheck.provider(ManagerFactory.getInstance());
        this.clusterStoreProvider = DoubleCheck.provider(Scanner_Factory.create(this.clusterEngineProvider, this.databaseHelperProvider));
        this.tokenSourceProvider = DoubleCheck.provider(ComponentFactory2.create(this.clusterEngineProvider, this.databaseHelperProvider));
        // The session holder joins one cluster engine with the cluster store and token source
        // built on that same engine. getSettingsProvider returns it, and the visit reporter and
        // location-sensor tracker both take it.
        this.serviceHolderProvider = DoubleCheck.provider(ServiceFactory6.create(componentBuilderImpl.clusterModule, this.clusterEngineProvider, this.clusterStoreProvider, this.tokenSourceProvider));
        // Nine dependencies, all scoped or instance bindings assigned above. This binding
        // therefore comes late, and getVisitReporter triggers creation of whichever of them are
        // not yet built.
        this.visitReporterProvider = DoubleCheck.provider(LocationServiceFactory.create(this.contextProvider, this.statusReporterProvider, this.locationEventSinkProvider, this.poiDaoProvider, this.prefsStoreProvider, this.locationVisitListenerProvider, this.configProviderProvider, this.deviceInfoProvider, this.serviceHolderProvider));
        this.devToolsProvider = DoubleCheck.provider(ApiClientFactory.create(componentBuilderImpl.coreModule2, this.locationVisitListenerProvider, this.poiDaoProvider));
        this.schemaMigratorProvider = DoubleCheck.provider(MembersFactory.create(this.sharedPreferencesProvider, this.deviceInfoProvider, this.contextProvider, this.poiTrackerProvider, this.databaseHelperProvider, this.timestampSourceProvider));
        this.locationTrackerImplProvider = DoubleCheck.provider(SessionFactory2.create(this.contextProvider, this.timestampSourceProvider, this.sharedPreferencesProvider, this.locationRecorderProvider));
        // ServiceFactory2 wraps the scoped location tracker implementation through the builder's
        // SingletonBinder. The result is stored in the raw serviceFactory2Provider field.
        this.serviceFactory2Provider = DoubleCheck.provider(ServiceFactory2.create(componentBuilderImpl.singletonBinder, this.locationTrackerImplProvider));
        this.contextBinderProvider = DoubleCheck.provider(ContextServiceFactory2.create(this.contextProvider, this.sharedPreferencesProvider));
        this.sensorLocationStoreProvider = DoubleCheck.provider(SessionFactory.create(this.databaseHelperProvider, this.timestampSourceProvider, this.contextBinderProvider));
        // The location-sensor tracker takes eleven dependencies, so it is built near the end. The
        // same instance is returned by getLocationSensorTracker and injected into each
        // TransitionBroadcastReceiver.
        this.locationSensorTrackerProvider = DoubleCheck.provider(ActivityManagerFactory.create(this.contextProvider, this.jobSchedulerProvider, this.serviceFactory2Provider, this.listenerRegistry2Provider, this.deviceInfoProvider, this.locationEventSinkProvider, this.mainHandlerHolderProvider, this.sensorLocationStoreProvider, this.timestampSourceProvider, this.locationRecorderProvider, this.serviceHolderProvider));
        this.locationServiceControllerProvider = DoubleCheck.provider(LocationServiceControllerFactory.create(this.contextProvider));
        this.collectionLifecycleProvider = DoubleCheck.provider(WrapperFactory2.create(componentBuilderImpl.providersModule2, this.locationServiceControllerProvider));
        // The last binding, producing the String returned by getBaseUrl from coreModule2 and the
        // shared decryptor.
        this.tokenProvider = DoubleCheck.provider(TokenFactory.create(componentBuilderImpl.coreModule2, this.stringDecryptorProvider));
    }

    /**
     * Each call returns a fresh builder. Building it yields a separate component whose scoped
     * instances are not shared with any other component.
     */
    public static AppComponent.Builder newBuilder() {
        return new ComponentBuilderImpl();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final TimestampSource getTimestampSource() {
        return this.timestampSourceProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final DeviceInfo getLocationSource() {
        // Returns the scoped DeviceInfo instance, the same one passed into most bindings above.
        return this.deviceInfoProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final PreferenceStore2 getPreferenceStore() {
        return this.preferenceStore2Provider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final ResultCallback getResultCallback() {
        return this.resultCallbackProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final CrashReportStore getCrashReportStore() {
        return this.crashReportStoreProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final InstallationIdStore getInstallationIdStore() {
        return this.installationIdStoreProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final StatsRecorder getStatsRecorder() {
        return this.statsRecorderProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final CrashReporter getCrashReporter() {
        return this.crashReporterProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final CrashHandler getCrashHandler() {
        return this.crashHandlerProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final PoiTracker getPoiTracker() {
        return this.poiTrackerProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final VisitReporter getVisitReporter() {
        return this.visitReporterProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final DeviceInfoJsonWriter getDeviceInfoJsonWriter() {
        return this.deviceInfoJsonWriterProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final LocationEventSink getLocationEventSink() {
        return this.locationEventSinkProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final PoiDao getPoiDao() {
        return this.poiDaoProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final DevTools getDevTools() {
        return this.devToolsProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final LocationRecorder getLocationRecorder() {
        return this.locationRecorderProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final SchemaMigrator getSchemaMigrator() {
        return this.schemaMigratorProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final ConfigProvider getServiceHandle() {
        // Returns the ConfigProvider wrapping the data collector, creating that whole chain on
        // first call.
        return this.configProviderProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final JobScheduler3 getJobScheduler() {
        return this.jobSchedulerProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final LocationSensorTracker getLocationSensorTracker() {
        return this.locationSensorTrackerProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final SessionHolder getSettingsProvider() {
        // Returns the scoped SessionHolder built from the cluster engine, cluster store and token
        // source.
        return this.serviceHolderProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final JedAiDatabaseHelper getDatabaseHelper() {
        return this.databaseHelperProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final StringDecryptor getStringDecryptor() {
        return this.stringDecryptorProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final CollectionLifecycle getCollectionLifecycle() {
        return this.collectionLifecycleProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final String getBaseUrl() {
        // Returns the cached String from tokenProvider. The value is computed once per component
        // on first call.
        return this.tokenProvider.get();
    }

    @Override // com.fenronor.jedai.core.internal.AppComponent
    public final void inject(TransitionBroadcastReceiver transitionBroadcastReceiver) {
        // Meant for receivers created outside this graph. It sets the receiver's handler to the
        // shared LocationSensorTracker, so each receiver instance must pass through here before it
        // uses that handler.
        TransitionReceiverMembersInjector.injectHandler(transitionBroadcastReceiver, this.locationSensorTrackerProvider.get());
    }

    /**
     * Collects the three required values and any module instances, then constructs the component.
     * It holds no state beyond its fields and the static counters shared by all builders.
     */
    static final class ComponentBuilderImpl implements AppComponent.Builder {
        // Key passed to XorCipher when decoding messages in decryptString.
        private static char KEY_A = '\u14cf';
        /**
         * Together with KEY_A, these characters form the four key values passed to
         * TeaDecipher.decipher in decryptString.
         */
        private static char KEY_B = '\u7e96';
        private static char KEY_C = '\u6202';
        private static char KEY_D = '\u266b';
        // State counters advanced by the builder methods; the first stays even, the second odd.
        private static int iteratorPresenceInspectionInstance = 0;
        private static int iteratorPresenceInspectionCommonInstance = 1;
        /**
         * Module fields left null are replaced by build with default instances. Only context,
         * mainHandler and eventListenerRegistry have no default.
         */
        private ServiceModule5 serviceModule5;
        private Handler mainHandler;
        private CoreModule coreModule;
        private ExecutorModule executorModule;
        private ServiceProviders serviceProviders;
        private ServicesModule servicesModule;
        private StoreModule storeModule;
        private ServiceModule serviceModule;
        private ClusterModule clusterModule;
        private BindingModule appModule;
        private ServiceModule3 serviceModule3;
        private CoreModule2 coreModule2;
        private EventModule providersModule;
        private ProviderModule providerModule;
        private ServiceModule4 serviceModule4;
        private ServiceModule2 serviceModule2;
        private SingletonBinder singletonBinder;
        private ProvidersModule2 providersModule2;
        private Context context;
        private EventListenerRegistry eventListenerRegistry;

        /**
         * Private, so instances come only from JedAIComponentImpl.newBuilder.
         */
        private ComponentBuilderImpl() {
        }

        @Override // com.fenronor.jedai.core.internal.AppComponent.Builder
        public final AppComponent.Builder module(EventListenerRegistry eventListenerRegistry) {
            // The counters are static, so every builder instance and every call updates the same
            // pair. The mod 128 keeps both within 0 to 127.
            iteratorPresenceInspectionInstance = (iteratorPresenceInspectionCommonInstance + 111) % 128;
            // checkNotNull throws NullPointerException on a null argument. A null registry
            // therefore fails here, while a registry that is never set fails in build.
            this.eventListenerRegistry = Preconditions.checkNotNull(eventListenerRegistry);
            iteratorPresenceInspectionCommonInstance = (iteratorPresenceInspectionInstance + 55) % 128;
            return this;
        }

        @Override // com.fenronor.jedai.core.internal.AppComponent.Builder
        public final AppComponent.Builder mainHandler(Handler handler) {
            iteratorPresenceInspectionCommonInstance = (iteratorPresenceInspectionInstance + 7) % 128;
            // Stores the Handler as given. It later becomes mainHandlerProvider through
            // InstanceFactory.
            this.mainHandler = Preconditions.checkNotNull(handler);
            iteratorPresenceInspectionInstance = (iteratorPresenceInspectionCommonInstance + 25) % 128;
            return this;
        }

        @Override // com.fenronor.jedai.core.internal.AppComponent.Builder
        public final AppComponent.Builder context(Context context) {
            iteratorPresenceInspectionCommonInstance = (iteratorPresenceInspectionInstance + 63) % 128;
            // As with the other setters, calling this twice keeps only the last non-null Context.
            this.context = Preconditions.checkNotNull(context);
            iteratorPresenceInspectionCommonInstance = (iteratorPresenceInspectionInstance + 43) % 128;
            return this;
        }

        // Decodes character pairs; the first decoded character holds the message length.
        private static String decryptString(String str) {
            // Input must be non-null with an even length. A null leaves source null, so
            // encrypted.length fails. An odd length makes the loop read encrypted[i + 1] past the
            // end.
            Object source = str;
            iteratorPresenceInspectionInstance = (iteratorPresenceInspectionCommonInstance + 27) % 128;
            if (str != null) {
                source = str.toCharArray();
                iteratorPresenceInspectionInstance = (iteratorPresenceInspectionCommonInstance + 89) % 128;
            }
            // The output array has the same length as the input, since each pair of input
            // characters becomes one pair of output characters.
            char[] encrypted = (char[]) source;
            char[] decrypted = new char[encrypted.length];
            // A single two-character buffer is reused for every pair. decipher changes it in
            // place, and the results are copied out before the next pair overwrites it.
            char[] pair = new char[2];
            for (int i = 0; i < encrypted.length; i += 2) {
                pair[0] = encrypted[i];
                pair[1] = encrypted[i + 1];
                // Every pair is deciphered with the same four static key characters. The pairs are
                // independent, so the order of the pairs carries through unchanged.
                TeaDecipher.decipher(pair, KEY_A, KEY_B, KEY_C, KEY_D);
                decrypted[i] = pair[0];
                decrypted[i + 1] = pair[1];
            }
            // The first decoded character gives the message length, and the text starts at index
            // 1. For example, with six decoded characters whose first is 4, the result is
            // characters 1 through 4, and character 5 is dropped. A length larger than the
            // characters after index 0 makes the String constructor throw.
            return new String(decrypted, 1, decrypted[0]);
        }

        @Override // com.fenronor.jedai.core.internal.AppComponent.Builder
        public final AppComponent build() {
            // The module defaults are created before any check on the required values. A build
            // call that then throws still leaves these fields filled for a later attempt.
            if (this.serviceModule3 == null) {
                this.serviceModule3 = new ServiceModule3();
            }
            if (this.coreModule2 == null) {
                this.coreModule2 = new CoreModule2();
            }
            if (this.serviceProviders == null) {
                this.serviceProviders = new ServiceProviders();
            }
            if (this.providersModule == null) {
                this.providersModule = new EventModule();
            }
            if (this.servicesModule == null) {
                this.servicesModule = new ServicesModule();
            }
            if (this.serviceModule2 == null) {
                this.serviceModule2 = new ServiceModule2();
            }
            if (this.executorModule == null) {
                this.executorModule = new ExecutorModule();
            }
            if (this.serviceModule5 == null) {
                this.serviceModule5 = new ServiceModule5();
            }
            if (this.coreModule == null) {
                this.coreModule = new CoreModule();
            }
            if (this.providerModule == null) {
                this.providerModule = new ProviderModule();
            }
            if (this.serviceModule4 == null) {
                this.serviceModule4 = new ServiceModule4();
                // The counter updates in this method run only when the matching module was absent,
                // so how far they advance depends on which modules were supplied.
                iteratorPresenceInspectionInstance = (iteratorPresenceInspectionCommonInstance + 95) % 128;
            }
            if (this.storeModule == null) {
                this.storeModule = new StoreModule();
                iteratorPresenceInspectionInstance = (iteratorPresenceInspectionCommonInstance + 45) % 128;
            }
            if (this.serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            if (this.appModule == null) {
                this.appModule = new BindingModule();
            }
            if (this.clusterModule == null) {
                this.clusterModule = new ClusterModule();
            }
            if (this.singletonBinder == null) {
                this.singletonBinder = new SingletonBinder();
            }
            if (this.providersModule2 == null) {
                this.providersModule2 = new ProvidersModule2();
            }
            // Required values are checked in a fixed order: context, then mainHandler, then
            // eventListenerRegistry. Only the first missing one is reported, as an
            // IllegalStateException whose message starts with that type's canonical name, followed
            // by text from decryptString.
            if (this.context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + decryptString("").intern());
            } else if (this.mainHandler == null) {
                throw new IllegalStateException(Handler.class.getCanonicalName() + decryptString("").intern());
            } else if (this.eventListenerRegistry != null) {
                // Reached only when all three required values are present. The constructor reads
                // the builder's fields directly, which is why the defaults above must be filled
                // first.
                return new JedAIComponentImpl(this);
            } else {
                throw new IllegalStateException(EventListenerRegistry.class.getCanonicalName() + decryptString("").intern());
            }
        }
    }
}
