/*
 * For click-to-call, click-to-email and click-to-web callbacks on a place result, builds a JSON
 * listing record from the place's identifier and address plus a session id, the device id and OS
 * details.
 */
package com.sysator.common.services.analytics;

import android.os.Build;
import android.text.TextUtils;

import com.sysator.common.services.place.PlaceResult;
import com.sysator.common.services.model.SearchResult;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ListingActionTagger extends BaseTracker {

    private final GoogleAnalyticsService analyticsTracker;
    /**
     * A random UUID fixed when the instance is created, so every record built by one tagger shares
     * it.
     */
    private final String sessionId = UUID.randomUUID().toString();
    private final String deviceId;

    public ListingActionTagger(GoogleAnalyticsService analyticsTracker, String deviceId) {
        this.analyticsTracker = analyticsTracker;
        this.deviceId = deviceId;
    }

    @Override
    public void onClickToCall(SearchResult target) {
        dispatchListingAction("ClickToCall", target);
    }

    @Override
    public void onClickToEmail(SearchResult target) {
        dispatchListingAction("ClickToEmail", target);
    }

    @Override
    public void onClickToWeb(SearchResult target) {
        dispatchListingAction("ClickToWeb", target);
    }

    private void dispatchListingAction(String action, SearchResult target) {
        // Targets that are not PlaceResult, including null since instanceof fails on null, produce
        // no record.
        if (target instanceof PlaceResult) {
            buildListingJson((PlaceResult) target);
        }
    }

    private String buildListingJson(PlaceResult target) {
        // A null or empty address returns null before any JSON is built.
        if (TextUtils.isEmpty(target.getAddress())) {
            return null;
        }

        try {
            final JSONObject json = new JSONObject();
            json.put("ListingID", target.getIdentifier());
            // The CategoryID key is filled from the address, not from a category field.
            json.put("CategoryID", target.getAddress());
            json.put("SessionID", sessionId);
            json.put("DeviceID", deviceId);
            json.put("OS", "Android");
            // OSVersion is the platform's user-visible release string.
            json.put("OSVersion", Build.VERSION.RELEASE);

            return json.toString();
        } catch (JSONException e) {
            // Ignore
        }

        // Reached only when building the JSON threw a JSONException.
        return null;
    }
}
