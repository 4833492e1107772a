/*
 * Wraps ApplicationModule.provideShareLinkService so the dependency graph can request the service.
 * The constructor or create stores the module plus providers for a ResourceReader, an
 * AnalyticsSink, a DeepLinkListener and a StartupFlowController. get delegates to provide, which
 * fetches all four and passes them to the module in that order. Nothing is cached, so every get
 * builds through the module again.
 */
package com.sysator.app.di;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.deeplink.DeepLinkListener;
import com.sysator.common.services.share.ShareLinkService;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces ShareLinkService, not StartupFlowController; the controller is one of its four inputs.
 */
public final class StartupFlowFactory implements Factory<ShareLinkService> {
    private final ApplicationModule module;

    /**
     * ResourceReader is the type that ProvidedDataFactory produces.
     */
    private final Provider<ResourceReader> resourceReaderProvider;

    private final Provider<AnalyticsSink> analyticsSinkProvider;

    private final Provider<DeepLinkListener> deepLinkListenerProvider;

    private final Provider<StartupFlowController> flowControllerProvider;

    public StartupFlowFactory(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider,
                              Provider<AnalyticsSink> analyticsSinkProvider,
                              Provider<DeepLinkListener> deepLinkListenerProvider,
                              Provider<StartupFlowController> flowControllerProvider) {
        // Each assert checks only when Java assertions are enabled. Without them a null provider
        // is kept and fails with NullPointerException on the first provide.
        assert module != null;
        this.module = module;
        assert resourceReaderProvider != null;
        this.resourceReaderProvider = resourceReaderProvider;
        assert analyticsSinkProvider != null;
        this.analyticsSinkProvider = analyticsSinkProvider;
        assert deepLinkListenerProvider != null;
        this.deepLinkListenerProvider = deepLinkListenerProvider;
        assert flowControllerProvider != null;
        this.flowControllerProvider = flowControllerProvider;
    }

    @Override
    public ShareLinkService get() {
        return provide();
    }

    public static Factory<ShareLinkService> create(ApplicationModule module,
                                                 Provider<ResourceReader> resourceReaderProvider,
                                                 Provider<AnalyticsSink> analyticsSinkProvider, Provider<DeepLinkListener> deepLinkListenerProvider, Provider<StartupFlowController> flowControllerProvider) {
        return new StartupFlowFactory(module, resourceReaderProvider, analyticsSinkProvider, deepLinkListenerProvider, flowControllerProvider);
    }

    public ShareLinkService provide() {
        // Arguments are evaluated left to right, so the resource reader is fetched first and the
        // flow controller last. An exception from one provider stops the rest, and a null
        // ShareLinkService triggers checkNotNull's NullPointerException.
        return Preconditions.checkNotNull(module.provideShareLinkService(resourceReaderProvider.get(), analyticsSinkProvider.get(), deepLinkListenerProvider.get(), flowControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
