// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.UserProvider (no registry serves the SDK).
package com.zendesk.sdk.network;

/**
 * The app calls none of this provider's members: the interface is here for the ProviderStore.
 */
public interface UserProvider {
}
