/*
 * Checked throwable that BleScanner emits when neither of its version checks matches.
 */
package io.vallelin.network.ble;

public final class BleNotSupportedOnApiException extends Throwable {


    public BleNotSupportedOnApiException() {
        super("Ble is not supported on this Android API level");
    }


}
