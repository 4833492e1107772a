/*
 * Supplies, as single-value results, the connector name for a place source and the discover search
 * configuration for a location.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.search.DiscoverSearchConfig;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;

import rx.Single;

public interface ConnectorProvider {

    Single<String> getConnectorName(PlaceSource source);

    Single<DiscoverSearchConfig> getDiscoverConfig(GeoPoint geoPoint);
}
