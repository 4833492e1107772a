/*
 * Location provider that can record fixes to a log and report its log directory, its save and read
 * paths, and whether those logs exist.
 */
package com.sysator.common.services.location;

import android.location.Location;

import com.sysator.common.services.location2.LocationProvider2;

public interface LocationLog extends LocationProvider2 {
    void logLocation(Location location);

    boolean hasLogFile();

    String getReadLogPath();

    String getLogDirectory();

    String getSaveLogPath();

    boolean hasReadLog();
}
