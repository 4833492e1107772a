/*
 * Immutable value for one BLE advertisement: the device, its signal strength, the raw scan record
 * bytes and an optional parsed JSON form. equals and hashCode take all four fields into account. A
 * null field counts as equal only to another null and adds 0 to the hash.
 */
package io.vallelin.network.ble;

import android.bluetooth.BluetoothDevice;

import com.google.gson.JsonObject;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BleScanData {
    @Nullable
    private final BluetoothDevice device;

    /**
     * Received signal strength as reported by the Android scan callbacks, in dBm, so usually
     * negative.
     */
    private final int rssi;

    /**
     * The getter returns this array itself, so a caller that modifies it also changes this
     * object's hash.
     */
    @Nullable
    private final byte[] scanRecordBytes;

    /**
     * Always null when built by LeScanner; LollipopBleScanner sets it from
     * GsonExtensionsKt.toJsonObjectOrNull.
     */
    @Nullable
    private final JsonObject scanRecordJson;


    public BleScanData(@Nullable BluetoothDevice device, int rssi, @Nullable byte[] scanRecordBytes, @Nullable JsonObject scanRecordJson) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecordBytes = scanRecordBytes;
        this.scanRecordJson = scanRecordJson;
    }


    @Nullable
    public final BluetoothDevice getDevice() {
        return this.device;
    }


    public final int getRssi() {
        return this.rssi;
    }


    @Nullable
    public final byte[] getScanRecordBytes() {
        return this.scanRecordBytes;
    }


    @Nullable
    public final JsonObject getScanRecordJson() {
        return this.scanRecordJson;
    }


    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof BleScanData) {
                BleScanData other = (BleScanData) object;
                if (Intrinsics.areEqual(this.device, other.device)
                        && this.rssi == other.rssi
                        && Intrinsics.areEqual(this.scanRecordBytes, other.scanRecordBytes)
                        && Intrinsics.areEqual(this.scanRecordJson, other.scanRecordJson)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public int hashCode() {
        BluetoothDevice device = this.device;
        // Folds the fields with multiplier 31: with a null device and rssi -60 this gives (0 * 31
        // + -60) * 31 = -1860 before the bytes term is added.
        int result = ((device != null ? device.hashCode() : 0) * 31 + this.rssi) * 31;
        byte[] bytes = this.scanRecordBytes;
        result = (result + (bytes != null ? Arrays.hashCode(bytes) : 0)) * 31;
        JsonObject json = this.scanRecordJson;
        return result + (json != null ? json.hashCode() : 0);
    }


    @Override
    @NotNull
    public String toString() {
        // Labels the last two fields scanRecordByteArray and scanRecordJsonObject and prints the
        // bytes element by element, while the device and the JSON use their own toString.
        return "BleScanData(device=" + this.device + ", rssi=" + this.rssi + ", scanRecordByteArray=" + Arrays.toString(this.scanRecordBytes) + ", scanRecordJsonObject=" + this.scanRecordJson + ")";
    }


}
