/*
 * Loads search settings at construction. When the moca_mediatel_enabled flag is set, it reads a
 * JSON array of country strings from a string resource into searchMapCountries. It also parses the
 * categories_mapping.json asset into categoryMapping. Each instance gets its own random session
 * id.
 */
package com.sysator.common.services.place;

import android.util.Log;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.config.ResourceReader;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryMapper implements SearchResultMarker {
    private static final String TAG = "c";
    private final Set<String> searchMapCountries = new HashSet();
    private final String sessionId = UUID.randomUUID().toString();
    private final NavigationObserver apiClient;
    private final ConnectivityMonitor services;
    private final ClientFactory preferences;
    private final LocationController mapInfo;
    private final ResourceReader settings;
    private final DeviceIdSource contentSource;
    private JSONObject categoryMapping;

    public CategoryMapper(NavigationObserver apiClient, LocationController mapInfo, ConnectivityMonitor services, ClientFactory preferences, ResourceReader settings, DeviceIdSource contentSource) {
        this.apiClient = apiClient;
        this.services = services;
        this.preferences = preferences;
        this.mapInfo = mapInfo;
        this.settings = settings;
        this.contentSource = contentSource;
        // With the flag off, searchMapCountries stays empty and categoryMapping stays null.
        if (!settings.getBoolean(R.bool.moca_mediatel_enabled)) return;

        try {
            JSONArray json = new JSONArray(settings.getString(R.string.moca_mediatel_country_map_search));

            // If parsing fails partway, the countries added before the failure are kept and the
            // error is only logged.
            for(int i = 0; i < json.length(); ++i) {
                this.searchMapCountries.add(json.getString(i));
            }
        } catch (Exception e) {
            Log.e(TAG, "error parsing search map", e);
        }

        try {
            InputStream is = App2.getContext().getAssets().open("categories_mapping.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded with the platform default charset.
            String mappingStr = new String(buffer);
            this.categoryMapping = new JSONObject(mappingStr);
        } catch (Exception e) {
            Log.e(TAG, "cannot open mapping file", e);
            // Any failure while opening or parsing the asset leaves an empty mapping rather than
            // null.
            this.categoryMapping = new JSONObject();
        }

    }
}
