/*
 * Runs an OAuth authorization code login against the operator's servers, along with a one-time
 * startup popup and a GDPR consent flag kept in preferences. getSignInUrl issues a random state
 * and the sign-in page URL. The browser's redirect comes back through handleRedirect, which for
 * the check callback verifies the state and exchanges the code through OAuthCodeAuthenticator. It
 * then fetches user info and stores name and email in AccountManager2. Sign-out and clean
 * redirects only clear the token, and a later drop in authentication clears the stored
 * credentials. Web pages use the Sdb base address; token and user info calls use the Idg base
 * address.
 */
package com.sysator.common.services.login;

import android.net.Uri;
import android.text.TextUtils;

import com.sysator.common.auth.OAuthCodeAuthenticator;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.account.UserCredentials;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.DefaultV1ClientProvider;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.client.V1ClientProvider;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;
import com.sysator.support.XorDecoder;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.meo_login.MeoPopupFragment;
import com.sysator.ui.meo_startup_consent.MeoGdprFragment;

import java.util.UUID;

import org.json.JSONObject;

import rx.functions.Func1;
import rx.Single;

/**
 * Default implementation of auth service.
 */
public class DefaultAccountAuthService implements AccountAuthService {

    private final Logger2 logger;

    /**
     * HTTP client.
     */
    private final V1ClientProvider httpClient;

    private final OAuthCodeAuthenticator oauthClient;

    /**
     * Configuration for remote server.
     */
    private final AppConfig serverConfig;

    /**
     * Persisted login settings.
     */
    private final AppPreferences.MeoLoginPreferences settings;

    /**
     * Manipulates storage of user account.
     */
    private final AccountManager2 userStore;

    /**
     * State value of the sign in request that is awaiting its callback.
     */
    private volatile String pendingState;

    public DefaultAccountAuthService(AppConfig serverConfig, ClientFactory httpClientFactory, AppPreferences.MeoLoginPreferences settings, AccountManager2 userStore) {
        this.logger = LoggerFactory.create(this).setEnabled(false).build();
        this.serverConfig = serverConfig;
        this.httpClient = new DefaultV1ClientProvider(httpClientFactory);
        this.settings = settings;
        this.userStore = userStore;

        // Token endpoint under the Idg base address. encodedPath keeps the base as given, while
        // appendPath encodes each added segment.
        String tokenUrl = new Uri.Builder()
                .encodedPath(getAuthBaseUrl())
                .appendPath("connect")
                .appendPath("oauth2")
                .appendPath("token_endpoint")
                .appendPath("access_token")
                .build()
                .toString();

        String clientSecret = XorDecoder.xorDecode("KJlJeNBLhhi6q25gxWzQjgzXCEsrYJkiupgkQiIG6AFGp1vU8x+43f0H6g-Yo7JWPeA7IWs/b/YLvsC+B1kPToBKeR5mg84QuB1fHGSrayvkZsYmmJt8x");

        this.oauthClient = new OAuthCodeAuthenticator(
                httpClientFactory,
                tokenUrl,
                serverConfig.getOperatorSettings().getClientId(),
                clientSecret,
                settings.token()
        );

        // Skips the first emitted value, then clears the stored credentials each time
        // authentication turns false.
        this.oauthClient.observeAuthentication()
                .skip(1)
                .filter(b -> !b)
                .subscribe(b -> clearUser(userStore, b));
    }

    private static void clearUser(AccountManager2 userStore, Boolean aBoolean) {
        userStore.setCredentials((UserCredentials)null);
    }

    private String getAuthBaseUrl() {
        return serverConfig.getOperatorSettings().getIdgBaseAddress();
    }

    private String getWebBaseUrl() {
        return serverConfig.getOperatorSettings().getSdbBaseAddress();
    }

    @Override
    public Single<Boolean> execute(FragmentNavigator fragmentNavigator) {
        // Only the first value of popupShown is read. Example: false shows MeoPopupFragment on the
        // main thread, marks it shown and yields true. true yields false with no UI.
        return settings.popupShown().observeRxJava1()
                .first()
                .toSingle()
                .flatMap((Func1<Boolean, Single<? extends Boolean>>) b1 -> promptLogin(fragmentNavigator, b1));
    }

    private Single promptLogin(FragmentNavigator fragmentNavigator, Boolean b) {
        if (!b) {
            return Single.just(true)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSuccess(__ -> showLoginPopup(fragmentNavigator, __));
        } else {
            return Single.just(false);
        }
    }

    private void showLoginPopup(FragmentNavigator fragmentNavigator, Boolean aBoolean) {
        fragmentNavigator.showFragment(MeoPopupFragment.class);
        settings.popupShown().set(true);
    }

    @Override
    public boolean isConsentRequired() {
        return !settings.gdprAccepted().getValue();
    }

    @Override
    public void setConsent(boolean consent) {
        settings.gdprAccepted().setValue(consent);
    }

    @Override
    public Class<? extends NFragment> getConsentFragment() {
        return MeoGdprFragment.class;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isLoggedIn() {
        // Logged in here means only that the authenticator returns a token.
        return this.oauthClient.getToken() != null;
    }

    @Override
    public rx.Observable<Void> logout() {
        // Emits a Void signal on every authentication change after the first emission, whether the
        // new value is true or false.
        return this.oauthClient.observeAuthentication().compose(RxUtils.toVoidOperator()).skip(1);
    }

    @Override
    public String getSignInUrl() {
        // Each call replaces the pending state, so only the most recently issued URL can complete
        // a login.
        String state = UUID.randomUUID().toString();
        this.pendingState = state;
        return (new Uri.Builder()
                .encodedPath(this.getWebBaseUrl())
                .appendPath("oic")
                .appendQueryParameter("state", state)
                .appendQueryParameter("client_id", this.serverConfig.getOperatorSettings().getClientId())
                .appendQueryParameter("scope", "openid")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", "exampleapp://auth/check")
                .build()
        ).toString();
    }

    @Override
    public String getSignOutUrl() {
        JSONObject tok = this.oauthClient.getToken();
        // optString with a null fallback gives null when the token has no id_token.
        String tokenId = tok == null ? null : tok.optString("id_token", (String)null);
        // With no id token there is no hint to send, so the token is cleared locally and null is
        // returned instead of a URL.
        if (tokenId == null) {
            this.oauthClient.clearToken();
            return null;
        } else {
            return (new Uri.Builder()
                    .encodedPath(this.getWebBaseUrl())
                    .appendPath("oic")
                    .appendPath("signout")
                    .appendQueryParameter("id_token_hint", tokenId)
                    .appendQueryParameter("post_logout_redirect_uri", "exampleapp://auth/logout")
                    .build()
            ).toString();
        }
    }

    @Override
    public boolean handleRedirect(String url) {
        if (url == null) {
            return false;
        } else {
            // These are prefix checks, so any query string after the redirect target is accepted.
            if (url.startsWith("exampleapp://auth/check")) {
                this.handleSignInCallback(url);
                return true;
            } else {
                // The logout and clean redirects both only clear the stored token.
                if (url.startsWith("exampleapp://auth/logout")) {
                    this.oauthClient.clearToken();
                    return true;
                }

                if (url.startsWith("exampleapp://auth/clean")) {
                    this.oauthClient.clearToken();
                    return true;
                }
            }

            return false;
        }
    }



    private void handleSignInCallback(String url) {
        // The query holds the authorization code, so it is left out of the log.
        this.logger.debug("sign in callback: %s", Uri.parse(url).buildUpon().clearQuery().build());
        // The pending state is taken and cleared before the comparison, so each state can be used
        // once. Example: two getSignInUrl calls leave only the second state pending. A callback
        // carrying the first state is rejected and also clears the second, so a later callback
        // with the second state is rejected too.
        String expectedState = this.pendingState;
        this.pendingState = null;
        String receivedState = Uri.parse(url).getQueryParameter("state");
        if (expectedState == null || !expectedState.equals(receivedState)) {
            this.logger.debug("sign in callback does not match a pending request");
            return;
        }
        // Runs on an io thread. It extracts the code, filters out empty codes, exchanges the code
        // for a token and then requests user info. An error at any step reaches onLoginError.
        Single.just(url)
            .compose(RxUtils.filterSingle((Func1<String, Boolean>) (s) -> isCheckCallback(url, s)))
            .map(Uri::parse)
            .map(DefaultAccountAuthService::extractCode)
            .compose(RxUtils.filterSingle((Func1<String, Boolean>) (s) -> isNotEmpty(s)))
            .flatMap((Func1) ((Func1<String, Single>) (s) -> this.exchangeCode(s)))
            .flatMap((Func1) ((Func1<Void, Single>) (v) -> this.fetchUserInfo(v)))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .subscribe((userInfo) -> this.onLoginSuccess((JSONObject) userInfo), (e) -> this.onLoginError((Throwable) e));
    }

    private static Boolean isCheckCallback(String url, String candidate) {
        // Ignores candidate and rechecks the prefix that handleRedirect already matched.
        return url.startsWith("exampleapp://auth/check");
    }

    private static String extractCode(Uri uri) {
        return uri.getQueryParameter("code");
    }

    private static Boolean isNotEmpty(String code) {
        return !TextUtils.isEmpty(code);
    }

    private Single exchangeCode(String code) {
        // Sends the same redirect URI that getSignInUrl put in the request, because the code
        // exchange must match it.
        return this.oauthClient.authorize(code, "exampleapp://auth/check");
    }

    private Single fetchUserInfo(Void v) {
        return this.requestUserInfo();
    }

    private void onLoginSuccess(JSONObject userInfo) {
        this.logger.debug("Login success: %s", userInfo);
        // A missing name or email field becomes null in the stored credentials.
        this.userStore.setCredentials(new UserCredentials(
                userInfo.optString("name", (String)null),
                userInfo.optString("email", (String)null)
        ));
    }

    private void onLoginError(Throwable e) {
        // Failures are only logged, and the stored credentials stay unchanged.
        this.logger.debug("Login error", e);
    }

    private Single<JSONObject> requestUserInfo() {
        String getUrl = (new Uri.Builder()
                .encodedPath(this.getAuthBaseUrl())
                .appendPath("connect")
                .appendPath("oic")
                .appendPath("userinfo")
                .build()
        ).toString();
        return this.httpClient.getV1Client().getJsonRx(HttpRequestParams.of(getUrl).addInterceptor(this.oauthClient.getInterceptor()));
    }
}
