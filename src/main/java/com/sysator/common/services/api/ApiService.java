package com.sysator.common.services.api;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.store.item.ProductKey;

import rx.Single;

/**
 * Addresses of the app's backend. Each call gives, once the backend's service index is known, the URL
 * of the one request the caller then builds and sends itself.
 */
public interface ApiService {

    /** Activation: POST of the device info, answers the user and the session. */
    Single<String> signIn();

    /** PUT of the device info of an activated device. */
    Single<String> updateSession();

    /** GET of the licences of the account. */
    Single<String> getPurchases(long accountId);

    /** Anonymous GET of the country of the caller's address. */
    Single<String> getCountryByIp();

    /** GET of the first offers of a country. */
    Single<String> getFirstProductOffers(ProductKey productKey);

    /** GET of the store's catalogue. */
    Single<String> getCatalog();

    /** GET of one offer. */
    Single<String> getProductOffer(long offerId);

    /** POST of one purchase order. */
    Single<String> createPurchase();

    /** PUT of all the store receipts. */
    Single<String> restorePurchases();

    /** POST of licence file names, answers their download info. */
    Single<String> getFilesUrl();

    /** GET of the online search sources and discover categories of a locale. */
    Single<String> getDiscoverCategories(String locale);

    /** GET of the style sheet of the help articles. */
    Single<String> getSupportArticlesStyle();

    /** GET of the latest application version. */
    Single<String> getLatestVersion();

    /** GET of the sponsored places around a point. */
    Single<String> searchPoi(GeoPoint coordinate, int radius, boolean debug);

    /** GET of one sponsored place. */
    Single<String> getDetailPoi(String id, boolean debug);

    /** POST of the sponsored place events. */
    Single<String> getEventPoiUrl();

    /** GET of the community reports around a point, of one category or of all when null. */
    Single<String> getReports(GeoPoint center, long radius, String category);

    /** POST of a community report. */
    Single<String> postReports();

    /** URLs of the legal pages shown in the app (terms and conditions, privacy policy, legal notices). */
    Single<String> termsAndConditionsUrl();

    Single<String> privacyPolicyUrl();

    Single<String> legalNoticesUrl();
}
