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
  boolean addSensorListener(SensorEventListener listener);

  /**
   * Adds a listener to receive location events.
   *
   * @param listener the listener
   */
  boolean addLocationListener(LocationListener listener);

  /** Registers a location listener with the given interval. */
  boolean addLocationUpdates(LocationListener listener, long checkFrequency);

  /** Registers a location listener with the given interval. */
  boolean addPassiveLocationUpdates(LocationListener listener, long checkFrequency);

  /**
   * Removes a sensor listener.
   *
   * @param listener the listener
   */
  boolean removeSensorListener(SensorEventListener listener);

  /** Removes the location listener. */
  boolean removeLocationListener(LocationListener listener);
}
