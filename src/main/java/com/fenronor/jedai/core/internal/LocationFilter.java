package com.fenronor.jedai.core.internal;

import android.location.Location;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Lets through the locations that moved: the first one, then each one farther from the last one let
 * through than the larger of their two accuracy radii.
 */
@Singleton
public final class LocationFilter {
    private Location lastSignificant;

    @Inject
    public LocationFilter() {
    }

    public final boolean isSignificantMove(Location location) {
        if (lastSignificant != null) {
            float radius = Math.max(lastSignificant.getAccuracy(), location.getAccuracy());
            if (lastSignificant.distanceTo(location) <= radius) {
                return false;
            }
        }
        lastSignificant = location;
        return true;
    }
}
