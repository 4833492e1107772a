/*
 * Immutable pair of a Bluetooth device, which may be null, and an integer signal strength; the
 * constructor sets both fields once.
 */
package io.vallelin.a.btclassic;

import android.bluetooth.BluetoothDevice;

import org.jetbrains.annotations.Nullable;

public class DeviceRssi {
    @Nullable
    private final BluetoothDevice device;
    private final int rssi;

    public DeviceRssi(@Nullable BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    @Nullable public final BluetoothDevice getDevice() {
        return this.device;
    }

    public final int getRssi() {
        return this.rssi;
    }
}
