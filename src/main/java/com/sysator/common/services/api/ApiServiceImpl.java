/*
 * Turns each ApiService call into a named entry of a service index fetched from the backend,
 * expanded as a URI template and resolved against the base URL. Each public method picks the link
 * name and fills a variable map, then hands both to link, which fetches or reuses the index. The
 * index sits in one volatile field shared by all calls, and nothing is sent until the returned
 * Single is subscribed.
 */
package com.sysator.common.services.api;

import com.damnhandy.uri.template.UriTemplate;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.store.item.ProductKey;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import okhttp3.HttpUrl;

import org.json.JSONObject;

import rx.Single;

/**
 * Reads the backend's service index (GET {@code <base>/applications/<uid>}, answering
 * {@code {"links":{name:uri template}}}) once, then expands the named link of each call. Relative
 * links are taken against the base URL.
 */
public class ApiServiceImpl implements ApiService {

    private final ClientFactory clientFactory;
    private final String baseUrl;
    private final String uid;
    private final String tenant;
    /**
     * Null until a fetch succeeds; it is read when link builds its Single, not at subscription, so
     * calls made while a first fetch is still running each fetch the index themselves.
     */
    private volatile JSONObject links;

    public ApiServiceImpl(ClientFactory clientFactory, String baseUrl, String uid, String debugTenant) {
        this.clientFactory = clientFactory;
        this.baseUrl = baseUrl;
        this.uid = uid;
        this.tenant = debugTenant;
    }

    @Override
    public Single<String> signIn() {
        return link("sign_in", null);
    }

    @Override
    public Single<String> updateSession() {
        return link("session", null);
    }

    @Override
    public Single<String> getPurchases(long accountId) {
        return link("purchases", vars("account", accountId));
    }

    @Override
    public Single<String> getCountryByIp() {
        return link("country", null);
    }

    @Override
    public Single<String> getFirstProductOffers(ProductKey productKey) {
        return link("country_offers", vars("country", productKey.getVersion()));
    }

    @Override
    public Single<String> getCatalog() {
        return link("catalog", null);
    }

    @Override
    public Single<String> getProductOffer(long offerId) {
        return link("offer", vars("id", offerId));
    }

    @Override
    public Single<String> createPurchase() {
        return link("purchase", null);
    }

    @Override
    public Single<String> restorePurchases() {
        return link("restore", null);
    }

    @Override
    public Single<String> getFilesUrl() {
        return link("files", null);
    }

    @Override
    public Single<String> getDiscoverCategories(String locale) {
        return link("discover", vars("locale", locale));
    }

    @Override
    public Single<String> getSupportArticlesStyle() {
        return link("articles_style", null);
    }

    @Override
    public Single<String> getLatestVersion() {
        return link("latest_version", null);
    }

    @Override
    public Single<String> searchPoi(GeoPoint coordinate, int radius, boolean debug) {
        Map<String, Object> vars = vars("lat", coordinate.getLatitude());
        vars.put("lon", coordinate.getLongitude());
        vars.put("radius", radius);
        vars.put("debug", debug);
        return link("ads_pois", vars);
    }

    @Override
    public Single<String> getDetailPoi(String id, boolean debug) {
        Map<String, Object> vars = vars("id", id);
        vars.put("debug", debug);
        return link("ads_poi", vars);
    }

    @Override
    public Single<String> getEventPoiUrl() {
        return link("ads_poi_events", null);
    }

    @Override
    public Single<String> getReports(GeoPoint center, long radius, String category) {
        Map<String, Object> vars = vars("lat", center.getLatitude());
        vars.put("lon", center.getLongitude());
        vars.put("radius", radius);
        // A null category stays undefined, and URI template expansion drops an undefined variable
        // along with its name, so the link asks for every category.
        if (category != null) {
            vars.put("category", category);
        }
        return link("reports", vars);
    }

    @Override
    public Single<String> postReports() {
        return link("report", null);
    }

    @Override
    public Single<String> termsAndConditionsUrl() {
        return link("terms", null);
    }

    @Override
    public Single<String> privacyPolicyUrl() {
        return link("privacy", null);
    }

    @Override
    public Single<String> legalNoticesUrl() {
        return link("legal_notices", null);
    }

    /**
     * Returns a mutable HashMap so callers can add further variables after the first.
     */
    private static Map<String, Object> vars(String name, Object value) {
        Map<String, Object> vars = new HashMap<>();
        vars.put(name, value);
        return vars;
    }

    /**
     * A failed index read is not kept, so the next call asks again.
     */
    private Single<String> link(final String name, final Map<String, Object> vars) {
        // A response without a links object stores null and then fails below as a missing link.
        Single<JSONObject> index = links != null ? Single.just(links) : RxJavaInterop.toV1Single(
                clientFactory.getJsonClient().getJsonAsync(HttpRequestParams.of(indexUrl()).setMethod(HttpClient.HttpMethod.GET)))
                .map(json -> links = json.optJSONObject("links"));
        return index.map(all -> {
            // optString with a null fallback gives null for a missing name, which becomes an error
            // of the returned Single rather than an empty URL.
            String template = all == null ? null : all.optString(name, null);
            if (template == null) {
                throw new IllegalStateException("No link " + name);
            }
            UriTemplate uri = UriTemplate.fromTemplate(template);
            // With no map, expand() leaves every template variable undefined, so each drops out of
            // the result.
            String expanded = vars == null ? uri.expand() : uri.expand(vars);
            // Relative-reference rules apply: with a base path of /api/ the link offers/7 becomes
            // /api/offers/7, with /api it becomes /offers/7, and a link with its own scheme and
            // host replaces the base.
            HttpUrl url = HttpUrl.parse(baseUrl).resolve(expanded);
            if (url == null) {
                throw new IllegalStateException("Bad link " + name);
            }
            return url.toString();
        });
    }

    private String indexUrl() {
        // addPathSegment encodes uid as one segment and replaces a trailing empty segment, so base
        // paths /api and /api/ both give /api/applications/ followed by uid.
        HttpUrl.Builder url = HttpUrl.parse(baseUrl).newBuilder().addPathSegment("applications").addPathSegment(uid);
        // TextUtils.isEmpty treats null and an empty string alike, so either leaves the tenant
        // parameter off the index request.
        if (!TextUtils.isEmpty(tenant)) {
            url.addQueryParameter("tenant", tenant);
        }
        return url.build().toString();
    }
}
