package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

/** Provides service-related objects. */
public final class ServiceModule4 {

  /**
   * Provides an instance.
   *
   * @param poiUpdateManager the POI updater
   * @param poiWeighter the POI weighter
   * @param locationFilter the location filter
   * @param poiStateStore the POI state store
   * @param poiDispatcher the POI event dispatcher
   * @param timestampSource the timestamp source
   * @return a POI tracker
   */
  @Singleton
  public final PoiTracker providePoiTracker(
      PoiUpdateManager poiUpdateManager,
      PoiWeighter poiWeighter,
      LocationFilter locationFilter,
      PoiStateStore poiStateStore,
      ListenerRegistry2 poiDispatcher,
      TimestampSource timestampSource) {
    return new PoiLocationManager(
        poiUpdateManager,
        poiWeighter,
        locationFilter,
        poiStateStore,
        poiDispatcher,
        timestampSource);
  }
}
