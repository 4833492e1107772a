// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.storage.StorageInjector (no registry serves the SDK).
package com.zendesk.sdk.storage;

import com.zendesk.sdk.network.impl.ApplicationScope;

public class StorageInjector {

    /**
     * One storage per scope, so the providers built from the scope and ZendeskConfig see the same identity.
     */
    public static StorageStore injectStorageStore(ApplicationScope applicationScope) {
        return applicationScope.cached(StorageStore.class, () -> new MemoryStorage(true));
    }

    public static StorageStore injectStubStorageStore(ApplicationScope applicationScope) {
        return new MemoryStorage(false);
    }
}
