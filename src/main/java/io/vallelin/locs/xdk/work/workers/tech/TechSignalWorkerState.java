/*
 * Mutable state of one tech signal scan run, keyed by a work type string and the run's start time,
 * both fixed at construction. Flags for WiFi, BLE and classic Bluetooth record which scans are
 * running and which should run, and the scanned location entity and the collected signal entities
 * are kept alongside them. The volatile fields and the CopyOnWriteArraySet let several threads
 * read and update the state without locking. isScanning and the three tag getters derive values
 * from this state, and equals, hashCode and toString treat it as a value object.
 */
package io.vallelin.locs.xdk.work.workers.tech;

import io.vallelin.model.transport.TransportType;
import io.vallelin.persistence.entity.LocXEntity;
import io.vallelin.persistence.entity.XTechSignalEntity;

import java.util.Date;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TechSignalWorkerState {
    /**
     * Prefix of every tag; in the worker it is a WorkPhase name.
     */
    @NotNull
    private final String workType;
    /**
     * Epoch milliseconds when the run began; final, unlike startScanTime, which a setter may
     * change.
     */
    private final long startRunTime;
    /**
     * Volatile so that a flag written on one thread is seen by the next read on another without
     * locks; isScanning reads all three.
     */
    private volatile boolean wifiScanning;
    private volatile boolean bleScanning;
    private volatile boolean bluetoothScanning;
    private volatile long startScanTime;

    @Nullable
    private volatile LocXEntity entity;

    private volatile boolean finished;

    /**
     * Requests for each kind of scan, kept apart from the *Scanning flags that say a scan is under
     * way.
     */
    private volatile boolean shouldWifiScan;
    private volatile boolean shouldBleScan;
    private volatile boolean shouldBluetoothScan;
    private volatile boolean shouldLocationScan;

    /**
     * The set drops duplicates by their equals, and its iteration works on a snapshot, so readers
     * see no ConcurrentModificationException while another thread adds.
     */
    @NotNull
    private final CopyOnWriteArraySet<XTechSignalEntity> techSignalEntities;

    public TechSignalWorkerState(@NotNull String workType, long startRunTime,
                                 boolean wifiScanning, boolean bleScanning,
                                 boolean bluetoothScanning, long startScanTime,
                                 @Nullable LocXEntity entity, boolean finished,
                                 boolean shouldWifiScan, boolean shouldBleScan,
                                 boolean shouldBluetoothScan, boolean shouldLocationScan,
                                 @NotNull CopyOnWriteArraySet<XTechSignalEntity> techSignalEntities) {

        // Only the two reference parameters are checked, and a null for either throws at once;
        // entity may be null.
        Intrinsics.checkParameterIsNotNull(workType, "workType");
        Intrinsics.checkParameterIsNotNull(techSignalEntities, "xTechSignalEntities");
        this.workType = workType;
        this.startRunTime = startRunTime;
        this.wifiScanning = wifiScanning;
        this.bleScanning = bleScanning;
        this.bluetoothScanning = bluetoothScanning;
        this.startScanTime = startScanTime;
        this.entity = entity;
        this.finished = finished;
        this.shouldWifiScan = shouldWifiScan;
        this.shouldBleScan = shouldBleScan;
        this.shouldBluetoothScan = shouldBluetoothScan;
        this.shouldLocationScan = shouldLocationScan;
        this.techSignalEntities = techSignalEntities;
    }

    @NotNull
    public final String getWorkType() {
        return workType;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public TechSignalWorkerState(String workType,
                                 long startRunTime,
                                 boolean wifiScanning,
                                 boolean bleScanning,
                                 boolean bluetoothScanning,
                                 long startScanTime,
                                 LocXEntity entity,
                                 boolean finished,
                                 boolean shouldWifiScan,
                                 boolean shouldBleScan,
                                 boolean shouldBluetoothScan,
                                 boolean shouldLocationScan,
                                 CopyOnWriteArraySet techSignalEntities,
                                 int  mask, DefaultConstructorMarker marker) {
        // Bit values map to the parameters in order, from 2 for startRunTime up to 4096 for the
        // set; bit 1 is never tested, so workType always passes through and has no default. The
        // startRunTime default is the time at construction. Bit 2048 is written with == 0 but has
        // the same effect as the others. For example, mask 4096 keeps every given value and only
        // swaps in a new empty set, while 8190 replaces all but workType. The marker argument is
        // ignored.
        this(workType,

                (mask & 2) != 0 ? new Date().getTime() : startRunTime,
                (mask & 4) != 0 ? false : wifiScanning,
                (mask & 8) != 0 ? false : bleScanning,
                (mask & 16) != 0 ? false : bluetoothScanning,
                (mask & 32) != 0 ? 0L : startScanTime,
                (mask & 64) != 0 ? (LocXEntity)null : entity,
                (mask & 128) != 0 ? false : finished,
                (mask & 256) != 0 ? false : shouldWifiScan,
                (mask & 512) != 0 ? false : shouldBleScan,
                (mask & 1024) != 0 ? false : shouldBluetoothScan,
                (mask & 2048) == 0 ? shouldLocationScan : false,

                (mask & 4096) != 0 ? new CopyOnWriteArraySet() : techSignalEntities);
    }

    public final long getStartRunTime() {
        return startRunTime;
    }

    /**
     * The scan flags have setters but no getter of their own; they are read together through
     * isScanning and in equals, hashCode and toString.
     */
    public final void setWifiScanning(boolean wifiScanning) {
        this.wifiScanning = wifiScanning;
    }

    public final void setBleScanning(boolean bleScanning) {
        this.bleScanning = bleScanning;
    }

    public final void setBluetoothScanning(boolean bluetoothScanning) {
        this.bluetoothScanning = bluetoothScanning;
    }

    public final void setStartScanTime(long startScanTime) {
        this.startScanTime = startScanTime;
    }

    public final void setEntity(@Nullable LocXEntity entity) {
        this.entity = entity;
    }

    @Nullable
    public final LocXEntity getEntity() {
        return entity;
    }

    public final void setShouldWifiScan(boolean shouldWifiScan) {
        this.shouldWifiScan = shouldWifiScan;
    }

    public final boolean getShouldWifiScan() {
        return shouldWifiScan;
    }

    public final void setShouldBleScan(boolean shouldBleScan) {
        this.shouldBleScan = shouldBleScan;
    }

    public final boolean getShouldBleScan() {
        return shouldBleScan;
    }

    public final void setShouldBluetoothScan(boolean shouldBluetoothScan) {
        this.shouldBluetoothScan = shouldBluetoothScan;
    }

    public final boolean getShouldBluetoothScan() {
        return shouldBluetoothScan;
    }

    public final void setShouldLocationScan(boolean shouldLocationScan) {
        this.shouldLocationScan = shouldLocationScan;
    }

    public final boolean getShouldLocationScan() {
        return shouldLocationScan;
    }

    @NotNull
    public final CopyOnWriteArraySet<XTechSignalEntity> getTechSignalEntities() {
        // Returns the live set itself, so callers add to and read the state's own collection.
        return techSignalEntities;
    }

    /**
     * True while any of the three scans is flagged as running; each flag is read separately, so
     * the answer is only as current as each read.
     */
    public final boolean isScanning() {
        return wifiScanning || bleScanning || bluetoothScanning;
    }

    @NotNull
    public final String getWifiTag() {
        // Tags join workType and the transport with an underscore, so for one work type each radio
        // gets a different tag.
        return workType + "_" + TransportType.wifi;
    }

    @NotNull
    public final String getBluetoothTag() {
        return workType + "_" + TransportType.bluetooth;
    }

    @NotNull
    public final String getBleTag() {
        return workType + "_" + TransportType.ble;
    }

    @Override
    @NotNull
    public String toString() {
        // Leaves out workType, shouldLocationScan and the signal set, and prints only whether
        // entity is null rather than its contents.
        return "TechSignalWorkerState(xLocEntityIsNull=" + (entity == null)
                + ", startRunTime=" + startRunTime
                + ", wifiScanning=" + wifiScanning
                + ", bleScanning=" + bleScanning
                + ", bluetoothScanning=" + bluetoothScanning
                + ", startScanTime=" + startScanTime
                + ", finished=" + finished
                + ", shouldWifiScan=" + shouldWifiScan
                + ", shouldBleScan=" + shouldBleScan
                + ", shouldBluetoothScan=" + shouldBluetoothScan
                + ")";
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Every field takes part, the mutable flags and the signal set included, checked in
        // declaration order; the first mismatch falls through to false.
        if (this != other) {
            if (other instanceof TechSignalWorkerState) {
                TechSignalWorkerState techSignalWorkerState = (TechSignalWorkerState) other;
                if (Intrinsics.areEqual((Object) workType, (Object) techSignalWorkerState.workType)) {
                    if (startRunTime == techSignalWorkerState.startRunTime) {
                        if (wifiScanning == techSignalWorkerState.wifiScanning) {
                            if (bleScanning == techSignalWorkerState.bleScanning) {
                                if (bluetoothScanning == techSignalWorkerState.bluetoothScanning) {
                                    if (startScanTime == techSignalWorkerState.startScanTime) {
                                        if (Intrinsics.areEqual(entity, techSignalWorkerState.entity)) {
                                            if (finished == techSignalWorkerState.finished) {
                                                if (shouldWifiScan == techSignalWorkerState.shouldWifiScan) {
                                                    if (shouldBleScan == techSignalWorkerState.shouldBleScan) {
                                                        if (shouldBluetoothScan == techSignalWorkerState.shouldBluetoothScan) {
                                                            if ((shouldLocationScan == techSignalWorkerState.shouldLocationScan) && Intrinsics.areEqual(techSignalEntities, techSignalWorkerState.techSignalEntities)) {
                                                                return true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String workType = this.workType;
        int result = ((workType != null ? workType.hashCode() : 0) * 31);
        long startRunTimeLong = this.startRunTime;
        // Folds the long as Long.hashCode does, upper half XOR lower half: startRunTime
        // 0x100000005 gives 1 ^ 5 = 4.
        int startRunTimeInt = (int) (startRunTimeLong ^ (startRunTimeLong >>> 32));
        result = (result + startRunTimeInt) * 31;
        // Booleans count as 1 or 0; the hash also covers the volatile fields, so it changes
        // whenever a setter changes one of them.
        result = (result + (wifiScanning ? 1 : 0)) * 31;
        int bleScanning = this.bleScanning ? 1 : 0;
        result = (result + bleScanning) * 31;
        int bluetoothScanning = this.bluetoothScanning ? 1 : 0;
        result = (result + bluetoothScanning) * 31;
        long startScanTimeLong = this.startScanTime;
        int startScanTimeInt = (int) (startScanTimeLong ^ (startScanTimeLong >>> 32));
        LocXEntity xLocEntity = this.entity;
        int xLocEntityInt = (xLocEntity != null ? xLocEntity.hashCode() : 0);
        // entity is added here without a multiplier, and the next line multiplies by 31 before
        // adding finished, keeping the usual result*31 + field chain across these two lines.
        result = (result + startScanTimeInt) * 31 + xLocEntityInt;
        int finished = this.finished ? 1 : 0;
        result = (result * 31 + finished) * 31;
        int shouldWifiScan = this.shouldWifiScan ? 1 : 0;
        result = (result + shouldWifiScan) * 31;
        int shouldBleScan = this.shouldBleScan ? 1 : 0;
        result = (result + shouldBleScan) * 31;
        int shouldBluetoothScan = this.shouldBluetoothScan ? 1 : 0;
        result = (result + shouldBluetoothScan) * 31;
        int shouldLocationScan = this.shouldLocationScan ? 1 : 0;
        result = (result + shouldLocationScan) * 31;
        CopyOnWriteArraySet techSignalEntities = this.techSignalEntities;
        // The null branch is never taken, since the constructor rejects a null set; the set's hash
        // is the sum of its elements' hashes.
        int techSignalEntitiesInt = techSignalEntities != null ? techSignalEntities.hashCode() : 0;
        return result + techSignalEntitiesInt;
    }
}
