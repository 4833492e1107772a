package com.sysator.app.di;

import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.deeplink.DeepLinkHandler;
import com.sysator.common.services.deeplink.DeepLinkListener;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.ui.common.fragments.FragmentNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Scheduler;

/**
 * Builds the DeepLinkListener from seven dependencies, including the DeepLinkHandler, the
 * FragmentNavigator and an Scheduler. The field names do not match their types, so go by the types.
 */
public final class MessagingServiceFactory implements Factory<DeepLinkListener> {
  private final ApplicationModule module;

  private final Provider<DeepLinkHandler> networkProvider;

  private final Provider<RouteController> parserProvider;

  private final Provider<PointSelectionManager> accountProvider;

  private final Provider<FragmentNavigator> fragmentProvider;

  private final Provider<NavigationService> storeProvider;

  private final Provider<AnalyticsSink> sessionProvider;

  private final Provider<Scheduler> schedulerProvider;

  public MessagingServiceFactory(
      ApplicationModule module,
      Provider<DeepLinkHandler> networkProvider,
      Provider<RouteController> parserProvider,
      Provider<PointSelectionManager> accountProvider,
      Provider<FragmentNavigator> fragmentProvider,
      Provider<NavigationService> storeProvider,
      Provider<AnalyticsSink> sessionProvider,
      Provider<Scheduler> schedulerProvider) {
    assert module != null;
    this.module = module;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DeepLinkListener get() {
    // The argument order must match provideDeepLinkListener: DeepLinkHandler, RouteController,
    // PointSelectionManager, FragmentNavigator, NavigationService, AnalyticsSink, Scheduler. Every
    // provider is queried on each call, and a null result throws.
    return Preconditions.checkNotNull(
        module.provideDeepLinkListener(
            networkProvider.get(),
            parserProvider.get(),
            accountProvider.get(),
            fragmentProvider.get(),
            storeProvider.get(),
            sessionProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkListener> create(
      ApplicationModule module,
      Provider<DeepLinkHandler> networkProvider,
      Provider<RouteController> parserProvider,
      Provider<PointSelectionManager> accountProvider,
      Provider<FragmentNavigator> fragmentProvider,
      Provider<NavigationService> storeProvider,
      Provider<AnalyticsSink> sessionProvider,
      Provider<Scheduler> schedulerProvider) {
    return new MessagingServiceFactory(
        module,
        networkProvider,
        parserProvider,
        accountProvider,
        fragmentProvider,
        storeProvider,
        sessionProvider,
        schedulerProvider);
  }
}
