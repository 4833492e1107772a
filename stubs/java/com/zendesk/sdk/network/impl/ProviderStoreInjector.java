// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.ProviderStoreInjector (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

class ProviderStoreInjector {

    static ProviderStore injectDefaultProviderStore(ApplicationScope applicationScope) {
        return new ZendeskProviderStore(applicationScope);
    }

    static ProviderStore injectStubProviderStore(ApplicationScope applicationScope) {
        return new DefaultProviderStore();
    }
}
