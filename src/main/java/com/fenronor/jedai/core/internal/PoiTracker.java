/*
 * Declares a start/stop tracker of points of interest that converts a Location to a Poi, lists
 * tracked Pois and manages PoiListener callbacks.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;

import java.util.ArrayList;

public interface PoiTracker {
    void start();

    void stop();

    void reset();

    boolean isRunning();

    Poi toPoi(Location location);

    void addListener(PoiLocationManager.PoiListener poiListener);

    void removeListener(PoiLocationManager.PoiListener poiListener);

    ArrayList<Poi> getPois();
}
