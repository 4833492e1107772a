/*
 * Auth service for setups with no login. The user is never logged in, no popup or consent step
 * runs, redirects are never handled and logout never emits. The sign-in URL is an empty string and
 * the sign-out URL is null, so callers must handle both.
 */
package com.sysator.common.services.login;

import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.meo_startup_consent.MeoGdprFragment;

import rx.Observable;
import rx.Single;

/**
 * No-op implementation of the auth service.
 */
public class NoOpAccountAuthService implements AccountAuthService {

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public Observable<Void> logout() {
        return Observable.never();
    }

    @Override
    public String getSignInUrl() {
        return "";
    }

    @Override
    public String getSignOutUrl() {
        return null;
    }

    @Override
    public Single<Boolean> execute(FragmentNavigator fragmentNavigator) {
        return Single.just(false);
    }

    @Override
    public boolean handleRedirect(String redirect) {
        return false;
    }

    @Override
    public boolean isConsentRequired() {
        return false;
    }

    @Override
    public void setConsent(boolean consent) {
    }

    @Override
    public Class<? extends NFragment> getConsentFragment() {
        // Returns the GDPR fragment even though isConsentRequired is always false here.
        return MeoGdprFragment.class;
    }

    @Override
    public void reset() {
    }
}
