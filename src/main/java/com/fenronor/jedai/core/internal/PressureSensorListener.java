/*
 * Barometer listener registry. For each reading in range, it stores the pressure, a derived
 * altitude and the arrival time in the shared PRESSURE entry, then reposts the event to every
 * registered SensorEventListener on the injected main handler. Accuracy changes are reposted the
 * same way. createItem hands out this instance as the listener to register with the platform.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.fenronor.jedai.core.sensors.SensorType;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class PressureSensorListener
  extends ListenerRegistry
  implements SensorEventListener
{
  private final SensorEventListener listener = this;
  




  @Inject
  public PressureSensorListener(SensorRegistry paramSensorRegistry, @Named("main") Handler paramHandler)
  {
    super(paramSensorRegistry, paramHandler);
  }
  

  @Override
  public final Object createItem()
  {
    return listener;
  }
  
  @Override
  public final void onSensorChanged(SensorEvent paramSensorEvent)
  {
    float f1 = paramSensorEvent.values[0];
    // Readings outside the plausible pressure range are ignored
    if ((f1 > 1400.0F) || (f1 < 400.0F)) {
      return;
    }
    
    // Altitude is computed against the standard sea-level pressure of 1013.25 hPa, so a reading of
    // exactly 1013.25 gives 0 and lower pressures give positive heights.
    float f2 = SensorManager.getAltitude(1013.25F, f1);
    ScoredPoint localScoredPoint = (ScoredPoint)context.sensors.get(SensorType.PRESSURE);
    localScoredPoint.timestamp = System.currentTimeMillis();
    localScoredPoint.altitude = f2;
    localScoredPoint.pressure = f1;
    Iterator localIterator = listeners.iterator();
    while (localIterator.hasNext()) {
      SensorEventListener localSensorEventListener = (SensorEventListener)localIterator.next();
      // Listeners receive only events that passed the range check, each through its own posted
      // task.
      SensorEventTask local1 = new SensorEventTask(this, localSensorEventListener, paramSensorEvent);
      handler.post(local1);
    }
  }
  
  @Override
  public final void onAccuracyChanged(Sensor paramSensor, int paramInt) {
    Iterator localIterator = listeners.iterator();
    while (localIterator.hasNext()) {
      SensorEventListener localSensorEventListener = (SensorEventListener)localIterator.next();
      SensorAccuracyNotifier local2 = new SensorAccuracyNotifier(this, localSensorEventListener, paramSensor, paramInt);
      handler.post(local2);
    }
  }
}
