/*
 * Holds one accuracy change for later delivery, for example by posting it to a thread. When run()
 * executes, it passes the stored sensor and accuracy to the stored listener's onAccuracyChanged.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

final class AccuracyChangedRunnable implements Runnable {
  private int accuracy;
  private SensorEventListener accuracyListener;
  private Sensor sensor;
  private SensorDispatcher sensorHolder;

  @Override
  public final void run() {
    this.accuracyListener.onAccuracyChanged(this.sensor, this.accuracy);
  }

  AccuracyChangedRunnable(SensorDispatcher sensorDispatcher, SensorEventListener sensorEventListener, Sensor sensor, int i) {
    this.sensorHolder = sensorDispatcher;
    this.accuracyListener = sensorEventListener;
    this.sensor = sensor;
    this.accuracy = i;
  }
}
