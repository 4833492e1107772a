package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A class responsible for determining the weight of the geofences a location is within, given the location and its accuracy
 */
@Singleton
public final class PoiWeighter {
    @Inject
    public PoiWeighter() { }

    /**
     * Generates a map of weights for POIs associated with a given location.
     * 16 points on the location's accuracy circle and its center (counted 4 times) are tested
     * against each POI polygon; the weight is the number of hits divided by 20.
     *
     * @param location The center point of the circle representing location and accuracy
     * @param pois The list of POIs (Points of Interest) to be weighted.
     * @return A map where keys are POIs and values are their corresponding weights.
     */
    public static Map<Poi, Float> computeWeights(Location location, List<Poi> pois) {
        Map<Poi, Float> weights = new HashMap<>();

        double radius =  (location.getAccuracy() / 1000f) * 0.0090437173295711;

        int N = 16;
        // step by increment to step through angles by step
        double increment = (2 * Math.PI) / N; // 2 pi is 360 degrees

        double centerX = location.getLatitude();
        double centerY = location.getLongitude();

        for(Poi poi : pois) {
            if(poi.getPolygon() != null) {
                int goodCount = 0;
                for (int i = 0; i < N; i++) {
                    // Need to search in radius of uncertainty
                    // X = rcos (theta)
                    // Y = rsin(theta)

                    double theta = i * increment;
                    double x = radius * Math.cos(theta);
                    double y = radius * Math.sin(theta);

                    double searchLat = centerX + x;
                    double searchLng = centerY + y;

                    if(poi.getPolygon().contains(new Point(searchLat, searchLng))) {
                        goodCount++;
                    }
                }

                // the center of the location gets more weight
                if (poi.getPolygon().contains(new Point(location.getLatitude(), location.getLongitude()))) {
                    goodCount += 4;
                }

                if (goodCount != 0) {
                    weights.put(poi, (float) goodCount / 20 );
                }
            }
        }

        return weights;
    }
}
