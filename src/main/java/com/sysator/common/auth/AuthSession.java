/*
 * Keeps an access token obtained by posting form fields to a token endpoint, stores it with its
 * receipt time in a StringPreference, and turns it into an Authorization header value. Subclasses
 * supply the form fields and call authenticate, which saves the response or clears the token. Each
 * read first runs restoreToken, which loads the stored token into memory once. The shared state is
 * receivedAt, the restored flag and tokenSubject, whose current value is the token and whose
 * changes drive observeAuthentication.
 */
package com.sysator.common.auth;

import android.text.TextUtils;

import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.preference.StringPreference;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public abstract class AuthSession {

  protected final Logger2 log = LoggerFactory.forOwner(this).enabled(false).build();
  /**
   * Held by authenticate and clearToken, and by subclasses around header reads, so a token request
   * and a reset do not interleave.
   */
  protected final Object lock = new Object();
  /**
   * Set once storage has been read, written or cleared, so later reads do not load stored data
   * over the in-memory token.
   */
  private boolean restored = false;
  /**
   * Wall-clock milliseconds when the current token arrived; -1 means there is no usable token.
   */
  private long receivedAt = -1;
  /**
   * Starts with null and gets null again whenever the token is cleared; new subscribers receive
   * the current value.
   */
  private final rx.subjects.BehaviorSubject<JSONObject> tokenSubject = rx.subjects.BehaviorSubject.create((JSONObject) null);
  private final String tokenUrl;
  private final String clientId;
  private final String clientSecret;
  private final ClientFactory requestExecutor;
  private final StringPreference storage;

  public AuthSession(
    ClientFactory requestExecutor,
    String tokenUrl,
    String clientId,
    String clientSecret,
    StringPreference storage
  ) {
    this.requestExecutor = requestExecutor;
    this.tokenUrl = tokenUrl;
    this.clientId = clientId;
    this.clientSecret = clientSecret;
    this.storage = storage;
  }

  protected void authenticate(Map<String, String> data) {
    log.debug("authenticating...");
    // The check and the request both run under lock, so a second caller waits and then skips the
    // request if the first one stored a valid token.
    synchronized (lock) {
      if (isAuthenticated()) {
        log.debug("already has authentication token, skipping authentication");
        return;
      }
      JSONObject authResponse = requestExecutor.getJsonClient().getJson(
        HttpRequestParams.of(tokenUrl).setMethod(HttpClient.HttpMethod.POST).setFormFields(data)
      );
      if (authResponse != null) {
        log.debug("authenticate response received");
        saveToken(authResponse);
      } else {
        log.debug("bad auth response, resetting token");
        clearToken();
      }
    }
  }

  protected Map<String, String> getClientParams() {
    Map<String, String> data = new HashMap<>();
    data.put("client_id", clientId);
    data.put("client_secret", clientSecret);
    return data;
  }

  /**
   * Stored data has the form {"received_timestamp": millis, "token": {...}}. The flag is set
   * before parsing, so empty, unparsable or incomplete data is read once and simply leaves no
   * token; with no storage the method returns early on every call.
   */
  private synchronized void restoreToken() {
    if (restored) {
      return;
    }
    if (storage == null) {
      return;
    }
    restored = true;
    final String restored = storage.get();
    if (TextUtils.isEmpty(restored)) {
      return;
    }
    JSONObject existingAuthResponseData = null;
    try {
      existingAuthResponseData = new JSONObject(restored);
    } catch (JSONException ignored) {
    }
    if (existingAuthResponseData == null) {
      return;
    }
    JSONObject authResp = existingAuthResponseData.optJSONObject("token");
    if (authResp == null) {
      return;
    }
    long receivedAt = existingAuthResponseData.optLong("received_timestamp", -1);
    if (receivedAt < 0) {
      return;
    }
    this.receivedAt = receivedAt;
    this.tokenSubject.onNext(authResp);
  }

  protected String getAuthHeader() {
    restoreToken();
    final JSONObject authToken = getToken();
    //check for nulls & expiration
    if (receivedAt < 0 || authToken == null) {
      return null;
    }
    long expiresIn = authToken.optLong("expires_in", -1);
    // expires_in is read as seconds: a token received at 1,000,000 ms with expires_in 3600 is
    // rejected after 4,600,000 ms. A missing, zero or negative value means no expiry check.
    boolean expired = expiresIn > 0 && System.currentTimeMillis() > (receivedAt + expiresIn * 1000L);
    if (expired) {
      return null;
    }
    String accessToken = authToken.optString("access_token", null);
    String tokenType = authToken.optString("token_type", null);
    // Both parts are required; token_type "Bearer" and access_token "abc" give "Bearer abc".
    if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(tokenType)) {
      return null;
    }
    return tokenType + " " + accessToken;
  }

  private void saveToken(JSONObject authResponse) {
    // The local clock at save time is what the expiry check in getAuthHeader adds expires_in to.
    long receivedTimeStamp = System.currentTimeMillis();
    if (storage != null) {
      JSONObject authData = new JSONObject();
      try {
        authData.put("received_timestamp", receivedTimeStamp);
        authData.put("token", authResponse);
      } catch (JSONException e) {
        throw new RuntimeException(e);
      }
      storage.set(authData.toString());
      restored = true;
    }
    this.receivedAt = receivedTimeStamp;
    this.tokenSubject.onNext(authResponse);
  }

  public boolean isAuthenticated() {
    restoreToken();
    // True only for a complete, unexpired token, whereas observeAuthentication counts any non-null
    // token.
    return getAuthHeader() != null;
  }

  public void clearToken() {
    synchronized (lock) {
      if (storage != null) {
        storage.clear();
        restored = true;
      }
      receivedAt = -1;
      tokenSubject.onNext(null);
    }
  }

  public JSONObject getToken() {
    restoreToken();
    return tokenSubject.getValue();
  }

  public Observable<Boolean> observeAuthentication() {
    restoreToken();
    // Restoring first lets the replayed value reflect a stored token; distinctUntilChanged drops
    // repeated true or false values, such as one token replaced by another.
    return tokenSubject
      .map(AuthSession::hasToken)
      .distinctUntilChanged()
      ;
  }

  private static Boolean hasToken(JSONObject authToken) {
    return authToken != null;
  }
}
