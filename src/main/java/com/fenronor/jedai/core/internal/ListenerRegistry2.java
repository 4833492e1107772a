package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.location.LocationListener;

/** Holds the event listeners to deliver events to. */
public interface ListenerRegistry2 {

  /**
   * Adds a listener to receive sensor events.
   *
   * @param listener the listener
   */
  boolean registerSensorListener(SensorEventListener listener);

  /**
   * Removes a listener from GPS location updates.
   *
   * @param listener the listener
   */
  boolean removeGpsLocationUpdates(LocationListener listener);

  /** Registers a location listener with the given interval. */
  boolean requestFusedLocationUpdates(LocationListener listener, long checkFrequency);

  /** Registers a location listener with the given interval. */
  boolean requestGpsLocationUpdates(LocationListener listener, long checkFrequency);

  /**
   * Removes a sensor listener.
   *
   * @param listener the listener
   */
  boolean unregisterSensorListener(SensorEventListener listener);

  /** Removes the location listener. */
  boolean removeFusedLocationUpdates(LocationListener listener);
}
