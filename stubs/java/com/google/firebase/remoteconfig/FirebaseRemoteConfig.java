// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config: no registry serves it).
package com.google.firebase.remoteconfig;

import android.app.AppGlobals;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.sysator.androidtmndrive.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Fetches the app's parameters from the config server the settings name (firebase_remote_config_url, project_id,
 * google_app_id) on a background thread. A fetch within the cache expiration of the last one asks nothing; the
 * values fetched are read once activateFetched() has made them active; a key without a value reads as "".
 * One instance per application, as the SDK keeps one per app process.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final String appInstanceId = UUID.randomUUID().toString();
    private FirebaseRemoteConfigSettings settings;
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
    private long fetchedAt;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context application = AppGlobals.getInitialApplication();
        if (instance == null || instance.context != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    /**
     * The settings are stored but never read here, so developer mode changes nothing. In the real
     * SDK, developer mode lifts the limit on how often fetch may reach the server.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public Task<Void> fetch(final long cacheExpirationSeconds) {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            synchronized (this) {
                if (fetchedAt != 0 && System.currentTimeMillis() - fetchedAt < cacheExpirationSeconds * 1000) {
                    return null;
                }
            }
            Map<String, String> values = request();
            synchronized (this) {
                fetched = values;
                fetchedAt = System.currentTimeMillis();
            }
            return null;
        });
    }

    /** True when a fetch brought values that were not active yet. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /**
     * A key that no activated fetch brought gives "" here. The real SDK first falls back to the
     * defaults set through setDefaults.
     */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private Map<String, String> request() throws Exception {
        URL url = new URL(context.getString(R.string.firebase_remote_config_url) + "v1/projects/"
                + context.getString(R.string.project_id) + "/namespaces/firebase:fetch");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            String body = new JSONObject().put("appId", context.getString(R.string.google_app_id))
                    .put("appInstanceId", appInstanceId).toString();
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // A non-200 answer makes the fetch task fail with this IOException. The real SDK fails
            // the task with a FirebaseRemoteConfigFetchException.
            if (connection.getResponseCode() != 200) {
                throw new IOException("remote config fetch: HTTP " + connection.getResponseCode());
            }
            JSONObject answer = new JSONObject(read(connection.getInputStream()));
            Map<String, String> values = new HashMap<>();
            JSONObject entries = answer.optJSONObject("entries");
            if (entries != null) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
