// Stand-in for the remote config server the FirebaseRemoteConfig stand-in (stubs/java) fetches from: a loopback
// HTTP server holding the parameter values of the apps it knows and answering each fetch with those of the app asked.
package com.sysator.stubs.remoteconfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sysator.stubs.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Path served (base URL firebase_remote_config_url in res/values/strings_remoteconfig.xml, port 47360):
 * POST v1/projects/{project}/namespaces/firebase:fetch with {"appId": ..., "appInstanceId": ...}. It answers
 * {"entries": {...}, "state": "UPDATE"} with the values held for that app in that project, or
 * {"state": "NO_TEMPLATE"} for an app it holds nothing for; 404 for any other project.
 */
public final class RemoteConfigServer {

    public static final String PROJECT = "loopback-project";
    public static final String APP_ID = "loopback-app";

    private static final Pattern FETCH = Pattern.compile("/v1/projects/([^/]+)/namespaces/firebase:fetch");

    private final HttpServer server;
    /** Per app id, its parameters (name to value). */
    private final Map<String, Map<String, String>> apps = new LinkedHashMap<>();
    private final List<String> instances = new ArrayList<>();

    private RemoteConfigServer(InetSocketAddress address) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        String ads = "{\"ad_segment_id\":\"loopback-segment\","
                + "\"banner_ad_units\":{\"map\":{\"admob_ids\":[\"loopback-map-1\",\"loopback-map-2\"],\"min_sessions\":1},"
                + "\"settings\":{\"admob_ids\":[\"loopback-settings\"],\"min_sessions\":0}},"
                + "\"interstitial_ad_units\":{\"stop_navigation\":{\"admob_ids\":[\"loopback-stop\"],\"min_sessions\":2}}}";
        String support = "{\"enabled\":true,\"not_rated_sessions\":3,\"feedback_sessions\":10,"
                + "\"maybe_later_sessions\":[5,15],\"reset_on_update\":false,\"android_flow_type\":\"zendesk\"}";
        String sdks = "{\"fenronor\":true}";
        String xmode = "{\"enabled\":true,\"show_consent\":true}";
        for (String stage : new String[] {"production", "staging"}) {
            values.put("ads_config_android_" + stage, ads);
            values.put("support_config_android_" + stage, support);
            values.put("sdks_android_" + stage, sdks);
            values.put("sdk_xmode_android_" + stage, xmode);
        }
        apps.put(APP_ID, values);
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
    }

    /** Listens at the base URL the app's settings name (firebase_remote_config_url); only 127.0.0.1 is accepted. */
    public static RemoteConfigServer start(String baseUrl) throws IOException {
        RemoteConfigServer stub = new RemoteConfigServer(BackendServer.loopback(baseUrl));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets a parameter of the app by its full name (e.g. sdk_xmode_android_staging). */
    public synchronized void set(String name, String value) {
        apps.get(APP_ID).put(name, value);
    }

    /** The app instance ids that fetched, in order. */
    public synchronized List<String> fetches() {
        return new ArrayList<>(instances);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher fetch = FETCH.matcher(exchange.getRequestURI().getPath());
            if (!exchange.getRequestMethod().equals("POST") || !fetch.matches() || !fetch.group(1).equals(PROJECT)) {
                reply(exchange, 404, "{\"error\":\"unknown project or path\"}");
                return;
            }
            JsonObject request = new JsonParser().parse(read(exchange)).getAsJsonObject();
            instances.add(request.get("appInstanceId").getAsString());
            Map<String, String> values = apps.get(request.get("appId").getAsString());
            JsonObject answer = new JsonObject();
            if (values == null) {
                answer.addProperty("state", "NO_TEMPLATE");
            } else {
                JsonObject entries = new JsonObject();
                for (Map.Entry<String, String> value : values.entrySet()) {
                    entries.addProperty(value.getKey(), value.getValue());
                }
                answer.add("entries", entries);
                answer.addProperty("state", "UPDATE");
            }
            reply(exchange, 200, answer.toString());
        } catch (RuntimeException e) {
            reply(exchange, 400, "{\"error\":\"bad request\"}");
        }
    }

    public static String read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
