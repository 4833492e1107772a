/*
 * Declares the account contract that DefaultAccountManager implements: activation and device-info
 * sync, stored credentials and activation code, lookups of country, regions and user info, and
 * factories for authenticated HTTP clients.
 */
package com.sysator.common.services.account;

import com.sysator.common.services.client.AuthenticatedJsonApi;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.RxClientV1;
import com.sysator.common.services.store.item.ProductKey;
import com.sysator.common.services.store.item.StoreItem;

import org.json.JSONObject;

import rx.Single;

/**
 * Account and session operations for the device. Calls returning Single are lazy and run nothing until
 * subscribed.
 */
public interface AccountManager2 {
    AuthenticatedJsonApi createRequest(ClientFactory apiConfig);

    String getImageUrl(String relativePath);

    Single<Void> activate();

    Single<JSONObject> fetchUserInfo(long accountId);

    Single<StoreItem> getRegions(ProductKey countryKey);

    void setCredentials(UserCredentials credentials);

    /**
     * In DefaultAccountManager this wraps createRequest's authenticated client in an RxClientV2,
     * and every request that class sends goes through it.
     */
    @Deprecated
    RxClientV1 createLegacyService(ClientFactory apiConfig);

    Single<Void> activateAndRegister();

    String getActivationCode();

    void clearActivationCode();

    Single<ProductKey> getCountry();

    boolean hasPushToken();

    JSONObject getDeviceInfo();

    String getUid();

}
