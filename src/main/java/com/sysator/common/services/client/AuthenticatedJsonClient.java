/*
 * Decorates another JsonClient so each non-anonymous request carries the account's activation code
 * and UID as extra headers. Every public method mutates the passed HttpRequestParams through
 * addAuthHeaders, then forwards the same params to the delegate and returns its result unchanged.
 * A retry handler installed on the params answers a 401 by reactivating the account and rewriting
 * the headers, allowing one retry.
 */
package com.sysator.common.services.client;

import com.sysator.common.services.account.AccountManager2;
import com.sysator.reactive.rxutils.RxUtils;

import io.reactivex.Single;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies  authentication semantics around some JsonClient
 */
public class AuthenticatedJsonClient implements AuthenticatedJsonApi {

    private final JsonClient delegate;
    private final AccountManager2 credentials;

    public AuthenticatedJsonClient(JsonClient delegate, AccountManager2 credentials) {
        this.delegate = delegate;
        this.credentials = credentials;
    }

    @Override
    public String getString(HttpRequestParams params) {
        addAuthHeaders(params);
        return delegate.getString(params);
    }

    @Override
    public ResponseStatus execute(HttpRequestParams params) {
        addAuthHeaders(params);
        return delegate.execute(params);
    }

    @Override
    public JSONObject getJson(HttpRequestParams params) {
        addAuthHeaders(params);
        return delegate.getJson(params);
    }

    @NotNull
    @Override
    public Single<String> getStringAsync(HttpRequestParams params) {
        // Headers are written when the Single is built, not at subscription, so the values read
        // now stay in place until the retry handler rewrites them.
        addAuthHeaders(params);
        return delegate.getStringAsync(params);
    }

    @NotNull
    @Override
    public Single<ResponseStatus> executeAsync(HttpRequestParams params) {
        addAuthHeaders(params);
        return delegate.executeAsync(params);
    }

    @NotNull
    @Override
    public Single<JSONObject> getJsonAsync(HttpRequestParams params) {
        addAuthHeaders(params);
        return delegate.getJsonAsync(params);
    }


    @NotNull
    @Override
    public Single<JSONArray> getJsonArrayAsync(HttpRequestParams params) {
        addAuthHeaders(params);
        return delegate.getJsonArrayAsync(params);
    }

    private void addAuthHeaders(HttpRequestParams params) {
        if (params.isAnonymous()) {
            return;
        }
        // A caller-supplied retry policy is kept as is, so such requests get no automatic
        // reauthentication on 401.
        if(params.getRetryPolicy() == null) {
            AuthRetryHandler handler = new AuthRetryHandler();
            handler.params = params;
            params.setRetryPolicy(handler);
        }
        final Map<String, String> headers;
        // An existing headers map is written into rather than copied, so the caller's own map
        // gains both auth entries.
        if (params.getExtraHeaders() != null) {
            headers = params.getExtraHeaders();
        } else {
            headers = new HashMap<>();
        }

        headers.put("X-Authentication", credentials.getActivationCode());
        headers.put("X-APP-UID", credentials.getUid());
        params.setExtraHeaders(headers);

    }

    /**
     * Retry for auth
     */
    private class AuthRetryHandler extends ResponseCodeHolder {
        int retryCount = 0;
        /**
         * The params this handler was installed on; their headers are refreshed after activation.
         */
        HttpRequestParams params;
        @Override
        public boolean shouldRetry(int responseCode) {
            super.shouldRetry(responseCode);
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // Trace: a first 401 makes retryCount 1 and returns true; a second 401 on the same
                // handler reactivates again but makes it 2 and returns false.
                retryCount++;
                credentials.clearActivationCode();
                try {
                    // Blocks the calling thread until activation completes; any failure lands in
                    // the catch and stops retrying.
                    RxUtils.awaitValue(credentials.activate());
                    addAuthHeaders(params);
                    // retry only once
                    return retryCount <= 1;
                } catch (Throwable e) {
                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
