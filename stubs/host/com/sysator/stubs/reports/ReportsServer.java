// Stand-in for the traffic reports server (common.services.alerts.AlertsServiceImpl): the backend's index links
// "report" and "reports" to it, at the address moca_reports_api_url names on loopback. It keeps the reports it is
// sent and answers the ones near a point.
package com.sysator.stubs.reports;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sysator.stubs.backend.BackendServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * POST reports {"category":traffic|police|radar|crash,"location":{"type":"Point","coordinates":[lon,lat]}} stores
 * one report and answers {"success":true} (false, with 400, for another category or no point). GET
 * reports?lat=&lon=&radius=(metres)[&category=] answers {"reports":[{"_id":{"$oid":id},"category","location",
 * "date":{"$date":ms}}]}: the stored reports within the radius, of that category if one is given.
 */
public final class ReportsServer {

    private static final List<String> CATEGORIES = java.util.Arrays.asList("traffic", "police", "radar", "crash");

    private final HttpServer server;
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());

    private ReportsServer(InetSocketAddress address) throws IOException {
        server = BackendServer.serve(address, "/reports", this::handle);
    }

    /** The base address from moca_reports_api_url; only 127.0.0.1 is accepted. */
    public static ReportsServer start(String baseUrl) throws IOException {
        final ReportsServer reports = new ReportsServer(BackendServer.loopback(baseUrl));
        reports.server.start();
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    /** The reports stored so far, as they were sent (with their id and date). */
    public List<JsonObject> stored() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                final JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                final JsonObject report = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                if (!CATEGORIES.contains(string(report, "category")) || point(report) == null) {
                    BackendServer.send(exchange, 400, success(false));
                    return;
                }
                final JsonObject id = new JsonObject();
                id.addProperty("$oid", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
                final JsonObject date = new JsonObject();
                date.addProperty("$date", System.currentTimeMillis());
                report.add("_id", id);
                report.add("date", date);
                reports.add(report);
                BackendServer.send(exchange, 200, success(true));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                final Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
                final double[] center = {number(q.get("lon")), number(q.get("lat"))};
                final double radius = number(q.get("radius"));
                final JsonArray near = new JsonArray();
                for (JsonObject report : stored()) {
                    final boolean category = q.get("category") == null || q.get("category").equals(string(report, "category"));
                    if (category && distance(center, point(report)) <= radius) near.add(report);
                }
                final JsonObject answer = new JsonObject();
                answer.add("reports", near);
                BackendServer.send(exchange, 200, answer);
            } else {
                BackendServer.send(exchange, 405, success(false));
            }
        } catch (RuntimeException e) {
            BackendServer.send(exchange, 400, success(false));
        }
    }

    private static JsonObject success(boolean success) {
        final JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
    }

    /** {lon, lat} of the report's GeoJSON point, or null. */
    private static double[] point(JsonObject report) {
        final JsonElement location = report.get("location");
        if (location == null || !location.isJsonObject() || !location.getAsJsonObject().has("coordinates")) return null;
        final JsonArray coordinates = location.getAsJsonObject().getAsJsonArray("coordinates");
        return coordinates.size() < 2 ? null : new double[]{coordinates.get(0).getAsDouble(), coordinates.get(1).getAsDouble()};
    }

    private static double number(String text) {
        if (text == null) throw new IllegalArgumentException("missing parameter");
        return Double.parseDouble(text);
    }

    /** Haversine distance in metres between two {lon, lat} points. */
    public static double distance(double[] a, double[] b) {
        final double dLat = Math.toRadians(b[1] - a[1]);
        final double dLon = Math.toRadians(b[0] - a[0]);
        final double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static Map<String, String> query(String raw) throws IOException {
        final Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            final int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }
}
