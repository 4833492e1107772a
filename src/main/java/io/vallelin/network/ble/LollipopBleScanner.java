/*
 * Runs a BLE scan through the BluetoothLeScanner API added in Lollipop and reports results to a
 * BleScanCallback. The constructor builds one ScanCallback that turns single and batched platform
 * results into BleScanData lists via toBleScanData and forwards scan failures as onScanError.
 * startScan and stopScan look the scanner up again through the Bluetooth system service each time.
 * Both pass the same ScanCallback, so stopScan ends the scan that startScan registered.
 */
package io.vallelin.network.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.google.gson.Gson;

import io.vallelin.a.util.GsonExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LollipopBleScanner {
    private final Context context;
    /**
     * Passed to toJsonObjectOrNull to build the JSON form of each result.
     */
    @NotNull
    private final Gson gson;
    @NotNull
    private final ScanCallback scanCallback;
    private final String tag;


    public LollipopBleScanner(@NotNull Context context, @NotNull final BleScanCallback bleScanCallback, @NotNull Gson gson) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bleScanCallback, "bleScanCallback");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.context = context;
        this.gson = gson;
        this.tag = this.getClass().getSimpleName();
        this.scanCallback = new ScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // The error code is dropped; only the fact of failure reaches the callback.
                bleScanCallback.onScanError();
            }

            @Override
            public void onScanResult(int callbackType, @Nullable ScanResult result) {
                super.onScanResult(callbackType, result);
                // A null result is ignored instead of being reported as an empty list.
                if (result == null) {
                    return;
                }

                bleScanCallback.onScanResults(LollipopBleScanner.this.toBleScanData(CollectionsKt.listOf(result)));
            }

            @Override
            public void onBatchScanResults(@Nullable List<ScanResult> results) {
                super.onBatchScanResults(results);
                if (results == null) {
                    return;
                }

                // The batch keeps its order and size, giving one BleScanData per ScanResult.
                bleScanCallback.onScanResults(LollipopBleScanner.this.toBleScanData(results));
            }
        };
    }


    // Falls back to a new Gson instance when bit 4 of the mask is set.
    public LollipopBleScanner(Context context, BleScanCallback bleScanCallback, Gson gson, int mask, DefaultConstructorMarker marker) {
        // BleScanner passes a null gson with mask 4, so (4 & 4) != 0 and a new Gson is used; with
        // mask 0 the given gson is passed through, and a null one then fails the null check in the
        // main constructor.
        this(context, bleScanCallback, (mask & 4) != 0 ? new Gson() : gson);
    }


    @SuppressLint(value = "MissingPermission")
    @NotNull
    public final LollipopBleScanner startScan() {
        BluetoothManager bluetoothManager = (BluetoothManager) (this.context.getSystemService(Context.BLUETOOTH_SERVICE));
        // Any lookup step may yield null, for example when there is no adapter or Bluetooth is
        // off; the method then returns without scanning and without reporting an error.
        if (bluetoothManager != null) {
            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            if (adapter != null) {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    scanner.startScan(this.scanCallback);
                }
            }
        }

        // Returns itself for chaining; BleScanner ignores the returned value.
        return this;
    }


    @SuppressLint(value = "MissingPermission")
    public final void stopScan() {
        BluetoothManager bluetoothManager = (BluetoothManager) (this.context.getSystemService(Context.BLUETOOTH_SERVICE));
        if (bluetoothManager != null) {
            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            if (adapter != null) {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    // Must be the same ScanCallback instance that startScan registered, which is
                    // why it is kept in a field.
                    scanner.stopScan(this.scanCallback);
                }
            }
        }

    }


    @NotNull
    public final List<BleScanData> toBleScanData(@Nullable List<ScanResult> results) {
        if (results == null) {
            // Returns an empty list rather than null, so callers can iterate without a check.
            return CollectionsKt.emptyList();
        } else {
            Iterable<ScanResult>
                    iterable = (Iterable) results;
            // Pre-sizes the list to the input size, since collectionSizeOrDefault returns the size
            // of a Collection and 10 for any other Iterable.
            Collection<BleScanData> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<ScanResult> iterator = iterable.iterator();


            while (iterator.hasNext()) {
                ScanResult result = iterator.next();
                // A result that has no scan record keeps its device and signal, with no record.
                byte[] bytes = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
                destination.add(new BleScanData(result.getDevice(), result.getRssi(),
                        bytes, GsonExtensionsKt.toJsonObjectOrNull(result.getScanRecord(), this.gson)));

            }

            return (List<BleScanData>) destination;
        }
    }


}
