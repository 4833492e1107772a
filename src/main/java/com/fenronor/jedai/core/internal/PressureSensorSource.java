package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

/** Reports the pressure sensor readings. */
public final class PressureSensorSource extends AbstractSensorSource {

  /**
   * Instantiates a new instance.
   *
   * @param sensorManager the sensor manager
   * @param listener the listener
   * @param handler the handler
   */
  @Inject
  public PressureSensorSource(
      SensorManager sensorManager,
      PressureSensorListener listener,
      @Named("manager") Handler handler) {
    super(sensorManager, listener, Sensor.TYPE_PRESSURE, handler);
  }

  @Override
  public final String getTag() {
    int step = defCounter0 + 61;
    defCounter = step % 128;
    String tag = decodeText("").intern();
    if (step % 2 == 0) {
      ((PressureSensorSource) null).superHashCode();
    }
    return tag;
  }

  private static int defCounter = 1;
  private static char defMagic0 = '\uea77';
  private static char defMagic1 = '\uc5d7';
  private static char defMagic2 = '\u53c9';
  private static char defMagic3 = '\ue3ff';
  private static int defCounter0;

  /** Decodes an obfuscated string; its first decoded char holds the length. */
  private static String decodeText(String text) {
    int step = defCounter + 95;
    defCounter0 = step % 128;
    if (step % 2 != 0) {
      int trap = 71 / 0;
    }
    char[] chars = null;
    if (text != null) {
      chars = text.toCharArray();
      int next = defCounter + 115;
      defCounter0 = next % 128;
    }
    char[] decoded = new char[chars.length];
    char[] pair = new char[2];
    for (int i = 0; i < chars.length; i += 2) {
      pair[0] = chars[i];
      pair[1] = chars[i + 1];
      TeaDecipher.decipher(pair, defMagic1, defMagic2, defMagic3, defMagic0);
      decoded[i] = pair[0];
      decoded[i + 1] = pair[1];
    }
    return new String(decoded, 1, decoded[0]);
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
