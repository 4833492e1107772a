/*
 * Runs the OAuth authorization-code grant on top of AuthSession and supplies an OkHttp interceptor
 * that uses the stored token. authorize exchanges a code for a token when its Single is
 * subscribed; the interceptor then adds the resulting header to requests and clears the token when
 * the server answers 401.
 */
package com.sysator.common.auth;

import android.text.TextUtils;

import com.sysator.common.services.client.ClientFactory;
import com.sysator.preference.StringPreference;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Single;

public class OAuthCodeAuthenticator extends AuthSession {

  public OAuthCodeAuthenticator(
    ClientFactory clientFactory,
    String tokenUrl,
    String clientId,
    String clientSecret,
    StringPreference storage
  ) {
    super(clientFactory, tokenUrl, clientId, clientSecret, storage);
  }

  @Override
  protected Map<String, String> getClientParams() {
    Map<String, String> data = super.getClientParams();
    // Added to the base client_id and client_secret fields for each code exchange.
    data.put("grant_type", "authorization_code");
    return data;
  }

  /**
   * uses the given access code to obtain an access token.
   * the returned single fails on network, server and auth errors.
   */
  public Single<Void> authorize(String accessCode, String redirectUrl) {
    Map<String, String> data = getClientParams();
    data.put("code", accessCode);
    data.put("redirect_uri", redirectUrl);
    // fromCallable defers the blocking request until subscription and runs it on the subscribing
    // thread.
    return Single.fromCallable(() -> exchangeCode(data));
  }

  private Void exchangeCode(Map<String, String> data) throws Exception {
    // If a valid token already exists, authenticate sends nothing and this succeeds without using
    // the code.
    authenticate(data);
    if (getAuthHeader() == null) {
      throw new RuntimeException("Auth error");
    }
    return null;
  }

  public Interceptor getInterceptor() {
    return this::intercept;
  }

  private Response intercept(Interceptor.Chain chain) throws IOException {
    String authHeader;
    synchronized (lock) {
      authHeader = getAuthHeader();
    }
    log.debug("intercept -> hasAuthHeader:%s ", !TextUtils.isEmpty(authHeader));

    Request request = chain.request();
    String existingAuthHeader = request.header("Authorization");
    // Requests that already carry an Authorization header pass through unchanged, and their 401
    // responses leave the stored token alone.
    if (!TextUtils.isEmpty(existingAuthHeader)) {
      //don't add auth header to non-empty authorization headers
      return chain.proceed(request);
    }

    // With no valid token the request is sent without the header.
    if (!TextUtils.isEmpty(authHeader)) {
      Request.Builder builder = request.newBuilder();
      builder.header("Authorization", authHeader);
      request = builder.build();
      log.debug("intercept -> authorization added to header");
    }

    Response response = chain.proceed(request);

    // The response is returned as is, with no retry; clearing emits null on tokenSubject, so
    // isAuthenticated turns false.
    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
      log.debug("intercept -> received a 401");
      // server rejected the token => delete it
      synchronized (lock) {
        clearToken();
      }
    }
    return response;
  }
}
