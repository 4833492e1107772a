package io.vallelin.sdk;

import android.content.Context;

import io.vallelin.network.NetworkService;
import io.vallelin.network2.NetworkClient;
import io.vallelin.xlog.XLog;

import org.jetbrains.annotations.NotNull;

/**
 * The SDK's process-wide parts: its server client (NetworkClient) and its scanners
 * (NetworkService), made by the initializer on first use.
 */
public final class SdkProvider {
    public static final SdkProvider INSTANCE = new SdkProvider();

    private volatile Context context;
    private final Initializer initializer = new Initializer();

    private SdkProvider() {
    }

    @NotNull
    public static SdkProvider getInstance(@NotNull Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    @NotNull
    public Initializer getInitializer() {
        return initializer;
    }

    @NotNull
    public NetworkClient getNetworkClient() {
        initializer.initialize();
        return NetworkClient.getInstance();
    }

    /**
     * Fetches the config from the settings server and stores it for ConfigLoader. A failure is
     * logged and the stored (or default) config stays.
     */
    public void prefetchConfig(@NotNull Context context) {
        try {
            getInstance(context).getNetworkClient().getConfigService().fetchConfig();
        } catch (RuntimeException e) {
            XLog.warn("config prefetch failed: " + e.getLocalizedMessage());
        }
    }

    public final class Initializer {
        /**
         * Creates the client and the scanners once; later calls do nothing.
         */
        public synchronized void initialize() {
            if (!NetworkClient.isInitialized()) {
                NetworkClient.init(context);
            }
            if (!NetworkService.isInitialized()) {
                NetworkService.init(context);
            }
        }
    }
}
