/*
 * Tests ApiServiceImpl against a BackendServer started on the app's configured base URL and uid,
 * wiring it through dynamic proxies instead of the app's clients. One proxy is a JsonClient built
 * on OkHttp. Another is a ClientFactory that hands that client back for every call, and a third is
 * an AccountManager2 that answers with a session and the uid. The first test posts an activation
 * to the signIn link, takes the returned session and reads the catalogue through
 * AuthenticatedJsonClient with it. The second test shows that a failed index read is not kept, and
 * that asking for a link the index lacks throws.
 */
package com.sysator.common.services.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.client.AuthenticatedJsonClient;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.client.JsonClient;
import com.sysator.stubs.backend.BackendServer;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The backend's addresses as the app reads them from its service index: activation, then the catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {

    /**
     * JUnit builds a new instance for each test, so these are read afresh per test, from the same
     * string resources the server is started with, so the service and server agree on addresses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final String baseUrl = app.getString(R.string.moca_ines_api_url);
    private final String uid = app.getString(R.string.moca_ines_uid_android);

    /** The JSON client the app's factory would hand out (its own is not in the build yet): plain OkHttp. */
    private static JsonClient json() {
        final OkHttpClient http = new OkHttpClient();
        // Only getJsonAsync is answered; any other call through the proxy, toString and hashCode
        // included, throws UnsupportedOperationException carrying the method's name, so an
        // unexpected use fails loudly.
        return (JsonClient) Proxy.newProxyInstance(JsonClient.class.getClassLoader(), new Class<?>[]{JsonClient.class},
                (proxy, method, args) -> {
                    if (!"getJsonAsync".equals(method.getName())) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    HttpRequestParams params = (HttpRequestParams) args[0];
                    // fromCallable defers the request, so nothing is sent until the caller
                    // subscribes, here by blockingGet.
                    return Single.fromCallable(() -> {
                        Request.Builder request = new Request.Builder().url(params.getUrl());
                        // Extra headers may be absent; header() replaces any earlier value under
                        // the same name.
                        if (params.getExtraHeaders() != null) {
                            for (Map.Entry<String, String> header : params.getExtraHeaders().entrySet()) {
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                        // A GET goes without a body; any other method sends params.getBody() typed
                        // as application/json.
                        if (params.getMethod() != HttpClient.HttpMethod.GET) {
                            request.method(params.getMethod().name(),
                                    RequestBody.create(MediaType.parse("application/json"), params.getBody()));
                        }
                        // Closing the response frees the connection; a status outside 200–299
                        // becomes an IllegalStateException such as "HTTP 404", emitted as the
                        // Single's error.
                        try (Response response = http.newCall(request.build()).execute()) {
                            if (!response.isSuccessful()) {
                                throw new IllegalStateException("HTTP " + response.code());
                            }
                            return new JSONObject(response.body().string());
                        }
                    });
                });
    }

    /**
     * Whatever factory method is called, the same client comes back, so every request
     * ApiServiceImpl makes goes through the proxy above.
     */
    private static ClientFactory factory(final JsonClient json) {
        return (ClientFactory) Proxy.newProxyInstance(ClientFactory.class.getClassLoader(), new Class<?>[]{ClientFactory.class},
                (proxy, method, args) -> json);
    }

    /**
     * getActivationCode yields the given session, getUid the field's uid, and every other method
     * null.
     */
    private AccountManager2 credentials(final String session) {
        return (AccountManager2) Proxy.newProxyInstance(AccountManager2.class.getClassLoader(), new Class<?>[]{AccountManager2.class},
                (proxy, method, args) -> "getActivationCode".equals(method.getName()) ? session
                        : "getUid".equals(method.getName()) ? uid : null);
    }

    @Test
    public void activatedDeviceReadsTheCatalogue() throws Exception {
        // Stopped in finally, so a failed assertion still frees the server for the next test.
        BackendServer backend = BackendServer.start(baseUrl, uid);
        try {
            JsonClient json = json();
            ApiService api = new ApiServiceImpl(factory(json), baseUrl, uid, null);
            JSONObject activation = new JSONObject().put("device", new JSONObject().put("identifier", "device-1"))
                    .put("application", new JSONObject().put("uid", uid));
            // signIn() resolves to the activation URL, which is posted with the body above and
            // marked anonymous; the reply's "session" field is the key later requests carry.
            String session = json.getJsonAsync(HttpRequestParams.of(api.signIn().toBlocking().value())
                    .setMethod(HttpClient.HttpMethod.POST).setJsonBody(activation).setAnonymous(true))
                    .blockingGet().getString("session");
            assertTrue(backend.sessions().contains(session));

            // The catalogue link is read with the session from activation, through
            // AuthenticatedJsonClient over the same OkHttp proxy.
            JSONObject catalog = new AuthenticatedJsonClient(json, credentials(session))
                    .getJsonAsync(HttpRequestParams.of(api.getCatalog().toBlocking().value())).blockingGet();
            assertEquals(4, catalog.getJSONArray("categories").length());
            assertEquals("map", catalog.getJSONArray("categories").getJSONObject(0).getString("name"));
            // Expanding the offer link with id 1002 gives the base URL followed by "offers/1002",
            // with no request needed beyond the index already read.
            assertEquals(baseUrl + "offers/1002", api.getProductOffer(1002).toBlocking().value());
        } finally {
            backend.stop();
        }
    }

    /** A failed index read is asked again on the next call; a link the index lacks is an error. */
    @Test
    public void indexIsReadAgainAfterAFailureAndMissingLinksFail() throws Exception {
        // No server is listening yet, so the index request is refused.
        ApiService api = new ApiServiceImpl(factory(json()), baseUrl, uid, null);
        Throwable down = null;
        try {
            // toBlocking().value() rethrows the failure wrapped in a RuntimeException, so its
            // cause is the ConnectException.
            api.getCatalog().toBlocking().value();
        } catch (RuntimeException e) {
            down = e.getCause();
        }
        // The message prints the cause, so a different failure shows what it was.
        assertTrue(String.valueOf(down), down instanceof ConnectException);
        BackendServer backend = BackendServer.start(baseUrl, uid);
        try {
            // Same ApiService instance as the failed call: succeeding now shows the failure was
            // not cached and the index was fetched again.
            assertEquals(baseUrl + "catalog", api.getCatalog().toBlocking().value());
            try {
                api.getEventPoiUrl().toBlocking().value();
                throw new AssertionError("a link the index lacks was expanded");
            } catch (IllegalStateException e) {
                assertEquals("No link ads_poi_events", e.getMessage());
            }
        } finally {
            backend.stop();
        }
    }
}
