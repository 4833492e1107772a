/*
 * Builds a set of country codes from a JSON array of strings held in a string resource, but only
 * when a boolean resource flag is on. The constructor stores its five collaborators and fills the
 * set once. The set stays empty when the flag is off or when parsing fails before any element is
 * read.
 */
package com.sysator.common.services.search2;

import android.util.Log;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.config.ResourceReader;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class CountryMapSearchService implements SearchSource {

  private static final String TAG = "b";

  /**
   * Filled only in the constructor, and duplicates collapse, so a resource array of ["FI","FI"]
   * yields one entry.
   */
  private final Set<String> countrySearchCodes = new HashSet<>();
  private final NavigationObserver mapDataProvider;
  private final ConnectivityMonitor appSettings;
  private final ClientFactory networkService;
  private final LocationController featureFlags;
  private final ResourceReader resourceProvider;

  public CountryMapSearchService(final NavigationObserver mapDataProvider,
                                 final LocationController featureFlags,
                                 final ConnectivityMonitor appSettings,
                                 final ClientFactory networkService,
                                 final ResourceReader resourceProvider) {
    this.mapDataProvider = mapDataProvider;
    this.appSettings = appSettings;
    this.networkService = networkService;
    this.featureFlags = featureFlags;
    this.resourceProvider = resourceProvider;

    // With the flag off, the constructor returns here after the collaborators are stored, and the
    // code set stays empty.
    if (!resourceProvider.getBoolean(R.bool.moca_sentraali_enabled)) {
      return;
    }

    try {
      // The whole array is parsed before the loop, so malformed JSON fails here and adds nothing.
      final JSONArray countriesArray = new JSONArray(resourceProvider.getString(R.string.moca_sentraali_country_map_search));
      for (int i = 0; i < countriesArray.length(); i++) {
        countrySearchCodes.add(countriesArray.getString(i));
      }
    } catch (Exception e) {
      Log.e(TAG, "error parsing search map", e);
    }
  }
}
