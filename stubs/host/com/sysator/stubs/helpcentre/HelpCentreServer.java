// Stand-in for the Zendesk help centre server the Support SDK 1.x talks to: a loopback HTTP server holding its
// own categories, sections and articles, handing out anonymous tokens and keeping uploads and requests in memory.
package com.sysator.stubs.helpcentre;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sysator.stubs.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths served (as the SDK stand-in in stubs/java asks for them):
 * GET api/mobile/sdk/settings/{appId}.json, POST access/sdk/anonymous (and access/sdk/jwt, refused: the account is
 * anonymous), GET hc/api/mobile/{locale}/article_tree.json, GET api/v2/help_center/{locale}/articles/{id}.json,
 * GET api/v2/help_center/articles/search.json, POST api/mobile/uploads.json, POST api/mobile/requests.json.
 * Uploads and requests need the Bearer token that access/sdk/anonymous gave.
 */
public final class HelpCentreServer {

    private static final Gson GSON = new Gson();
    private static final Pattern SETTINGS = Pattern.compile("/api/mobile/sdk/settings/([^/]+)\\.json");
    private static final Pattern TREE = Pattern.compile("/hc/api/mobile/[^/]+/article_tree\\.json");
    private static final Pattern ARTICLE = Pattern.compile("/api/v2/help_center/[^/]+/articles/(\\d+)\\.json");

    private static final class Node {
        final long id;
        final long parentId;
        final String name;
        final String body;
        final List<String> labels;

        Node(long id, long parentId, String name, String body, String... labels) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.body = body;
            this.labels = Arrays.asList(labels);
        }
    }

    private final List<Node> categories = Arrays.asList(
            new Node(200, 0, "Using the app", null),
            new Node(201, 0, "Your account", null));
    private final List<Node> sections = Arrays.asList(
            new Node(300, 200, "Getting started", null),
            new Node(301, 200, "Maps and routes", null),
            new Node(302, 201, "Purchases", null));
    private final List<Node> articles = Arrays.asList(
            new Node(400, 300, "Finding your position", "<p>Allow the app to use your location, then tap the compass"
                    + " button to centre the map on you.</p>", "gps"),
            new Node(401, 301, "Planning a route", "<p>Search for a place, tap it and choose <b>Drive</b>. To find"
                    + " your position first, see <a href=\"/hc/en-us/articles/400-finding-your-position\">this"
                    + " article</a>.</p>", "route"),
            new Node(402, 301, "Downloading maps", "<p>Open the map list and pick a region. Maps download over"
                    + " Wi-Fi and work offline.</p>", "maps", "offline"),
            new Node(403, 302, "Restoring a purchase", "<p>Sign in with the account you bought with; purchases are"
                    + " restored when the map list opens.</p>", "purchase"));

    private final String appId;
    private final String clientId;
    private final HttpServer server;
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    private final Map<String, Map<String, Object>> uploads = new LinkedHashMap<>();
    private final List<Map<String, Object>> requests = new ArrayList<>();

    private HelpCentreServer(InetSocketAddress address, String appId, String clientId) throws IOException {
        this.appId = appId;
        this.clientId = clientId;
        server = HttpServer.create(address, 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, error(String.valueOf(e.getMessage())));
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(2));
    }

    /**
     * Listens at the base URL the app's settings name (moca_zendesk_url), for the account the settings name
     * (moca_zendesk_app_id, moca_zendesk_client_id). Only 127.0.0.1 is accepted.
     */
    public static HelpCentreServer start(String baseUrl, String appId, String clientId) throws IOException {
        final HelpCentreServer helpCentre = new HelpCentreServer(BackendServer.loopback(baseUrl), appId, clientId);
        helpCentre.server.start();
        return helpCentre;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The requests created so far, each as the JSON object the client sent plus its id and requester.
     */
    public synchronized List<Map<String, Object>> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Matcher matcher;
        if ("GET".equals(method) && (matcher = SETTINGS.matcher(path)).matches()) {
            if (!appId.equals(matcher.group(1))) {
                send(exchange, 404, error("no such application: " + matcher.group(1)));
                return;
            }
            // The answer is fixed whatever the application: anonymous authentication, help centre
            // enabled, locale en-us. The real settings endpoint instead gives back the settings
            // the account has configured for that app.
            send(exchange, 200, map("sdk", map("authentication", "anonymous", "help_center", map("enabled", true, "locale", "en-us"))));
        } else if ("POST".equals(method) && path.startsWith("/access/sdk/")) {
            if (!clientId.equals(exchange.getRequestHeaders().getFirst("Client-Identifier"))) {
                send(exchange, 401, error("unknown client"));
            } else if (!path.equals("/access/sdk/anonymous")) {
                send(exchange, 403, error("this account signs users in anonymously"));
            } else {
                final JsonElement user = body(exchange).getAsJsonObject().get("user");
                final String token = UUID.randomUUID().toString();
                final Map<String, Object> stored = user == null ? new HashMap<>() : GSON.fromJson(user, Map.class);
                stored.put("id", (long) users.size() + 1000);
                users.put(token, stored);
                send(exchange, 201, map("authentication", map("access_token", token, "id", stored.get("id"))));
            }
        } else if ("GET".equals(method) && TREE.matcher(path).matches()) {
            send(exchange, 200, map("categories", tree(ids(query.get("category_ids")), query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 100)));
        } else if ("GET".equals(method) && (matcher = ARTICLE.matcher(path)).matches()) {
            final Node article = find(articles, Long.parseLong(matcher.group(1)));
            send(exchange, article == null ? 404 : 200, article == null ? error("no such article") : map("article", article(article)));
        } else if ("GET".equals(method) && path.equals("/api/v2/help_center/articles/search.json")) {
            search(exchange, query);
        } else if ("POST".equals(method) && path.equals("/api/mobile/uploads.json")) {
            final Map<String, Object> user = user(exchange);
            if (user != null) {
                final byte[] bytes = bytes(exchange.getRequestBody());
                final String token = UUID.randomUUID().toString();
                uploads.put(token, map("token", token, "file_name", query.get("filename"), "size", bytes.length,
                        "content_type", exchange.getRequestHeaders().getFirst("Content-Type"), "content", new String(bytes, StandardCharsets.UTF_8)));
                send(exchange, 201, map("upload", map("token", token)));
            }
        } else if ("POST".equals(method) && path.equals("/api/mobile/requests.json")) {
            final Map<String, Object> user = user(exchange);
            if (user != null) {
                createRequest(exchange, user);
            }
        } else {
            send(exchange, 404, error("not found: " + method + " " + path));
        }
    }

    private void search(HttpExchange exchange, Map<String, String> query) throws IOException {
        final String text = query.get("query");
        if (text == null || text.trim().isEmpty()) {
            send(exchange, 400, error("query is required"));
            return;
        }
        final List<Long> categoryIds = ids(query.get("category"));
        final List<Long> sectionIds = ids(query.get("section"));
        final List<String> labels = query.containsKey("label_names") ? Arrays.asList(query.get("label_names").split(",")) : null;
        final List<Object> results = new ArrayList<>();
        final Map<Long, Object> sectionsFound = new LinkedHashMap<>();
        for (Node article : articles) {
            final Node section = find(sections, article.parentId);
            // Unlike the real help centre search, which ranks matches by relevance and pages them,
            // an article here matches only if every query word occurs, case-insensitively, as a
            // substring of its title or its body with the HTML tags removed. The results come
            // unranked in the order of the articles list, all in one response with no pages.
            if ((categoryIds.isEmpty() || categoryIds.contains(section.parentId))
                    && (sectionIds.isEmpty() || sectionIds.contains(section.id))
                    && (labels == null || !Collections.disjoint(labels, article.labels))
                    && containsWords(article.name + " " + article.body.replaceAll("<[^>]*>", " "), text)) {
                results.add(article(article));
                sectionsFound.put(section.id, map("id", section.id, "name", section.name, "category_id", section.parentId));
            }
        }
        send(exchange, 200, map("results", results, "sections", new ArrayList<>(sectionsFound.values()), "count", results.size()));
    }

    private void createRequest(HttpExchange exchange, Map<String, Object> user) throws IOException {
        final JsonElement request = body(exchange).getAsJsonObject().get("request");
        if (request == null || !request.isJsonObject() || !request.getAsJsonObject().has("description")) {
            send(exchange, 422, error("a request needs a description"));
            return;
        }
        final Map<String, Object> stored = GSON.fromJson(request, Map.class);
        final Object attachments = stored.get("attachments");
        if (attachments instanceof List) {
            for (Object token : (List<?>) attachments) {
                if (!uploads.containsKey(String.valueOf(token))) {
                    send(exchange, 422, error("unknown upload token: " + token));
                    return;
                }
            }
        }
        stored.put("id", (long) requests.size() + 1);
        stored.put("requester_id", user.get("id"));
        stored.put("status", "new");
        requests.add(stored);
        send(exchange, 201, map("request", stored));
    }

    /**
     * The categories asked for (all when none are named), each with its sections and their first articles.
     */
    private List<Object> tree(List<Long> categoryIds, int limit) {
        final List<Object> tree = new ArrayList<>();
        for (Node category : categories) {
            if (!categoryIds.isEmpty() && !categoryIds.contains(category.id)) {
                continue;
            }
            final List<Object> sectionList = new ArrayList<>();
            for (Node section : children(sections, category.id)) {
                final List<Object> articleList = new ArrayList<>();
                for (Node article : children(articles, section.id)) {
                    if (articleList.size() < limit) {
                        articleList.add(map("id", article.id, "name", article.name, "section_id", section.id));
                    }
                }
                sectionList.add(map("id", section.id, "name", section.name, "category_id", category.id,
                        "article_count", children(articles, section.id).size(), "articles", articleList));
            }
            tree.add(map("id", category.id, "name", category.name, "section_count", sectionList.size(), "sections", sectionList));
        }
        return tree;
    }

    private static Map<String, Object> article(Node article) {
        return map("id", article.id, "title", article.name, "body", article.body, "section_id", article.parentId,
                "locale", "en-us", "label_names", article.labels, "html_url", "/hc/en-us/articles/" + article.id);
    }

    private static boolean containsWords(String text, String query) {
        final String haystack = text.toLowerCase(Locale.US);
        for (String word : query.toLowerCase(Locale.US).trim().split("\\s+")) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private Map<String, Object> user(HttpExchange exchange) throws IOException {
        final String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        final Map<String, Object> user = authorization == null ? null : users.get(authorization.replaceFirst("^Bearer ", ""));
        if (user == null) {
            send(exchange, 401, error("sign in first"));
        }
        return user;
    }

    private static Node find(List<Node> nodes, long id) {
        for (Node node : nodes) {
            if (node.id == id) {
                return node;
            }
        }
        return null;
    }

    private static List<Node> children(List<Node> nodes, long parentId) {
        final List<Node> children = new ArrayList<>();
        for (Node node : nodes) {
            if (node.parentId == parentId) {
                children.add(node);
            }
        }
        return children;
    }

    private static List<Long> ids(String commaSeparated) {
        final List<Long> ids = new ArrayList<>();
        if (commaSeparated != null && !commaSeparated.isEmpty()) {
            for (String id : commaSeparated.split(",")) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    public static Map<String, String> query(String rawQuery) throws IOException {
        final Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                final int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        final Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> error(String description) {
        return map("error", description);
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        final JsonElement body = new JsonParser().parse(new String(bytes(exchange.getRequestBody()), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body : new JsonObject();
    }

    private static byte[] bytes(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, Object json) throws IOException {
        BackendServer.send(exchange, status, GSON.toJsonTree(json));
    }
}
