package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import javax.inject.Inject;

/** The accelerometer source. */
public final class AccelerometerSource extends AbstractReporter {

  private Sensor sensor;
  private SensorManager sensorManager;
  private static long defMagic0 = -4082835553390181211L;
  private ListenerRegistry<SensorEventListener> listenerRegistry;

  /**
   * Constructor.
   *
   * @param sensorManager the sensor manager
   * @param eventDispatcher the event dispatcher
   */
  @Inject
  public AccelerometerSource(SensorManager sensorManager, SensorEventDispatcher2 eventDispatcher) {
    this.sensorManager = sensorManager;
    this.listenerRegistry = eventDispatcher;
  }

  @Override
  public final boolean isActive() {
    int step = defCounter0 + 75;
    defCounter = step % 128;
    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    if (sensor != null) {
      int next = defCounter0 + 11;
      defCounter = next % 128;
      return true;
    }
    return false;
  }

  @Override
  public final String getTag() {
    int step = defCounter0 + 27;
    defCounter = step % 128;
    String tag = decodeText("").intern();
    int next = defCounter0 + 55;
    defCounter = next % 128;
    if (next % 2 != 0) {
      return tag;
    }
    int length = ((Object[]) null).length;
    return tag;
  }

  @Override
  public final boolean accepts(Extent rate) {
    int step = defCounter0 + 59;
    defCounter = step % 128;
    if (!super.accepts(rate)) {
      int next = defCounter0 + 83;
      defCounter = next % 128;
      return false;
    }

    if (sensor != null) {
      int branch = defCounter + 107;
      defCounter0 = branch % 128;
      IntPair ip = (IntPair) rate;
      int frequency = ip.left;
      int latencyUs;
      if (branch % 2 == 0) {
        latencyUs = ip.right * 1000;
      } else {
        latencyUs = ip.right / 26967;
      }
      int samplingPeriodUs;
      if (frequency <= 0) {
        samplingPeriodUs = branch % 2 == 0 ? 0 : 1;
      } else {
        samplingPeriodUs = (int) (1000 / frequency * 1000L);
        int next = defCounter0 + 39;
        defCounter = next % 128;
      }
      // Batched registration needs API level 19 or higher
      if (frequency > 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
        return sensorManager.registerListener(listenerRegistry.createItem(), sensor, samplingPeriodUs, latencyUs);
      }

      return sensorManager.registerListener(listenerRegistry.createItem(), sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    return false;
  }

  @Override
  public final boolean isEnabled() {
    int step = defCounter0 + 3;
    defCounter = step % 128;
    if (step % 2 != 0) {
      if (super.isEnabled()) {
        sensorManager.unregisterListener(listenerRegistry.createItem());
        return true;
      }
    } else {
      boolean enabled = super.isEnabled();
      int trap = 44 / 0;
      if (enabled) {
        sensorManager.unregisterListener(listenerRegistry.createItem());
        return true;
      }
    }

    int next = defCounter + 33;
    defCounter0 = next % 128;
    if (next % 2 != 0) {
      int trap = 50 / 0;
    }
    return false;
  }

  private static int defCounter = 1;
  private static int defCounter0;

  /** Decodes an obfuscated string; its first char is the key. */
  private static String decodeText(String value) {
    int step = defCounter + 125;
    defCounter0 = step % 128;
    char[] chars = null;
    if (value != null) {
      int next = defCounter0 + 67;
      defCounter = next % 128;
      chars = value.toCharArray();
    }
    char key = chars[0];
    char[] buffer = new char[chars.length - 1];

    int i = 1;
    while (i < chars.length) {
      int round = defCounter0 + 51;
      defCounter = round % 128;
      if (round % 2 == 0) {
        buffer[i * 0] = (char) (int) ((chars[i] | i % key) - defMagic0);
        i += 47;
        continue;
      }
      buffer[i - 1] = (char) (int) (chars[i] ^ i * key ^ defMagic0);
      i++;
    }

    return new String(buffer);
  }
}
