package io.vallelin.network.ble;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Callback object used to convey methods when
 * scanning for bluetooth devices.
 */
public interface BleScanCallback {


    /**
     * @param scanResults - A list of {@link BleScanData} items.
     */
    void onScanResults(@NotNull List<BleScanData> scanResults);

    /**
     * Callback notifying that the scan was not started successfully.
     */
    void onScanError();


}
