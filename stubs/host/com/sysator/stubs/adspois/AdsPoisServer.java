// Stand-in for the online POIs server (common.services.adspoi.AdsPoiServiceImpl, the sponsored places drawn as pins
// on the map): the backend's index links "ads_pois" and "ads_poi" to it, at the address moca_ads_pois_api_url names
// on loopback. It answers from a few sponsored places of its own, those within the radius of the point, and serves
// the pins' images.
package com.sysator.stubs.adspois;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.stubs.reports.ReportsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET pois?lat=&lon=&radius=(metres)&debug= answers {"data":[poi]}: the places within the radius, nearest first.
 * GET pois/{id}?debug= answers the place's record. A record: id, name, short_address, long_address, description,
 * phones, websites, emails, timezone, working_hours_{day} (["HH:mm-HH:mm"]), latitude, longitude, pin_image_resized,
 * icon_image_resized, min_zoom_level, priority. GET pins/{id}.png is a small PNG.
 */
public final class AdsPoisServer {

    // id|name|lat|lon|street|postal code and city|phone|description|opening hours (every day)
    private static final List<String[]> PLACES = Arrays.asList(
            "hotel-avenida|Hotel Avenida Lisboa|38.7231|-9.1399|Avenida da Liberdade 38|1250-145 Lisboa|+351 21 340 1000|A hotel on the avenue, rooms from 90 €|00:00-24:00".split("\\|"),
            "tasca-do-chico|Tasca do Chico|38.7118|-9.1449|Rua do Diário de Notícias 39|1200-141 Lisboa|+351 96 133 9696|Fado every night|19:00-23:30".split("\\|"),
            "oficina-ribeira|Oficina da Ribeira|41.1408|-8.6131|Cais da Ribeira 12|4050-510 Porto|+351 22 208 1100|Bicycles for hire by the river|09:00-19:00".split("\\|"));

    private final HttpServer server;
    private final String base;

    private AdsPoisServer(InetSocketAddress address, String base) throws IOException {
        this.base = base;
        server = BackendServer.serve(address, "/", this::handle);
    }

    /** The base address from moca_ads_pois_api_url; only 127.0.0.1 is accepted. */
    public static AdsPoisServer start(String baseUrl) throws IOException {
        final AdsPoisServer pois = new AdsPoisServer(BackendServer.loopback(baseUrl), baseUrl);
        pois.server.start();
        return pois;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> q = ReportsServer.query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/pois")) {
                final double[] at = {Double.parseDouble(q.get("lon")), Double.parseDouble(q.get("lat"))};
                final double radius = Double.parseDouble(q.get("radius"));
                final List<String[]> near = new ArrayList<>();
                for (String[] place : PLACES) {
                    if (distance(at, place) <= radius) near.add(place);
                }
                near.sort(Comparator.comparingDouble(place -> distance(at, place)));
                final JsonArray data = new JsonArray();
                for (String[] place : near) data.add(record(place));
                final JsonObject answer = new JsonObject();
                answer.add("data", data);
                BackendServer.send(exchange, 200, answer);
            } else if (path.startsWith("/pois/") && byId(path.substring("/pois/".length())) != null) {
                BackendServer.send(exchange, 200, record(byId(path.substring("/pois/".length()))));
            } else if (path.startsWith("/pins/") && byId(path.substring("/pins/".length()).replace(".png", "")) != null) {
                sendPin(exchange, path.hashCode());
            } else {
                BackendServer.send(exchange, 404, BackendServer.error("not found"));
            }
        } catch (RuntimeException e) {
            BackendServer.send(exchange, 400, BackendServer.error("bad request: " + e.getMessage()));
        }
    }

    private JsonObject record(String[] place) {
        final JsonObject poi = new JsonObject();
        poi.addProperty("id", place[0]);
        poi.addProperty("name", place[1]);
        poi.addProperty("short_address", place[4] + ", " + place[5]);
        poi.addProperty("long_address", place[4] + "\n" + place[5]);
        poi.addProperty("description", place[7]);
        poi.add("phones", array(place[6]));
        poi.add("websites", array(base + "site/" + place[0]));
        poi.add("emails", array("info@" + place[0] + ".example"));
        poi.addProperty("timezone", "Europe/Lisbon");
        for (String day : new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            poi.add("working_hours_" + day, array(place[8]));
        }
        poi.addProperty("latitude", Double.parseDouble(place[2]));
        poi.addProperty("longitude", Double.parseDouble(place[3]));
        poi.addProperty("pin_image_resized", base + "pins/" + place[0] + ".png");
        poi.addProperty("icon_image_resized", base + "pins/" + place[0] + ".png");
        poi.addProperty("min_zoom_level", 10);
        poi.addProperty("priority", 1);
        return poi;
    }

    private static String[] byId(String id) {
        for (String[] place : PLACES) {
            if (place[0].equals(id)) return place;
        }
        return null;
    }

    private static JsonArray array(String value) {
        final JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    /** Haversine distance in metres from a {lon, lat} point to a place. */
    private static double distance(double[] a, String[] place) {
        return ReportsServer.distance(a, new double[] {Double.parseDouble(place[3]), Double.parseDouble(place[2])});
    }

    private static void sendPin(HttpExchange exchange, int seed) throws IOException {
        final BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        final Color color = new Color(seed & 0xffffff);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) image.setRGB(x, y, color.getRGB());
        }
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
