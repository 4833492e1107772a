/*
 * Dagger members injector for NetworkService. It holds one provider per injected field and, on
 * injectMembers, takes a value from each provider and assigns it to the matching public field. The
 * static inject methods each write a single field directly and need no injector instance.
 */
package io.vallelin.network;

import dagger.MembersInjector;

import io.vallelin.a.scan.BleScanFeed;
import io.vallelin.a.scan.BtClassicScanFeed;

import javax.inject.Provider;

public final class NetworkServiceMembersInjector implements MembersInjector<NetworkService> {

    private Provider<BtClassicScanFeed> apiClientProvider;
    private Provider<BleScanFeed> sessionManagerProvider;

    public NetworkServiceMembersInjector(Provider<BtClassicScanFeed> apiClientProvider, Provider<BleScanFeed> sessionManagerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override public void injectMembers(final NetworkService instance) {
        injectFields(instance);
    }

    public void injectFields(final NetworkService instance) {
        // Providers are queried in field order, so the apiClient provider runs before the
        // sessionManager provider.
        injectApiClient(instance, apiClientProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
    }


    public static void injectApiClient(final NetworkService instance, final BtClassicScanFeed apiClient) {
        instance.apiClient = apiClient;
    }


    public static void injectSessionManager(final NetworkService instance, final BleScanFeed sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
