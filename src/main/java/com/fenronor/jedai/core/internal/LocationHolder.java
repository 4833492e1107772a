/*
 * Holds a mutable Location alongside the fields inherited from TimedRecord.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

public final class LocationHolder extends TimedRecord {
    public Location location;
}
