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
 * The field storageProvider holds a DeepLinkListener.
 */
public final class StartupFlowFactory implements Factory<ShareLinkService> {
    private final ApplicationModule module;

    private final Provider<ResourceReader> dataProvider;

    private final Provider<AnalyticsSink> playerProvider;

    private final Provider<DeepLinkListener> storageProvider;

    private final Provider<StartupFlowController> flowControllerProvider;

    /**
     * The parameter order is ResourceReader, AnalyticsSink, DeepLinkListener,
     * StartupFlowController, and create() and provide() use the same order.
     */
    public StartupFlowFactory(ApplicationModule module, Provider<ResourceReader> dataProvider,
                              Provider<AnalyticsSink> playerProvider,
                              Provider<DeepLinkListener> storageProvider,
                              Provider<StartupFlowController> flowControllerProvider) {
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert playerProvider != null;
        this.playerProvider = playerProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert flowControllerProvider != null;
        this.flowControllerProvider = flowControllerProvider;
    }

    @Override
    public ShareLinkService get() {
        return provide();
    }

    public static Factory<ShareLinkService> create(ApplicationModule module,
                                                 Provider<ResourceReader> dataProvider,
                                                 Provider<AnalyticsSink> playerProvider, Provider<DeepLinkListener> storageProvider, Provider<StartupFlowController> flowControllerProvider) {
        return new StartupFlowFactory(module, dataProvider, playerProvider, storageProvider, flowControllerProvider);
    }

    public ShareLinkService provide() {
        // The four dependencies are fetched in order on each call. A failing provider prevents
        // construction, and a null service throws NullPointerException.
        return Preconditions.checkNotNull(module.provideShareLinkService(dataProvider.get(), playerProvider.get(), storageProvider.get(), flowControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
