// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.UserApi (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.UserService;

/**
 * No user call is made by the app: the class is here for ProviderInjector.createUserProvider.
 */
class UserApi {

    private final UserService userService;

    UserApi(UserService userService) {
        this.userService = userService;
    }
}
