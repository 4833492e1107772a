package com.sysator.ui.main_activity;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.ShareService;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.batch.BatchLifecycle;
import com.sysator.common.services.deeplink.DeepLinkListener;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.notification.NavigationStopper;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.screen.UserActionListener;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.config.ResourceReader;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.DrawerView;
import com.sysator.ui.common.fragments.FragmentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ResourceReader> resourceReaderProvider;
  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
  private final Provider<AnalyticsSink> analyticsSinkProvider;
  private final Provider<CameraController> cameraControllerProvider;
  private final Provider<ExtensionFilesManager> extensionFilesManagerProvider;
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;
  private final Provider<StartupController> startupControllerProvider;
  private final Provider<StartupFlowController> startupFlowControllerProvider;
  private final Provider<RouteController> routeControllerProvider;
  private final Provider<DrawerView> drawerViewProvider;
  private final Provider<VoiceCatalog> voiceCatalogProvider;
  private final Provider<SpeechSynthesizer> speechSynthesizerProvider;
  private final Provider<TrafficLayerController> trafficLayerControllerProvider;
  private final Provider<LocationController> locationControllerProvider;
  private final Provider<android.app.NotificationManager> notificationManagerProvider;
  private final Provider<NavigationStopper> navigationStopperProvider;
  private final Provider<IntentLauncher.ActivityCallbacks> activityCallbacksProvider;
  private final Provider<UserActionListener> userActionListenerProvider;
  private final Provider<SearchListener> searchListenerProvider;
  private final Provider<DeepLinkListener> deepLinkListenerProvider;
  private final Provider<BatchLifecycle> batchLifecycleProvider;
  private final Provider<NavigationService> navigationServiceProvider;
  private final Provider<ShareService> shareServiceProvider;
  private final Provider<AppEnvironment> appEnvironmentProvider;
  private final Provider<RendererController> rendererControllerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public MainActivity_MembersInjector(
      Provider<ResourceReader> resourceReaderProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<ExtensionFilesManager> extensionFilesManagerProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<StartupController> startupControllerProvider,
      Provider<StartupFlowController> startupFlowControllerProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<DrawerView> drawerViewProvider,
      Provider<VoiceCatalog> voiceCatalogProvider,
      Provider<SpeechSynthesizer> speechSynthesizerProvider,
      Provider<TrafficLayerController> trafficLayerControllerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<android.app.NotificationManager> notificationManagerProvider,
      Provider<NavigationStopper> navigationStopperProvider,
      Provider<IntentLauncher.ActivityCallbacks> activityCallbacksProvider,
      Provider<UserActionListener> userActionListenerProvider,
      Provider<SearchListener> searchListenerProvider,
      Provider<DeepLinkListener> deepLinkListenerProvider,
      Provider<BatchLifecycle> batchLifecycleProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<ShareService> shareServiceProvider,
      Provider<AppEnvironment> appEnvironmentProvider,
      Provider<RendererController> rendererControllerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert cameraControllerProvider != null;
    this.cameraControllerProvider = cameraControllerProvider;
    assert extensionFilesManagerProvider != null;
    this.extensionFilesManagerProvider = extensionFilesManagerProvider;
    assert fragmentNavigatorProvider != null;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    assert startupControllerProvider != null;
    this.startupControllerProvider = startupControllerProvider;
    assert startupFlowControllerProvider != null;
    this.startupFlowControllerProvider = startupFlowControllerProvider;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
    assert drawerViewProvider != null;
    this.drawerViewProvider = drawerViewProvider;
    assert voiceCatalogProvider != null;
    this.voiceCatalogProvider = voiceCatalogProvider;
    assert speechSynthesizerProvider != null;
    this.speechSynthesizerProvider = speechSynthesizerProvider;
    assert trafficLayerControllerProvider != null;
    this.trafficLayerControllerProvider = trafficLayerControllerProvider;
    assert locationControllerProvider != null;
    this.locationControllerProvider = locationControllerProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert navigationStopperProvider != null;
    this.navigationStopperProvider = navigationStopperProvider;
    assert activityCallbacksProvider != null;
    this.activityCallbacksProvider = activityCallbacksProvider;
    assert userActionListenerProvider != null;
    this.userActionListenerProvider = userActionListenerProvider;
    assert searchListenerProvider != null;
    this.searchListenerProvider = searchListenerProvider;
    assert deepLinkListenerProvider != null;
    this.deepLinkListenerProvider = deepLinkListenerProvider;
    assert batchLifecycleProvider != null;
    this.batchLifecycleProvider = batchLifecycleProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert shareServiceProvider != null;
    this.shareServiceProvider = shareServiceProvider;
    assert appEnvironmentProvider != null;
    this.appEnvironmentProvider = appEnvironmentProvider;
    assert rendererControllerProvider != null;
    this.rendererControllerProvider = rendererControllerProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ResourceReader> resourceReaderProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<ExtensionFilesManager> extensionFilesManagerProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<StartupController> startupControllerProvider,
      Provider<StartupFlowController> startupFlowControllerProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<DrawerView> drawerViewProvider,
      Provider<VoiceCatalog> voiceCatalogProvider,
      Provider<SpeechSynthesizer> speechSynthesizerProvider,
      Provider<TrafficLayerController> trafficLayerControllerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<android.app.NotificationManager> notificationManagerProvider,
      Provider<NavigationStopper> navigationStopperProvider,
      Provider<IntentLauncher.ActivityCallbacks> activityCallbacksProvider,
      Provider<UserActionListener> userActionListenerProvider,
      Provider<SearchListener> searchListenerProvider,
      Provider<DeepLinkListener> deepLinkListenerProvider,
      Provider<BatchLifecycle> batchLifecycleProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<ShareService> shareServiceProvider,
      Provider<AppEnvironment> appEnvironmentProvider,
      Provider<RendererController> rendererControllerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MainActivity_MembersInjector(
        resourceReaderProvider,
        connectivityMonitorProvider,
        analyticsSinkProvider,
        cameraControllerProvider,
        extensionFilesManagerProvider,
        fragmentNavigatorProvider,
        startupControllerProvider,
        startupFlowControllerProvider,
        routeControllerProvider,
        drawerViewProvider,
        voiceCatalogProvider,
        speechSynthesizerProvider,
        trafficLayerControllerProvider,
        locationControllerProvider,
        notificationManagerProvider,
        navigationStopperProvider,
        activityCallbacksProvider,
        userActionListenerProvider,
        searchListenerProvider,
        deepLinkListenerProvider,
        batchLifecycleProvider,
        navigationServiceProvider,
        shareServiceProvider,
        appEnvironmentProvider,
        rendererControllerProvider,
        appPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resourceReader = resourceReaderProvider.get();
    instance.connectivityMonitor = connectivityMonitorProvider.get();
    instance.analyticsSink = analyticsSinkProvider.get();
    instance.cameraController = cameraControllerProvider.get();
    instance.extensionFilesManager = extensionFilesManagerProvider.get();
    instance.fragmentNavigator = fragmentNavigatorProvider.get();
    instance.startupController = startupControllerProvider.get();
    instance.startupFlowController = startupFlowControllerProvider.get();
    instance.routeController = routeControllerProvider.get();
    instance.drawerView = drawerViewProvider.get();
    instance.voiceCatalog = voiceCatalogProvider.get();
    instance.speechSynthesizer = speechSynthesizerProvider.get();
    instance.trafficLayerController = trafficLayerControllerProvider.get();
    instance.locationController = locationControllerProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.navigationStopper = navigationStopperProvider.get();
    instance.activityCallbacks = activityCallbacksProvider.get();
    instance.userActionListener = userActionListenerProvider.get();
    instance.searchListener = searchListenerProvider.get();
    instance.deepLinkListener = deepLinkListenerProvider.get();
    instance.batchLifecycle = batchLifecycleProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.shareService = shareServiceProvider.get();
    instance.appEnvironment = appEnvironmentProvider.get();
    instance.rendererController = rendererControllerProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
