/*
 * Receives location callbacks as a single LocationListener and fans each one out by posting one
 * task per registered listener to the handler named "main". createItem hands ListenerRegistry this
 * object as its item. A location update is also stored with the current time in the LocationHolder
 * kept in the sensor registry under LOCATION, before any task is posted. Status and provider
 * events carry their arguments through unchanged and update no stored state.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;

import com.fenronor.jedai.core.sensors.SensorType;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class LocationDispatcher extends ListenerRegistry<LocationListener> implements LocationListener {
    /**
     * Kept so createItem can return the dispatcher itself as the LocationListener item.
     */
    private final LocationListener callback = this;

    @Inject
    public LocationDispatcher(SensorRegistry sensors, @Named("main") Handler handler) {
        super(sensors, handler);
    }

    @Override
    public final LocationListener createItem() {
        return callback;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The cast requires the LOCATION entry to be a LocationHolder; the holder is updated
        // before the loop, so listeners running later read the new location and time.
        LocationHolder locationHolder = ((LocationHolder) context.sensors.get(SensorType.LOCATION));
        locationHolder.timeMillis = System.currentTimeMillis();
        locationHolder.location = location;

        // Each listener is called later on the handler's Looper thread, not inside this callback.
        for(final LocationListener listener : listeners){
            handler.post(
                    new LocationChangedTask(
                            this,
                            listener,
                            location
                    )
            );
        }
    }

    @Override
    public final void onStatusChanged(final String provider, final int status, final  Bundle extras) {
        for(final LocationListener listener : listeners){
            handler.post(
                    new StatusChangedTask(
                            this,
                            listener,
                            provider,
                            status,
                            extras
                    )
            );
        }
    }

    @Override
    public final void onProviderEnabled(final String provider) {
        for(final LocationListener listener : listeners){
            handler.post(
                    new ProviderEnabledNotifier(
                            this,
                            listener,
                            provider
                    )
            );
        }
    }

    /**
     * Enable and disable events use separate notifier tasks but the same one-task-per-listener
     * posting.
     */
    @Override
    public final void onProviderDisabled(final String provider) {
        for(final LocationListener listener : listeners){
            handler.post(
                    new ProviderDisabledNotifier(
                            this,
                            listener,
                            provider
                    )
            );
        }
    }
}
