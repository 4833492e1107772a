/*
 * Reports whether the device's default Bluetooth adapter is on, through one shared instance built
 * in the static initializer.
 */
package io.vallelin.a.util;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothState {

  public static final BluetoothState INSTANCE;

  public final boolean isEnabled() {
      boolean enabled;
      // getDefaultAdapter returns null on hardware without Bluetooth, and that case counts as not
      // enabled.
      BluetoothAdapter thisAdapter = BluetoothAdapter.getDefaultAdapter();
      if (thisAdapter == null)
          enabled = false;
      else
          enabled = thisAdapter.isEnabled();

      return enabled;
  }

  /**
   * Exact negation of isEnabled, so it is also true when no adapter exists.
   */
  public final boolean isDisabled() {
      return !this.isEnabled();
  }

  private BluetoothState() {
  }

  static {
      BluetoothState instance = new BluetoothState();
      INSTANCE = instance;
  }
}
