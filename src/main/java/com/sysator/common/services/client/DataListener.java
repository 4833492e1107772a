/*
 * Receives response data as a byte array with a length, then a finish notification.
 */
package com.sysator.common.services.client;

public interface DataListener {

    void onData(byte[] data, int dataLength);

    void onFinished();
}
