// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.UserService (no registry serves the SDK).
package com.zendesk.sdk.network;

/**
 * No user endpoint is called by the app: the interface is here for ProviderInjector's user provider.
 */
public interface UserService {
}
