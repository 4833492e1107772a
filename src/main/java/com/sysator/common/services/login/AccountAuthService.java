package com.sysator.common.services.login;

import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.services.startup.StartupFlow;

import rx.Observable;

/**
 * Manages the account login flow.
 */
public interface AccountAuthService extends PermissionObserver, StartupFlow {
    /**
     * @return Returns whenever user is logged in
     */
    boolean isLoggedIn();

    /**
     * Observes login state changes.
     */
    Observable<Void> logout();

    /**
     * @return Returns URL which can be used to initiate login process.
     */
    String getSignInUrl();

    /**
     * @return Returns URL which can be used to sign out.
     */
    String getSignOutUrl();

    /**
     * Checks if redirect belongs to us and handles if needed.
     *
     * @param redirect URL to check
     * @return true if we did handle it, false otherwise
     */
    boolean handleRedirect(String redirect);
}
