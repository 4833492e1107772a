// Stand-in for the place providers' servers: Yelp's business API (common/yelp), Foursquare's venues API
// (common/venues) and the Eniro directory (common/services/eniro), on one loopback port, each under the path
// its base address names (moca_yelp_api_url, moca_foursquare_api_url, moca_eniro_api_url). It answers from a
// few places of its own, filtered by the query, the categories and the point, and serves their photos.
package com.sysator.stubs.places;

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
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Yelp: GET yelp/v3/businesses/search (latitude, longitude, term, categories, radius, limit), GET
 * yelp/v3/businesses/{id}, GET yelp/v3/businesses/{id}/reviews; each needs an "Authorization: Bearer"
 * key. Foursquare: GET foursquare/v2/venues/search (ll, query, limit, intent=match for the best one),
 * GET foursquare/v2/venues/{id}, GET foursquare/v2/search/recommendations (ll, categories, query, limit),
 * the discover link's template; each needs client_id and client_secret. Eniro: GET eniro/mobile-backend-boot
 * (key, country, index, q, xcoord, ycoord, pageSize): the yellow pages of that country. GET photos/... gives a small PNG.
 */
public final class PlacesServer {

    /** Yelp and Foursquare search 40 km around the point unless the request names a radius. */
    private static final double AREA = 40000;

    private static final class Place {
        final String id;
        final String name;
        final double lat;
        final double lon;
        final String street;
        final String postal;
        final String city;
        final String country;
        final String phone;
        final double rating;
        final String category;
        final String categoryTitle;
        final String[][] reviews;
        final int photos;

        Place(String row, String... reviews) {
            final String[] f = row.split("\\|", -1);
            id = f[0];
            name = f[1];
            lat = Double.parseDouble(f[2]);
            lon = Double.parseDouble(f[3]);
            street = f[4];
            postal = f[5];
            city = f[6];
            country = f[7];
            phone = f[8];
            rating = Double.parseDouble(f[9]);
            category = f[10];
            categoryTitle = f[11];
            photos = Integer.parseInt(f[12]);
            this.reviews = new String[reviews.length][];
            for (int i = 0; i < reviews.length; i++) {
                this.reviews[i] = reviews[i].split("\\|", -1);
            }
        }
    }

    // id|name|lat|lon|street|postal code|city|country code|phone|rating|category|category title|photos;
    // reviews: user|rating|text
    private static final List<Place> PLACES = Arrays.asList(
            new Place("torre-de-belem|Torre de Belém|38.6916|-9.2160|Avenida Brasília|1400-038|Lisboa|PT|+351 21 362 0034|4.5|landmarks|Landmarks|3",
                    "Marta Reis|5|The tower at the river's edge, best seen at low tide.",
                    "João Neves|4|Short queue in the morning; the view from the top is worth it."),
            new Place("oceanario-de-lisboa|Oceanário de Lisboa|38.7635|-9.0938|Esplanada Dom Carlos I|1990-005|Lisboa|PT|+351 21 891 7000|4.7|aquariums|Aquariums|2",
                    "Inês Faria|5|The big tank holds you for an hour."),
            new Place("pasteis-de-belem|Pastéis de Belém|38.6975|-9.2033|Rua de Belém 84|1300-085|Lisboa|PT|+351 21 363 7423|4.6|bakeries|Bakeries|2",
                    "Paulo Cruz|5|Warm custard tarts straight from the oven."),
            new Place("cafe-a-brasileira|Café A Brasileira|38.7107|-9.1417|Rua Garrett 120|1200-205|Lisboa|PT|+351 21 346 9541|4.0|cafes|Cafés|1",
                    "Ana Sousa|4|A bica at the counter, as it should be."),
            new Place("pastelaria-careca|Pastelaria Careca|38.7034|-9.2120|Rua Duarte Pacheco Pereira 11D|1400-139|Lisboa|PT|+351 21 301 0401|4.4|bakeries|Bakeries|1",
                    "Carla Mendes|4|Small buttery croissants, gone by noon on Sundays."),
            new Place("estacao-de-sao-bento|Estação de São Bento|41.1456|-8.6106|Praça de Almeida Garrett|4000-069|Porto|PT|+351 22 105 1714|4.6|landmarks|Landmarks|2",
                    "Rita Gomes|5|The tiled hall alone is worth the trip."),
            new Place("majestic-cafe|Majestic Café|41.1471|-8.6068|Rua de Santa Catarina 112|4000-442|Porto|PT|+351 22 200 3887|4.3|cafes|Cafés|1",
                    "Hugo Pinto|4|Grand room, slow service, fine coffee."));

    private final HttpServer server;
    private final String base;

    private PlacesServer(InetSocketAddress address, String base) throws IOException {
        this.base = base;
        server = BackendServer.serve(address, "/", this::handle);
    }

    /** Any of the three base addresses (they share the host and port); only 127.0.0.1 is accepted. */
    public static PlacesServer start(String baseUrl) throws IOException {
        final InetSocketAddress address = BackendServer.loopback(baseUrl);
        final PlacesServer places = new PlacesServer(address, "http://127.0.0.1:" + address.getPort() + "/");
        places.server.start();
        return places;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> q = ReportsServer.query(exchange.getRequestURI().getRawQuery());
        final String[] parts = path.replaceAll("^/+", "").split("/");
        // Any path under photos gets a PNG, even one whose id or number names no photo of the
        // places below. A real image host would answer such a path with not found.
        if (path.startsWith("/photos/")) {
            sendPhoto(exchange, path.hashCode());
        } else if (path.startsWith("/yelp/")) {
            final String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty value after "Bearer " passes. The real Yelp API rejects keys it does
            // not know, while this stub only checks the form of the header.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= "Bearer ".length()) {
                BackendServer.send(exchange, 401, BackendServer.error("no api key"));
            } else if (path.equals("/yelp/v3/businesses/search")) {
                final JsonArray businesses = new JsonArray();
                // Yelp's "location" text parameter is ignored here, so a search that names a place
                // only by address gets no point.
                for (Place place : find(q.get("term"), q.get("categories"), number(q.get("latitude")), number(q.get("longitude")),
                        number(q.get("radius"), AREA), (int) number(q.get("limit"), 20))) {
                    businesses.add(business(place));
                }
                final JsonObject answer = BackendServer.wrap("businesses", businesses);
                // "total" is the number of businesses sent, so it is capped by limit. Yelp's own
                // total counts every match, so code that pages by total sees no further pages in
                // this stub.
                answer.addProperty("total", businesses.size());
                BackendServer.send(exchange, 200, answer);
            } else if (parts.length >= 4 && parts[1].equals("v3") && parts[2].equals("businesses")) {
                final Place place = byId(parts[3]);
                if (place == null) {
                    BackendServer.send(exchange, 404, BackendServer.error("no such business"));
                } else if (parts.length == 5 && parts[4].equals("reviews")) {
                    BackendServer.send(exchange, 200, BackendServer.wrap("reviews", yelpReviews(place)));
                } else {
                    BackendServer.send(exchange, 200, business(place));
                }
            } else {
                BackendServer.send(exchange, 404, BackendServer.error("not found"));
            }
        } else if (path.startsWith("/foursquare/")) {
            // Any non-empty client_id and client_secret are accepted. Foursquare checks them
            // against a registered app.
            if (isEmpty(q.get("client_id")) || isEmpty(q.get("client_secret"))) {
                BackendServer.send(exchange, 400, BackendServer.error("client_id and client_secret required"));
                return;
            }
            final double[] ll = point(q.get("ll"));
            final String query = q.get("query");
            if (path.equals("/foursquare/v2/venues/search")) {
                final int limit = "match".equals(q.get("intent")) ? 1 : (int) number(q.get("limit"), 30);
                final JsonArray venues = new JsonArray();
                for (Place place : find(query, q.get("categories"), ll[0], ll[1], number(q.get("radius"), AREA), limit)) {
                    venues.add(venue(place));
                }
                BackendServer.send(exchange, 200, BackendServer.wrap("response", BackendServer.wrap("venues", venues)));
            } else if (path.equals("/foursquare/v2/search/recommendations")) {
                final JsonArray results = new JsonArray();
                for (Place place : find(query, q.get("categories"), ll[0], ll[1], number(q.get("radius"), AREA), (int) number(q.get("limit"), 30))) {
                    final JsonObject result = BackendServer.wrap("venue", venue(place));
                    result.add("photo", photo(place, 1));
                    results.add(result);
                }
                BackendServer.send(exchange, 200, BackendServer.wrap("response", BackendServer.wrap("group", BackendServer.wrap("results", results))));
            } else if (parts.length == 4 && parts[2].equals("venues") && byId(parts[3]) != null) {
                BackendServer.send(exchange, 200, BackendServer.wrap("response", BackendServer.wrap("venue", venue(byId(parts[3])))));
            } else {
                BackendServer.send(exchange, 404, BackendServer.error("not found"));
            }
        } else if (path.equals("/eniro/mobile-backend-boot")) {
            eniro(exchange, q);
        } else {
            BackendServer.send(exchange, 404, BackendServer.error("not found"));
        }
    }

    /** Places holding every word of the text (name or category), of one of the categories, within the radius, nearest first. */
    private static List<Place> find(String text, String categories, double lat, double lon, double radius, int limit) {
        final List<String> wanted = isEmpty(categories) ? new ArrayList<>() : Arrays.asList(categories.split(","));
        final List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            // Without a latitude (NaN), the radius is not applied, so a search with no point lists
            // places from every city. Yelp instead answers a search that has neither a location
            // nor coordinates with an error.
            final boolean inRadius = Double.isNaN(radius) || Double.isNaN(lat) || ReportsServer.distance(new double[]{lon, lat}, new double[]{place.lon, place.lat}) <= radius;
            if (matches(place, text) && (wanted.isEmpty() || wanted.contains(place.category)) && inRadius) {
                found.add(place);
            }
        }
        if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
            // Results are ordered by distance alone. Yelp's default order is best match, so the
            // order here need not be the one the real service gives.
            found.sort(Comparator.comparingDouble(p -> ReportsServer.distance(new double[]{lon, lat}, new double[]{p.lon, p.lat})));
        }
        return found.subList(0, Math.min(found.size(), Math.max(0, limit)));
    }

    private static boolean matches(Place place, String text) {
        final String haystack = normal(place.name + " " + place.categoryTitle + " " + place.category);
        for (String word : normal(text).split("[^\\p{L}\\p{N}]+")) {
            // A word missing from the name and category drops the place. The real services match
            // and rank more loosely, so a search that finds something there can come back empty
            // here.
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject business(Place place) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", place.id);
        json.addProperty("name", place.name);
        json.addProperty("url", base + "site/" + place.id);
        json.addProperty("display_phone", place.phone);
        json.addProperty("phone", place.phone.replace(" ", ""));
        json.addProperty("rating", place.rating);
        json.addProperty("review_count", place.reviews.length);
        final JsonArray photos = new JsonArray();
        for (int i = 1; i <= place.photos; i++) {
            photos.add(base + "photos/yelp/" + place.id + "/" + i + "/o.png");
        }
        json.addProperty("image_url", photos.get(0).getAsString());
        json.add("photos", photos);
        final JsonObject category = new JsonObject();
        category.addProperty("alias", place.category);
        category.addProperty("title", place.categoryTitle);
        final JsonArray categories = new JsonArray();
        categories.add(category);
        json.add("categories", categories);
        final JsonObject location = new JsonObject();
        location.addProperty("address1", place.street);
        location.addProperty("city", place.city);
        location.addProperty("zip_code", place.postal);
        location.addProperty("country", place.country);
        final JsonArray lines = new JsonArray();
        lines.add(place.street);
        lines.add(place.postal + " " + place.city);
        location.add("display_address", lines);
        json.add("location", location);
        final JsonObject coordinates = new JsonObject();
        coordinates.addProperty("latitude", place.lat);
        coordinates.addProperty("longitude", place.lon);
        json.add("coordinates", coordinates);
        return json;
    }

    private JsonArray yelpReviews(Place place) {
        final JsonArray reviews = new JsonArray();
        for (int i = 0; i < place.reviews.length; i++) {
            final JsonObject review = new JsonObject();
            review.addProperty("id", place.id + "-" + i);
            review.addProperty("url", base + "site/" + place.id + "#review-" + i);
            review.addProperty("text", place.reviews[i][2]);
            review.addProperty("rating", Integer.parseInt(place.reviews[i][1]));
            review.addProperty("time_created", "2026-0" + (i + 1) + "-12 10:30:00");
            final JsonObject user = new JsonObject();
            user.addProperty("name", place.reviews[i][0]);
            user.addProperty("image_url", base + "photos/users/" + place.id + "-" + i + ".png");
            review.add("user", user);
            reviews.add(review);
        }
        return reviews;
    }

    private JsonObject venue(Place place) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", place.id);
        json.addProperty("name", place.name);
        json.addProperty("canonicalUrl", base + "foursquare/v/" + place.id);
        json.addProperty("url", base + "site/" + place.id);
        json.addProperty("rating", place.rating * 2);
        final JsonObject contact = new JsonObject();
        contact.addProperty("phone", place.phone.replace(" ", ""));
        contact.addProperty("formattedPhone", place.phone);
        json.add("contact", contact);
        final JsonObject location = new JsonObject();
        location.addProperty("lat", place.lat);
        location.addProperty("lng", place.lon);
        location.addProperty("address", place.street);
        location.addProperty("city", place.city);
        location.addProperty("postalCode", place.postal);
        final JsonArray lines = new JsonArray();
        lines.add(place.street);
        lines.add(place.postal + " " + place.city);
        location.add("formattedAddress", lines);
        json.add("location", location);
        final JsonObject category = new JsonObject();
        category.addProperty("name", place.categoryTitle);
        category.addProperty("primary", true);
        final JsonObject icon = new JsonObject();
        icon.addProperty("prefix", base + "photos/icons/" + place.category + "_");
        icon.addProperty("suffix", ".png");
        category.add("icon", icon);
        final JsonArray categories = new JsonArray();
        categories.add(category);
        json.add("categories", categories);
        final JsonArray tips = new JsonArray();
        for (int i = 0; i < place.reviews.length; i++) {
            final JsonObject tip = new JsonObject();
            tip.addProperty("text", place.reviews[i][2]);
            tip.addProperty("createdAt", String.valueOf(1767225600L + i * 86400L));
            final JsonObject user = new JsonObject();
            final String[] name = place.reviews[i][0].split(" ", 2);
            user.addProperty("firstName", name[0]);
            user.addProperty("lastName", name.length > 1 ? name[1] : "");
            user.add("photo", photo(place, 0));
            tip.add("user", user);
            tips.add(tip);
        }
        final JsonObject group = new JsonObject();
        group.addProperty("type", "others");
        group.add("items", tips);
        final JsonArray groups = new JsonArray();
        groups.add(group);
        json.add("tips", BackendServer.wrap("groups", groups));
        final JsonArray photos = new JsonArray();
        for (int i = 1; i <= place.photos; i++) {
            photos.add(photo(place, i));
        }
        final JsonObject photoGroup = BackendServer.wrap("items", photos);
        photoGroup.addProperty("type", "venue");
        final JsonArray photoGroups = new JsonArray();
        photoGroups.add(photoGroup);
        json.add("photos", BackendServer.wrap("groups", photoGroups));
        json.add("bestPhoto", photo(place, 1));
        return json;
    }

    private JsonObject photo(Place place, int number) {
        final JsonObject photo = new JsonObject();
        photo.addProperty("prefix", base + "photos/foursquare/" + place.id + "/" + number + "/");
        photo.addProperty("suffix", ".png");
        return photo;
    }

    /** The yellow pages of the country asked, the places holding the words of q, nearest to the point first. */
    private void eniro(HttpExchange exchange, Map<String, String> q) throws IOException {
        if (isEmpty(q.get("key")) || isEmpty(q.get("country"))) {
            BackendServer.send(exchange, 400, BackendServer.error("key and country required"));
            return;
        }
        final String index = q.get("index") == null ? "yp" : q.get("index");
        final List<Place> found = new ArrayList<>();
        for (Place place : find(q.get("q"), null, number(q.get("ycoord")), number(q.get("xcoord")), Double.NaN,
                (int) number(q.get("pageSize"), 40))) {
            if (place.country.equalsIgnoreCase(q.get("country"))) {
                found.add(place);
            }
        }
        final JsonArray features = new JsonArray();
        for (int i = 0; i < found.size() && index.equals("yp"); i++) {
            final Place place = found.get(i);
            final JsonObject entry = new JsonObject();
            entry.addProperty("id", place.id);
            entry.addProperty("order", i + 1);
            final JsonObject info = new JsonObject();
            info.addProperty("companyName", place.name);
            info.addProperty("companyText", place.categoryTitle);
            entry.add("companyInfo", info);
            final JsonObject coordinate = new JsonObject();
            coordinate.addProperty("use", "map");
            coordinate.addProperty("type", "wgs84");
            coordinate.addProperty("xCoord", place.lon);
            coordinate.addProperty("yCoord", place.lat);
            final JsonArray coordinates = new JsonArray();
            coordinates.add(coordinate);
            final JsonObject address = BackendServer.wrap("location", BackendServer.wrap("coordinate", coordinates));
            final String[] street = place.street.split(" (?=\\d+$)");
            final JsonObject streetJson = new JsonObject();
            streetJson.addProperty("name", street[0]);
            streetJson.addProperty("number", street.length > 1 ? street[1] : "");
            address.add("street", streetJson);
            address.addProperty("postCode", place.postal);
            address.addProperty("postArea", place.city);
            entry.add("address", address);
            final JsonObject phone = new JsonObject();
            phone.addProperty("phoneNumber", place.phone);
            final JsonArray phones = new JsonArray();
            phones.add(phone);
            entry.add("phoneNumbers", phones);
            entry.add("links", BackendServer.wrap("homepage", hrefOf(base + "site/" + place.id)));
            features.add(entry);
        }
        final JsonObject meta = new JsonObject();
        meta.addProperty("numberOfYellowHits", found.size());
        meta.addProperty("numberOfWhiteHits", 0);
        meta.addProperty("numberOfGeoHits", 0);
        meta.addProperty("searchWord", q.get("q"));
        final JsonObject hits = BackendServer.wrap("features", features);
        hits.addProperty("totalHits", features.size());
        final JsonObject answer = BackendServer.wrap("displ", indexOf(index));
        answer.add("apiMetaData", meta);
        answer.add("search", BackendServer.wrap(index, hits));
        BackendServer.send(exchange, 200, answer);
    }

    private static JsonObject hrefOf(String url) {
        final JsonObject link = new JsonObject();
        link.addProperty("href", url);
        return link;
    }

    private static JsonObject indexOf(String index) {
        final JsonObject displ = new JsonObject();
        displ.addProperty("index", index);
        return displ;
    }

    private static Place byId(String id) {
        for (Place place : PLACES) {
            if (place.id.equals(id)) {
                return place;
            }
        }
        return null;
    }

    private static double[] point(String ll) {
        final String[] parts = ll == null ? new String[0] : ll.split(",");
        return parts.length == 2 ? new double[]{number(parts[0]), number(parts[1])} : new double[]{Double.NaN, Double.NaN};
    }

    private static double number(String text) {
        return number(text, Double.NaN);
    }

    private static double number(String text, double fallback) {
        try {
            return text == null ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Lower case without accents, so "belem" finds "Belém". */
    public static String normal(String text) {
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT).trim();
    }

    /** A small solid square whose colour follows the path, so that photos tell apart. */
    private static void sendPhoto(HttpExchange exchange, int seed) throws IOException {
        // Every photo is an 8 by 8 solid square, whatever size the path names. Foursquare puts a
        // size such as "original" between prefix and suffix and scales the image to it, which this
        // stub does not.
        final BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        final int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png.toByteArray());
        }
    }
}
