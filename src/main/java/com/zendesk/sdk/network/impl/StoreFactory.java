/*
 * Creates a matched provider store and storage store for an application scope. createDefaultStores
 * takes the default stores from ProviderStoreInjector and StorageInjector, while createStubStores
 * takes their stub counterparts. Each method returns its pair as one ProviderAndStorage.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.StorageInjector;
import com.zendesk.sdk.storage.StorageStore;

class StoreFactory {

    static ProviderAndStorage createDefaultStores(ApplicationScope applicationScope) {
        ProviderStore providerStore = ProviderStoreInjector.injectDefaultProviderStore(applicationScope);
        StorageStore storageStore = StorageInjector.injectStorageStore(applicationScope);
        return new ProviderAndStorage(providerStore, storageStore);
    }

    static ProviderAndStorage createStubStores(ApplicationScope applicationScope) {
        ProviderStore providerStore = ProviderStoreInjector.injectStubProviderStore(applicationScope);
        StorageStore storageStore = StorageInjector.injectStubStorageStore(applicationScope);
        return new ProviderAndStorage(providerStore, storageStore);
    }

}
