/*
 * Checked throwable that BleScanner emits when Bluetooth is disabled; fixed message.
 */
package io.vallelin.network.ble;

public final class BleNotSupportedException extends Throwable {


    public BleNotSupportedException() {
        super("Ble is not supported on this Android API level");
    }


}
