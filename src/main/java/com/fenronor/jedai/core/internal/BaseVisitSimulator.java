/*
 * Simulates visits: configure() turns a SimulatedVisitConfig into a Location, asks the PoiTracker
 * for the matching Poi, and passes the visit to every registered VisitCallback with the simulated
 * flag set to true. start() and setInterval() hand this object to the shared JobScheduler3,
 * immediately or after the interval. Callbacks are kept in one set that is used by addCallback,
 * removeCallback and notifyListeners. The provider status callbacks are empty, so provider changes
 * have no effect here.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.os.Bundle;

import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

import java.util.HashSet;
import java.util.Set;

abstract class BaseVisitSimulator implements LocationVisitListener
{
    /**
     * A HashSet, so adding the same callback twice still gives one notification per visit, and the
     * order of notification is not defined. Adding or removing a callback from inside onVisit
     * makes the loop in notifyListeners throw ConcurrentModificationException.
     */
    private Set<VisitCallback> listeners = new HashSet<>(2);
    private final JobScheduler3 scheduler;
    protected final PoiTracker locator;

    public BaseVisitSimulator(JobScheduler3 jobScheduler3, PoiTracker tracker)
    {
        this.scheduler = jobScheduler3;
        this.locator = tracker;
    }

    protected final void notifyListeners(long startTime, long endTime, int timezoneOffset, Poi poi, JedAILocation location, boolean simulated, String netCountry, String simCountry) {
        for (VisitCallback callback : this.listeners) {
            callback.onVisit(startTime, endTime, timezoneOffset, poi, location, simulated, netCountry, simCountry);
        }
    }

    @Override
    public void setInterval(long interval) {
        this.scheduler.enqueueDelayed(this, interval);
    }

    @Override
    public void start() {
        this.scheduler.enqueue(this);
    }

    @Override
    public void addCallback(VisitCallback callback) {
        this.listeners.add(callback);
    }

    @Override
    public void removeCallback(VisitCallback callback) {
        this.listeners.remove(callback);
    }

    @Override
    public void onProviderDisabled(String provider) {}
    @Override
    public void onProviderEnabled(String provider) {}
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void configure(SimulatedVisitConfig.Builder builder)
    {
        SimulatedVisitConfig config = builder.build();
        // The empty provider name is fine because this Location only carries latitude, longitude
        // and accuracy into toPoi.
        Location location = new Location("");
        location.setLatitude(config.getLatitude());
        location.setLongitude(config.getLongitude());
        location.setAccuracy(config.getAccuracy());
        Poi poi = this.locator.toPoi(location);

        // A missing start or end date becomes 0L instead of failing; for example, a config with no
        // end date reports endTime 0.
        long startTime = config.getStartDate() != null ? config.getStartDate().getTime() : 0L;
        long endTime = config.getEndDate() != null ? config.getEndDate().getTime() : 0L;

        int timezoneOffset = config.getTimezoneOffset();
        // Only the coordinates are copied into the JedAILocation; it gets the fixed values 100 and
        // 0.0, not the configured accuracy.
        JedAILocation location2 = new JedAILocation(new Point(location.getLatitude(), location.getLongitude()), 100, 0.0);
        this.notifyListeners(startTime, endTime, timezoneOffset, poi, location2, true, config.getNetCountry(), config.getSimCountry());
    }

}
