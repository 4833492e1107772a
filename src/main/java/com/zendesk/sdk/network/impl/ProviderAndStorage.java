/*
 * Pairs a ProviderStore with a StorageStore so StoreFactory can return both from one call; the
 * getters return the instances given to the constructor.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.StorageStore;

class ProviderAndStorage {

    private ProviderStore providerStore;
    private StorageStore storageStore;

    ProviderAndStorage(ProviderStore providerProvider, StorageStore storageStore) {
        this.providerStore = providerProvider;
        this.storageStore = storageStore;
    }

    public ProviderStore getProviderStore() {
        return providerStore;
    }

    public StorageStore getStorageStore() {
        return storageStore;
    }
}
