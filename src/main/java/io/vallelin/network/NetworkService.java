/*
 * Keeps one process-wide instance that owns a classic Bluetooth scan feed and a BLE scan feed,
 * both supplied by a Dagger component built in the constructor. Callers get it through
 * getInstance, which creates it through init on first use; calling init again replaces the shared
 * instance with a newly injected one. The two getters throw IllegalStateException if injection
 * left their field null.
 */
package io.vallelin.network;

import android.content.Context;

import io.vallelin.a.component.DaggerAppComponent;
import io.vallelin.a.module.AppModule;
import io.vallelin.a.scan.BleScanFeed;
import io.vallelin.a.scan.BtClassicScanFeed;

import javax.inject.Inject;

public class NetworkService {


    /**
     * Written only inside the synchronized init.
     */
    private static NetworkService instance;

    @Inject
    public BtClassicScanFeed apiClient;

    @Inject
    public BleScanFeed sessionManager;


    /**
     * Builds the component with an AppModule wrapping the context and injects both public fields
     * before the constructor returns.
     */
    private NetworkService(final Context context) {
        DaggerAppComponent.builder()
                .setAppModule(new AppModule(context))
                .build()
                .inject(this);
    }


    public static boolean isInitialized() {
        return instance != null;
    }


    /**
     * This method and init both lock on the class, so two threads calling this at the same time
     * end up with one instance.
     */
    public static synchronized NetworkService getInstance(final Context context) {
        if (isInitialized()) return instance;
        else return init(context);
    }


    public static synchronized NetworkService init(final Context context) {
        // A null context is reported as IllegalStateException by requireNonNull.
        requireNonNull(context, "Context must not be null");
        instance = new NetworkService(context);

        return instance;
    }


    public BtClassicScanFeed getApiClient() {
        // A null feed is reported as IllegalStateException carrying this message, not as
        // NullPointerException.
        requireInitialized(apiClient, "Client is not yet initialized. Please call NetworkService.init()");
        return apiClient;
    }


    public BleScanFeed getSessionManager() {
        requireInitialized(sessionManager, "Client is not yet initialized. Please call NetworkService.init()");
        return sessionManager;
    }


    public static void requireNonNull(final Object reference, final String message) {
        if (reference == null) {
            throw new IllegalStateException(message);
        }
    }


    public void requireInitialized(final Object reference, final String message) {
        requireNonNull(reference, message);
    }
}
