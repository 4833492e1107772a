package com.sysator.common.services.client;

/**
 * Marks client as Rx V1
 */
public interface RxClientV1 extends RxApi {
}
