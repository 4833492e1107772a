/*
 * Runs a BLE scan through the pre-Lollipop BluetoothAdapter.startLeScan API. One LeScanCallback is
 * built in the constructor and passed to both start and stop, since stopLeScan ends only the scan
 * registered with that same callback object. Each sighting with a non-null device and record is
 * passed on as a one-element list.
 */
package io.vallelin.network.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LeScanner {
    private final BluetoothAdapter.LeScanCallback leScanCallback;


    public LeScanner(@NotNull final BleScanCallback bleScanCallback) {
        Intrinsics.checkParameterIsNotNull(bleScanCallback, "bleScanCallback");
        this.leScanCallback = (BluetoothAdapter.LeScanCallback) (new BluetoothAdapter.LeScanCallback() {
            @Override
            public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // Sightings without a device or record are dropped; the JSON field is left null.
                if (device != null && scanRecord != null) {
                    bleScanCallback.onScanResults(CollectionsKt.listOf(new BleScanData(device, rssi, scanRecord, null)));
                }

            }
        });
    }

    public final boolean startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false when the device has no Bluetooth adapter, without starting anything.
        return  adapter != null?
                adapter.startLeScan(this.leScanCallback):
                false;
    }


    public final void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.stopLeScan(this.leScanCallback);
        }
    }


}
