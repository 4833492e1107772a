// Stand-in for the servers of the vallelin location SDK and its xlog logger: a loopback HTTP server that hands out
// the SDK config it holds and stores the log lines, exception reports and radio observations posted to it.
package com.sysator.stubs.vallelin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sysator.stubs.remoteconfig.RemoteConfigServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Paths served (base URLs in res/values/strings_vallelin.xml, port 18610):
 * GET {stage}/settings (the SDK config, needs x-api-key), POST wr/observations (ObservationRequest),
 * POST xlog/{environment}/android-api (log rows) and POST xlog/{environment}/sdk-logs (exception reports, merged by
 * their "error" key). Bodies may be gzip-encoded. A request without an x-api-key header is refused (403), but for the
 * observations: the SDK's wireless registry client sends no header, its records carry their token in the body.
 */
public final class VallelinServer {

    public static final int PORT = 18610;

    private static final JsonParser PARSER = new JsonParser();
    private static final Pattern SETTINGS = Pattern.compile("/([^/]+)/settings");
    private static final Pattern LOGS = Pattern.compile("/xlog/([^/]+)/android-api");
    private static final Pattern EXCEPTIONS = Pattern.compile("/xlog/([^/]+)/sdk-logs");

    private final HttpServer server;
    private JsonObject config = new JsonObject();
    private final List<JsonObject> logs = new ArrayList<>();
    private final Map<String, JsonObject> exceptions = new LinkedHashMap<>();
    private final List<JsonObject> observations = new ArrayList<>();
    private final List<String> apiKeys = new ArrayList<>();

    private VallelinServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
    }

    public static VallelinServer start() throws IOException {
        VallelinServer stub = new VallelinServer();
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The config GET {stage}/settings answers with (a MainConfig as JSON); fields left out keep the SDK's defaults. */
    public synchronized void setConfig(String json) {
        config = PARSER.parse(json).getAsJsonObject();
    }

    public synchronized List<JsonObject> logs() {
        return new ArrayList<>(logs);
    }

    public synchronized List<JsonObject> exceptions() {
        return new ArrayList<>(exceptions.values());
    }

    public synchronized List<JsonObject> observations() {
        return new ArrayList<>(observations);
    }

    public synchronized List<String> apiKeys() {
        return new ArrayList<>(apiKeys);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String apiKey = exchange.getRequestHeaders().getFirst("x-api-key");
            if ((apiKey == null || apiKey.isEmpty()) && !path.equals("/wr/observations")) {
                RemoteConfigServer.reply(exchange, 403, "{\"error\":\"missing x-api-key\"}");
                return;
            }
            String body = read(exchange);
            synchronized (this) {
                if (apiKey != null) {
                    apiKeys.add(apiKey);
                }
                if (method.equals("GET") && SETTINGS.matcher(path).matches()) {
                    JsonObject answer = config.deepCopy();
                    answer.addProperty("createdAt", System.currentTimeMillis());
                    RemoteConfigServer.reply(exchange, 200, answer.toString());
                } else if (method.equals("POST") && path.equals("/wr/observations")) {
                    for (JsonElement observation : PARSER.parse(body).getAsJsonObject().getAsJsonArray("obs")) {
                        observations.add(observation.getAsJsonObject());
                    }
                    RemoteConfigServer.reply(exchange, 200, "{}");
                } else if (method.equals("POST") && LOGS.matcher(path).matches()) {
                    for (JsonElement row : rows(body)) {
                        logs.add(row.getAsJsonObject());
                    }
                    RemoteConfigServer.reply(exchange, 200, "{}");
                } else if (method.equals("POST") && EXCEPTIONS.matcher(path).matches()) {
                    for (JsonElement row : rows(body)) {
                        mergeException(row.getAsJsonObject());
                    }
                    RemoteConfigServer.reply(exchange, 200, "{}");
                } else {
                    RemoteConfigServer.reply(exchange, 404, "{\"error\":\"unknown path\"}");
                }
            }
        } catch (RuntimeException e) {
            RemoteConfigServer.reply(exchange, 400, "{\"error\":\"bad request\"}");
        }
    }

    /** The uploads carry their rows as one JSON string under "data". */
    private static JsonArray rows(String body) {
        String data = PARSER.parse(body).getAsJsonObject().get("data").getAsString();
        return PARSER.parse(data).getAsJsonArray();
    }

    /** A report of an error already held adds to its total and moves its last-seen time on. */
    private void mergeException(JsonObject report) {
        String error = report.get("error").getAsString();
        JsonObject held = exceptions.get(error);
        if (held == null) {
            exceptions.put(error, report);
            return;
        }
        held.addProperty("total", held.get("total").getAsInt() + report.get("total").getAsInt());
        held.addProperty("lastSeenAt", Math.max(held.get("lastSeenAt").getAsLong(), report.get("lastSeenAt").getAsLong()));
    }

    private static String read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
