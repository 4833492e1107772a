// Stand-in for the app's own backend (the server behind moca_ines_api_url): a loopback HTTP server holding its own
// countries, offers and catalogue, activating devices into sessions and keeping what each session owns. It never
// makes a licence valid: it holds no signing key, so the licence files it hands out carry no signature and the app's
// signature check (and the licensing library's stand-in) refuse them. On the next port but nine (API port + 10) it
// serves the files its catalogue names: the offers' packs, their icons and banners, and the newer APK it offers.
package com.sysator.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sysator.stubs.remoteconfig.RemoteConfigServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/**
 * Index: GET applications/{uid} gives {"links":{name:uri template}} for the links the client
 * (common.services.api.ApiServiceImpl) expands. Served: POST sessions (activation), PUT sessions/current,
 * GET countries/by-ip, GET countries/{alpha3}/offers, GET catalog, GET offers/{id}, POST purchases (one sale
 * option), PUT purchases (restore), GET licences, POST licences/files (licence-file info), GET legal/{terms,privacy,
 * notices} (a small HTML page each), GET discover (the place providers' settings), GET apk/latest (the newest APK:
 * version, url, crc, size). Everything but the index, the legal pages, discover, the APK, activation and the country
 * needs X-Authentication: a session code from activation. The file server answers GET files/{path} for the files named.
 */
public final class BackendServer {

    private static final Gson GSON = new Gson();
    private static final Pattern INDEX = Pattern.compile("/applications/([^/]+)");
    private static final Pattern COUNTRY_OFFERS = Pattern.compile("/countries/([A-Z]{3})/offers");
    private static final Pattern OFFER = Pattern.compile("/offers/(\\d+)");
    private static final Pattern LEGAL = Pattern.compile("/legal/(terms|privacy|notices)");
    private static final Pattern IMAGE = Pattern.compile("/files/(icons|banners)/(\\d+)\\.png");
    /** The newer APK the server offers (the app's moca_launch_version is 1.0). */
    private static final String APK_VERSION = "1.1";
    private static final String APK_FILE = "apk/app-" + APK_VERSION + ".apk";
    private static final int APK_SIZE = 49152;

    private static final class Country {
        final String name;
        final String alpha3;
        final long code;
        final String ipPrefix;

        Country(String name, String alpha3, long code, String ipPrefix) {
            this.name = name;
            this.alpha3 = alpha3;
            this.code = code;
            this.ipPrefix = ipPrefix;
        }
    }

    private static final class Offer {
        final long id;
        final String type;
        final String name;
        final String description;
        final long size;
        final long[] countries;
        final boolean free;
        final String file;

        Offer(long id, String type, String name, String description, long size, boolean free, String file, long... countries) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.description = description;
            this.size = size;
            this.free = free;
            this.file = file;
            this.countries = countries;
        }
    }

    private final List<Country> countries = new ArrayList<>();
    private final List<Offer> offers = new ArrayList<>();
    /** Activation of the loopback address: the country the device is in. */
    private final Country home;
    private final String uid;
    private final HttpServer server;
    private final HttpServer fileServer;
    /** Base of the file server's URLs: http://127.0.0.1:{API port + 10}/files/. */
    private final String filesUrl;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Set<Long>> owned = new HashMap<>();
    private int revision;

    private BackendServer(InetSocketAddress address, String uid) throws IOException {
        filesUrl = "http://127.0.0.1:" + (address.getPort() + 10) + "/files/";
        this.uid = uid;
        countries.add(new Country("Sweden", "SWE", 752, "10.46."));
        countries.add(new Country("Portugal", "PRT", 620, "10.35."));
        countries.add(new Country("Norway", "NOR", 578, "10.47."));
        home = countries.get(0);
        offers.add(new Offer(1001, "map", "Sweden", "The <b>map of Sweden</b>: roads, addresses and places.", 412_000_000L, false, "maps/swe.m9", 752));
        offers.add(new Offer(1002, "map", "Norway", "The <b>map of Norway</b>: roads, addresses and places.", 298_000_000L, false, "maps/nor.m9", 578, 752));
        offers.add(new Offer(1003, "map", "Portugal", "The <b>map of Portugal</b>: roads, addresses and places.", 255_000_000L, false, "maps/prt.m9", 620));
        offers.add(new Offer(2001, "voice", "Swedish voice", "A Swedish voice that reads the turns aloud.", 12_000_000L, true, "voices/sv.m9", 752));
        offers.add(new Offer(2002, "voice", "Portuguese voice", "A Portuguese voice that reads the turns aloud.", 11_000_000L, true, "voices/pt.m9", 620));
        offers.add(new Offer(3001, "service", "Traffic", "Live traffic on your routes.", 0L, false, "services/traffic.m9", 752, 620, 578));
        offers.add(new Offer(4001, "ads", "Remove ads", "No more ads on the map.", 0L, false, "ads/remove.m9", 752, 620, 578));
        server = serve(address, "/", this::handle);
        fileServer = serve(new InetSocketAddress(address.getAddress(), address.getPort() + 10), "/files/", this::serveFile);
    }

    /** The traffic reports server's base address (moca_reports_api_url): the index links there. */
    private final String reportsUrl = org.robolectric.RuntimeEnvironment.getApplication()
            .getString(com.sysator.androidtmndrive.R.string.moca_reports_api_url);
    /** The online POIs server's base address (moca_ads_pois_api_url). */
    private final String adsPoisUrl = org.robolectric.RuntimeEnvironment.getApplication()
            .getString(com.sysator.androidtmndrive.R.string.moca_ads_pois_api_url);

    /**
     * baseUrl: moca_ines_api_url; uid: moca_ines_uid_android. Only 127.0.0.1 is accepted.
     */
    public static BackendServer start(String baseUrl, String uid) throws IOException {
        final BackendServer backend = new BackendServer(loopback(baseUrl), uid);
        backend.server.start();
        backend.fileServer.start();
        return backend;
    }

    /** A server at the address that hands the requests under the path, one at a time, to the handler. */
    public static HttpServer serve(InetSocketAddress address, String path, HttpHandler handler) throws IOException {
        final HttpServer server = HttpServer.create(address, 0);
        server.createContext(path, handler);
        server.setExecutor(Executors.newSingleThreadExecutor());
        return server;
    }

    /** The stand-in servers' address for a base URL the app's settings name; only 127.0.0.1 is accepted. */
    public static InetSocketAddress loopback(String baseUrl) {
        final URI uri = URI.create(baseUrl);
        if (!"127.0.0.1".equals(uri.getHost())) {
            throw new IllegalArgumentException("the stand-in servers listen on 127.0.0.1 only: " + baseUrl);
        }
        return new InetSocketAddress("127.0.0.1", uri.getPort());
    }

    public void stop() {
        server.stop(0);
        fileServer.stop(0);
    }

    private synchronized void grant(String session, long offerId) {
        owned.computeIfAbsent(session, s -> new LinkedHashSet<>()).add(offerId);
        revision++;
    }

    public synchronized Set<String> sessions() {
        return new LinkedHashSet<>(sessions.keySet());
    }

    /** What the session last sent (activation or PUT sessions/current): device, application, locale, account. */
    public synchronized JsonObject session(String code) {
        return sessions.get(code);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        final JsonObject body = readBody(exchange);
        Matcher m;
        if ("GET".equals(method) && (m = INDEX.matcher(path)).matches()) {
            if (!uid.equals(m.group(1))) {
                send(exchange, 404, error("unknown application"));
            } else {
                send(exchange, 200, index());
            }
            return;
        }
        if ("GET".equals(method) && (m = LEGAL.matcher(path)).matches()) {
            sendPage(exchange, m.group(1));
            return;
        }
        if ("GET".equals(method) && "/discover".equals(path)) {
            send(exchange, 200, discover());
            return;
        }
        if ("GET".equals(method) && "/apk/latest".equals(path)) {
            final JsonObject apk = new JsonObject();
            apk.addProperty("version", APK_VERSION);
            apk.addProperty("url", filesUrl + APK_FILE);
            final CRC32 crc = new CRC32();
            crc.update(content(APK_FILE, APK_SIZE));
            apk.addProperty("crc", crc.getValue());
            apk.addProperty("size", APK_SIZE);
            send(exchange, 200, apk);
            return;
        }
        if ("POST".equals(method) && "/sessions".equals(path)) {
            activate(exchange, body);
            return;
        }
        if ("GET".equals(method) && "/countries/by-ip".equals(path)) {
            final Country country = countryOf(exchange.getRemoteAddress().getAddress());
            final JsonObject c = new JsonObject();
            c.addProperty("name", country.name);
            c.addProperty("alpha3", country.alpha3);
            send(exchange, 200, wrap("data", wrap("country", c)));
            return;
        }
        final String session = exchange.getRequestHeaders().getFirst("X-Authentication");
        if (session == null || !sessions.containsKey(session)) {
            send(exchange, 401, error("not activated"));
            return;
        }
        if ("PUT".equals(method) && "/sessions/current".equals(path)) {
            if (body == null || !body.has("device")) {
                send(exchange, 400, error("no device"));
            } else {
                sessions.put(session, body);
                send(exchange, 200, wrap("device", body.get("device")));
            }
        } else if ("GET".equals(method) && (m = COUNTRY_OFFERS.matcher(path)).matches()) {
            final JsonArray list = new JsonArray();
            final Country country = byAlpha3(m.group(1));
            for (Offer offer : offers) {
                if (country != null && sells(offer, country.code)) {
                    list.add(toJson(offer));
                }
            }
            send(exchange, 200, list);
        } else if ("GET".equals(method) && "/catalog".equals(path)) {
            send(exchange, 200, catalog());
        } else if ("GET".equals(method) && (m = OFFER.matcher(path)).matches()) {
            final Offer offer = byId(Long.parseLong(m.group(1)));
            send(exchange, offer == null ? 404 : 200, offer == null ? error("no such offer") : toJson(offer));
        } else if ("POST".equals(method) && "/purchases".equals(path)) {
            purchase(exchange, session, body);
        } else if ("PUT".equals(method) && "/purchases".equals(path)) {
            // Store receipts cannot be checked here (no store key): restoring gives back what the session owns.
            send(exchange, 200, wrap("data", licence(session)));
        } else if ("GET".equals(method) && "/licences".equals(path)) {
            send(exchange, 200, wrap("data", licence(session)));
        } else if ("POST".equals(method) && "/licences/files".equals(path)) {
            send(exchange, 200, files(body));
        } else {
            send(exchange, 404, error("not found"));
        }
    }

    private JsonObject index() {
        final String[][] links = {
            {"sign_in", "sessions"}, {"session", "sessions/current"}, {"purchases", "licences{?account}"},
            {"country", "countries/by-ip"}, {"country_offers", "countries/{country}/offers"}, {"catalog", "catalog"},
            {"offer", "offers/{id}"}, {"purchase", "purchases"}, {"restore", "purchases"}, {"files", "licences/files"},
            {"terms", "legal/terms"}, {"privacy", "legal/privacy"}, {"legal_notices", "legal/notices"},
            {"discover", "discover{?locale}"}, {"latest_version", "apk/latest"},
            // the traffic reports are on their own server (ReportsServer), at the address its setting names
            {"report", reportsUrl + "reports"}, {"reports", reportsUrl + "reports{?lat,lon,radius,category}"},
            // the online POIs too (AdsPoisServer)
            {"ads_pois", adsPoisUrl + "pois{?lat,lon,radius,debug}"}, {"ads_poi", adsPoisUrl + "pois/{id}{?debug}"}};
        final JsonObject map = new JsonObject();
        for (String[] link : links) {
            map.addProperty(link[0], link[1]);
        }
        return wrap("links", map);
    }

    /**
     * The place providers' settings (common.services.discovery.DiscoveryConnectorProvider): each source's
     * connector names, and the discover categories (the provider, its search template at the places
     * stand-in, moca_yelp_api_url / moca_foursquare_api_url, the provider's category ids, and the name of
     * the app's drawable a card shows without a picture).
     */
    private static JsonObject discover() {
        final String places = "http://127.0.0.1:47340/";
        final String[][] categories = {
            {"yelp", "sights", places + "yelp/v3/businesses/search?latitude={latitude}&longitude={longitude}&locale={locale}&limit={limit}{&categories}{&term}",
                "categories", "landmarks,aquariums", "SIGHTS", "Sights", "1", "empty_state_tourism"},
            {"foursquare", "food", places + "foursquare/v2/search/recommendations?client_id={client_id}&client_secret={client_secret}&ll={latitude},{longitude}&query={query}&v={version}&locale={locale}&limit={limit}{&categories}",
                "categories", "bakeries,cafes", "FOOD AND DRINK", "Food and drink", "2", "empty_state_restaurant"}};
        final JsonArray list = new JsonArray();
        for (String[] c : categories) {
            final JsonObject category = new JsonObject();
            category.addProperty("source", c[0]);
            category.addProperty("tagging_id", c[1]);
            category.addProperty("uri", c[2]);
            final JsonArray ids = new JsonArray();
            for (String id : c[4].split(",")) {
                ids.add(id);
            }
            category.add("uri_variables", wrap(c[3], ids));
            category.addProperty("uppercase_name", c[5]);
            category.addProperty("lowercase_name", c[6]);
            category.addProperty("sort_order", Integer.parseInt(c[7]));
            category.addProperty("empty_drawable", c[8]);
            list.add(category);
        }
        final JsonObject config = wrap("categories", list);
        final JsonArray everywhere = new JsonArray();
        everywhere.add("default");
        config.add("countries", everywhere);
        final JsonArray quick = new JsonArray();
        quick.add("yelp");
        quick.add("foursquare");
        config.add("quicksearch_sources", quick);
        config.addProperty("online_matching_source", "yelp");
        final JsonArray configs = new JsonArray();
        configs.add(config);
        final JsonArray sources = new JsonArray();
        for (String[] source : new String[][]{{"yelp", "en_US"}, {"foursquare", "en"}}) {
            final JsonObject s = new JsonObject();
            s.addProperty("source", source[0]);
            final JsonArray locales = new JsonArray();
            locales.add(source[1]);
            s.add("locales", locales);
            sources.add(s);
        }
        final JsonObject root = wrap("sources", sources);
        root.add("discover_categories", configs);
        return root;
    }

    private void activate(HttpExchange exchange, JsonObject body) throws IOException {
        final JsonObject device = body == null ? null : body.getAsJsonObject("device");
        final JsonObject application = body == null ? null : body.getAsJsonObject("application");
        if (device == null || !device.has("identifier") || application == null
                || !uid.equals(application.has("uid") ? application.get("uid").getAsString() : null)) {
            send(exchange, 400, error("device identifier and application uid required"));
            return;
        }
        final String code = UUID.randomUUID().toString();
        sessions.put(code, body);
        final JsonObject user = body.has("account") && body.get("account").isJsonObject()
                ? body.getAsJsonObject("account") : new JsonObject();
        final JsonObject answer = wrap("user", user);
        answer.addProperty("session", code);
        send(exchange, 200, answer);
    }

    /** Only a free sale option is granted here; a paid one needs the store, whose receipts this server cannot check. */
    private void purchase(HttpExchange exchange, String session, JsonObject body) throws IOException {
        final JsonObject order = body == null ? null : body.getAsJsonObject("purchase_order");
        final String saleOption = order != null && order.has("sale_option") ? order.get("sale_option").getAsString() : null;
        final Offer offer = saleOption == null ? null : byId(parseLong(saleOption.replaceAll("-.*", "")));
        if (offer == null) {
            send(exchange, 404, error("no such sale option"));
        } else if (!offer.free) {
            send(exchange, 402, error("payment required"));
        } else {
            grant(session, offer.id);
            final JsonObject done = new JsonObject();
            done.addProperty("product_offer_id", offer.id);
            final JsonObject data = licence(session);
            data.add("purchase_order", done);
            send(exchange, 200, wrap("data", data));
        }
    }

    /** The licence file of a session, {licensing, signature}: what it owns, for its device, unsigned. */
    private JsonObject licence(String session) {
        final JsonObject content = new JsonObject();
        content.addProperty("revision", revision);
        final JsonObject device = sessions.get(session).getAsJsonObject("device");
        content.add("device", device == null ? null : device.get("identifier"));
        final JsonArray products = new JsonArray();
        for (long id : owned.getOrDefault(session, Collections.emptySet())) {
            products.add(id);
        }
        content.add("products", products);
        final JsonObject licence = new JsonObject();
        licence.addProperty("licensing", Base64.getEncoder().encodeToString(GSON.toJson(content).getBytes(StandardCharsets.UTF_8)));
        licence.addProperty("signature", "");
        return licence;
    }

    private JsonObject files(JsonObject body) {
        final JsonArray answer = new JsonArray();
        final JsonArray asked = body == null ? null : body.getAsJsonArray("files");
        for (int i = 0; asked != null && i < asked.size(); i++) {
            final String uri = asked.get(i).getAsString();
            for (Offer offer : offers) {
                if (uri.endsWith(offer.file)) {
                    final JsonObject file = new JsonObject();
                    file.addProperty("canonical_url", filesUrl + offer.file);
                    file.addProperty("size", offer.size);
                    file.addProperty("product_offer_id", offer.id);
                    answer.add(file);
                }
            }
        }
        return wrap("files", answer);
    }

    private JsonObject catalog() {
        final JsonObject promotions = new JsonObject();
        promotions.addProperty("card_count", 2);
        final JsonArray spots = new JsonArray();
        final JsonArray categories = new JsonArray();
        final Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (Offer offer : offers) {
            byType.computeIfAbsent(offer.type, t -> new JsonArray()).add(toJson(offer));
            if (spots.size() < 2) {
                final JsonObject spot = new JsonObject();
                spot.addProperty("product_offer_id", offer.id);
                spot.addProperty("icon", filesUrl + "icons/" + offer.id + ".png");
                spot.addProperty("banner", filesUrl + "banners/" + offer.id + ".png");
                spots.add(spot);
            }
        }
        long id = 1;
        for (Map.Entry<String, JsonArray> entry : byType.entrySet()) {
            final JsonObject category = new JsonObject();
            category.addProperty("id", id++);
            category.addProperty("name", entry.getKey());
            // The maps are the OSM catalogue (CatalogService reads "osm" as the section's visibility).
            category.addProperty("osm", "map".equals(entry.getKey()));
            category.add("product_offers", entry.getValue());
            final JsonArray suggestions = new JsonArray();
            final JsonObject first = new JsonObject();
            first.add("product_offer_id", entry.getValue().get(0).getAsJsonObject().getAsJsonObject("info").get("id"));
            suggestions.add(first);
            category.add("suggestions", suggestions);
            categories.add(category);
        }
        promotions.add("items", spots);
        final JsonObject root = wrap("promotions", promotions);
        root.add("categories", categories);
        final JsonObject menu = new JsonObject();
        menu.addProperty("card_count", 1);
        menu.add("items", spots);
        root.add("menu_offers", menu);
        return root;
    }

    private static JsonObject toJson(Offer offer) {
        final JsonObject info = new JsonObject();
        info.addProperty("type", offer.type);
        info.addProperty("id", offer.id);
        info.addProperty("name", offer.name);
        info.addProperty("description", offer.description);
        info.addProperty("size", offer.size);
        final JsonArray codes = new JsonArray();
        for (long code : offer.countries) {
            codes.add(code);
        }
        info.add("country_codes", codes);
        final JsonObject sale = new JsonObject();
        sale.addProperty("type", "LIFE_TIME");
        sale.addProperty("id", offer.id + "-lt");
        sale.addProperty("install_type", offer.free ? "FREE" : "PAID");
        if (!offer.free) {
            sale.addProperty("inapp_product_id", "offer." + offer.id);
        }
        final JsonArray sales = new JsonArray();
        sales.add(sale);
        final JsonObject json = wrap("info", info);
        json.add("sale_options", sales);
        return json;
    }

    /**
     * The file server: an offer's pack or the APK (its bytes made from its name, as long as the catalogue says), or an
     * offer's icon or banner (a plain square or strip in a colour of its own).
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String name = path.substring("/files/".length());
        final Matcher image = IMAGE.matcher(path);
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (APK_FILE.equals(name)) {
            bytes = content(name, APK_SIZE);
            type = "application/vnd.android.package-archive";
        } else if (image.matches() && byId(Long.parseLong(image.group(2))) != null) {
            final boolean icon = "icons".equals(image.group(1));
            final BufferedImage picture = new BufferedImage(icon ? 48 : 320, icon ? 48 : 120, BufferedImage.TYPE_INT_RGB);
            final int colour = (int) (Long.parseLong(image.group(2)) * 2654435761L) & 0xffffff;
            for (int x = 0; x < picture.getWidth(); x++) {
                for (int y = 0; y < picture.getHeight(); y++) {
                    picture.setRGB(x, y, colour);
                }
            }
            final ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            bytes = png.toByteArray();
            type = "image/png";
        }
        Offer pack = null;
        for (Offer offer : offers) {
            if (offer.file.equals(name)) {
                pack = offer;
            }
        }
        if (bytes == null && pack == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        final long length = bytes != null ? bytes.length : pack.size;
        exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            } else {
                final byte[] chunk = content(name, 65536);
                for (long sent = 0; sent < length; sent += chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, length - sent));
                }
            }
        }
    }

    /** The bytes of a served file: its name's hash stepped along, so each file has its own content. */
    private static byte[] content(String name, int size) {
        final byte[] bytes = new byte[size];
        int value = name.hashCode();
        for (int i = 0; i < size; i++) {
            value = value * 1103515245 + 12345;
            bytes[i] = (byte) (value >>> 16);
        }
        return bytes;
    }

    private Country countryOf(InetAddress address) {
        final String ip = address.getHostAddress();
        for (Country country : countries) {
            if (ip.startsWith(country.ipPrefix)) {
                return country;
            }
        }
        return home;
    }

    private Country byAlpha3(String alpha3) {
        for (Country country : countries) {
            if (country.alpha3.equals(alpha3)) {
                return country;
            }
        }
        return null;
    }

    private Offer byId(long id) {
        for (Offer offer : offers) {
            if (offer.id == id) {
                return offer;
            }
        }
        return null;
    }

    private static boolean sells(Offer offer, long country) {
        for (long code : offer.countries) {
            if (code == country) {
                return true;
            }
        }
        return false;
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static JsonObject wrap(String name, JsonElement value) {
        final JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    public static JsonObject error(String message) {
        final JsonObject object = new JsonObject();
        object.addProperty("error", message);
        return object;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        final String text = RemoteConfigServer.read(exchange).trim();
        if (!text.startsWith("{")) {
            return null;
        }
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** The legal documents the web views open (no session needed): a short page naming the document. */
    private static void sendPage(HttpExchange exchange, String document) throws IOException {
        final String title = "terms".equals(document) ? "Terms and conditions"
                : "privacy".equals(document) ? "Privacy policy" : "Legal notices";
        final byte[] bytes = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        final byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
