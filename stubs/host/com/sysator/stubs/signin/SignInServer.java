// Stand-in for the operator's sign-in server (OpenID Connect, as DefaultAccountAuthService talks to it): the sign-in and
// sign-out pages at moca_meo_drive_sdb_base_address, the token and userinfo endpoints at moca_meo_drive_idg_base_address.
// Two loopback HTTP servers holding their own accounts: the sign-in page issues a one-time code for the account whose
// login and password are posted to it, the token endpoint exchanges the code for tokens, userinfo answers from them, and
// signing out ends the tokens.
package com.sysator.stubs.signin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.stubs.helpcentre.HelpCentreServer;
import com.sysator.stubs.remoteconfig.RemoteConfigServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Paths served. Pages (sdb): GET oic?state&client_id&scope&response_type=code&redirect_uri (the sign-in form), POST oic
 * with the same query and the form's login and password (302 to redirect_uri?code&state), GET
 * oic/signout?id_token_hint&post_logout_redirect_uri (302 to post_logout_redirect_uri). Endpoints (idg): POST
 * connect/oauth2/token_endpoint/access_token (form grant_type=authorization_code, code, redirect_uri, client_id,
 * client_secret), GET connect/oic/userinfo (Authorization: Bearer).
 */
public final class SignInServer {

    private static final class Account {
        final String login;
        final String password;
        final String name;
        final String email;

        Account(String login, String password, String name, String email) {
            this.login = login;
            this.password = password;
            this.name = name;
            this.email = email;
        }
    }

    /** What a code or a token was issued for. */
    private static final class Grant {
        final Account account;
        final String clientId;
        final String redirectUri;

        Grant(Account account, String clientId, String redirectUri) {
            this.account = account;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    /** id_token → access token, for signing out. */
    private final Map<String, String> idTokens = new HashMap<>();
    private final String clientId;
    private final HttpServer pages;
    private final HttpServer endpoints;

    private SignInServer(InetSocketAddress idg, InetSocketAddress sdb, String clientId) throws IOException {
        this.clientId = clientId;
        accounts.put("ana", new Account("ana", "ana-pass", "Ana Sousa", "ana.sousa@example.org"));
        accounts.put("rui", new Account("rui", "rui-pass", "Rui Costa", "rui.costa@example.org"));
        endpoints = BackendServer.serve(idg, "/", this::handleEndpoint);
        pages = BackendServer.serve(sdb, "/", this::handlePage);
    }

    /**
     * idgBaseUrl: moca_meo_drive_idg_base_address; sdbBaseUrl: moca_meo_drive_sdb_base_address; clientId:
     * moca_meo_drive_client_id_android, the only client served. Only 127.0.0.1 is accepted.
     */
    public static SignInServer start(String idgBaseUrl, String sdbBaseUrl, String clientId) throws IOException {
        final SignInServer server = new SignInServer(BackendServer.loopback(idgBaseUrl), BackendServer.loopback(sdbBaseUrl), clientId);
        server.endpoints.start();
        server.pages.start();
        return server;
    }

    public void stop() {
        pages.stop(0);
        endpoints.stop(0);
    }

    private synchronized void handlePage(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> query = HelpCentreServer.query(exchange.getRequestURI().getRawQuery());
        if ("/oic".equals(path) && ("GET".equals(method) || "POST".equals(method))) {
            final String redirectUri = query.get("redirect_uri");
            if (!clientId.equals(query.get("client_id")) || !"code".equals(query.get("response_type")) || redirectUri == null) {
                sendPage(exchange, 400, "Sign in", "<p>Unknown client or request.</p>");
                return;
            }
            final Map<String, String> form = "POST".equals(method) ? HelpCentreServer.query(RemoteConfigServer.read(exchange)) : new HashMap<>();
            final Account account = accounts.get(form.get("login"));
            if (account == null || !account.password.equals(form.get("password"))) {
                sendPage(exchange, 200, "Sign in", ("POST".equals(method) ? "<p>Wrong login or password.</p>" : "")
                        + "<form method=\"post\"><input name=\"login\"><input name=\"password\" type=\"password\">"
                        + "<button type=\"submit\">Sign in</button></form>");
                return;
            }
            final String code = UUID.randomUUID().toString();
            codes.put(code, new Grant(account, clientId, redirectUri));
            String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + encode(code);
            if (query.containsKey("state")) {
                location += "&state=" + encode(query.get("state"));
            }
            redirect(exchange, location);
        } else if ("/oic/signout".equals(path) && "GET".equals(method)) {
            final String accessToken = idTokens.remove(query.getOrDefault("id_token_hint", ""));
            if (accessToken != null) {
                accessTokens.remove(accessToken);
            }
            final String back = query.get("post_logout_redirect_uri");
            if (back == null) {
                sendPage(exchange, 200, "Signed out", "<p>You are signed out.</p>");
            } else {
                // Any post_logout_redirect_uri is followed as given, and no state is passed back,
                // whereas OpenID Connect RP-initiated logout only redirects to URIs registered for
                // the client and returns the state parameter when one was sent.
                redirect(exchange, back);
            }
        } else {
            sendPage(exchange, 404, "Not found", "");
        }
    }

    private synchronized void handleEndpoint(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        if ("POST".equals(method) && "/connect/oauth2/token_endpoint/access_token".equals(path)) {
            final Map<String, String> form = HelpCentreServer.query(RemoteConfigServer.read(exchange));
            // a code is good once, for the client and the redirect it was issued to
            final Grant grant = codes.remove(form.getOrDefault("code", ""));
            // Only the presence of client_secret is checked here, never its value, whereas an
            // OAuth token endpoint authenticates a confidential client by checking its secret.
            if (!"authorization_code".equals(form.get("grant_type")) || form.get("client_secret") == null
                    || grant == null || !grant.clientId.equals(form.get("client_id"))
                    || !grant.redirectUri.equals(form.get("redirect_uri"))) {
                BackendServer.send(exchange, 400, error("invalid_grant"));
                return;
            }
            final String accessToken = UUID.randomUUID().toString();
            final String idToken = UUID.randomUUID().toString();
            accessTokens.put(accessToken, grant);
            idTokens.put(idToken, accessToken);
            final JsonObject token = new JsonObject();
            token.addProperty("access_token", accessToken);
            token.addProperty("token_type", "Bearer");
            // expires_in is reported but never enforced, so an access token stays valid until
            // sign-out or until the server stops, whereas an OAuth server rejects a token once its
            // lifetime has passed.
            token.addProperty("expires_in", 3600);
            // The id token is a random UUID that only serves as the key for signing out and
            // carries no claims, whereas OpenID Connect defines the id_token as a signed JWT that
            // holds the user's identity.
            token.addProperty("id_token", idToken);
            BackendServer.send(exchange, 200, token);
        } else if ("GET".equals(method) && "/connect/oic/userinfo".equals(path)) {
            final String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            final Grant grant = authorization == null || !authorization.startsWith("Bearer ") ? null
                    : accessTokens.get(authorization.substring("Bearer ".length()));
            if (grant == null) {
                BackendServer.send(exchange, 401, error("invalid_token"));
                return;
            }
            final JsonObject info = new JsonObject();
            info.addProperty("sub", grant.account.login);
            info.addProperty("name", grant.account.name);
            info.addProperty("email", grant.account.email);
            BackendServer.send(exchange, 200, info);
        } else {
            BackendServer.send(exchange, 404, error("not_found"));
        }
    }

    private static JsonObject error(String code) {
        final JsonObject object = new JsonObject();
        object.addProperty("error", code);
        return object;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private static void sendPage(HttpExchange exchange, int status, String title, String body) throws IOException {
        final byte[] bytes = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
