/*
 * Assembles the DeepLinkListener by delegating to ApplicationModule.provideDeepLinkListener with
 * seven collaborators taken from providers. The DeepLinkHandler, NavigationService and
 * FragmentNavigator types are what NetworkServiceFactory, FragmentLoaderFactory and
 * FragmentFactory return, so those factories can be passed in as the matching providers. This
 * class keeps no instance; each get() asks all seven providers and the module again.
 */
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
 * FragmentNavigator and an Scheduler.
 */
public final class MessagingServiceFactory implements Factory<DeepLinkListener> {
  private final ApplicationModule module;

  /**
   * Supplies the DeepLinkHandler, the first argument to the module method.
   */
  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<RouteController> routeControllerProvider;

  private final Provider<PointSelectionManager> pointSelectionManagerProvider;

  /**
   * Supplies the FragmentNavigator, the fourth argument.
   */
  private final Provider<FragmentNavigator> fragmentProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<AnalyticsSink> analyticsSinkProvider;

  /**
   * Supplies the RxJava Scheduler handed to the module as the last argument.
   */
  private final Provider<Scheduler> schedulerProvider;

  public MessagingServiceFactory(
      ApplicationModule module,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<PointSelectionManager> pointSelectionManagerProvider,
      Provider<FragmentNavigator> fragmentProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<Scheduler> schedulerProvider) {
    // The eight asserts, for the module and the seven providers, are evaluated only with
    // assertions enabled; without them a null is stored and fails with a NullPointerException
    // inside get().
    assert module != null;
    this.module = module;
    assert deepLinkHandlerProvider != null;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
    assert pointSelectionManagerProvider != null;
    this.pointSelectionManagerProvider = pointSelectionManagerProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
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
            deepLinkHandlerProvider.get(),
            routeControllerProvider.get(),
            pointSelectionManagerProvider.get(),
            fragmentProvider.get(),
            navigationServiceProvider.get(),
            analyticsSinkProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point uses the same parameter order as the constructor. All seven provider
   * types differ, so passing two providers in swapped positions fails to compile rather than
   * miswiring the listener.
   */
  public static Factory<DeepLinkListener> create(
      ApplicationModule module,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<PointSelectionManager> pointSelectionManagerProvider,
      Provider<FragmentNavigator> fragmentProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<Scheduler> schedulerProvider) {
    return new MessagingServiceFactory(
        module,
        deepLinkHandlerProvider,
        routeControllerProvider,
        pointSelectionManagerProvider,
        fragmentProvider,
        navigationServiceProvider,
        analyticsSinkProvider,
        schedulerProvider);
  }
}
