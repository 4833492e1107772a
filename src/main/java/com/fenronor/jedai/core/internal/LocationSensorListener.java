/*
 * Declares a component that merges sensor events with location fixes. It can be started, stopped,
 * given a mode and have GPS and sensor input toggled separately, and it reports results through
 * the nested callback set with setCallback.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEvent;
import android.location.Location;

public  interface LocationSensorListener {
    void stop();

    void setGpsEnabled(boolean gpsEnabled);

    void setSensorEnabled(boolean sensorEnabled);

    void onSensorChanged(SensorEvent event);

    void onLocationChanged(long elapsedTime, Location location, long batteryLevel, Location lastLocation);

    void start();

    void setMode(int mode);

    void setCallback(LocationSensorListener.LocationCallback callback);

     /**
      * Receives lifecycle notices through onStart and onStop, along with location fixes, samples,
      * batch updates and status fixes.
      */
     interface LocationCallback {
        void onLocationFix(long sensorInterval, Location sensorData, long gpsInterval);

        void onSample(int current, int battery, Location location, long elapsedTime);

        void onBatchUpdate(int previousActivityTs, int durationOfPreviousActivity, long sensorInterval, Location location, long gpsInterval);

        void onStatusFix(int status, Location location, long accuracy);

        void onStop();

        void onStart();
    }
}
