/*
 * Contract for network state: whether a connection exists now, and streams of the connection type
 * and of connected or not.
 */
package com.sysator.common.services;

import org.jetbrains.annotations.NotNull;

public interface ConnectivityMonitor {

    enum NetworkType {
        WIFI, MOBILE, NONE
    }

    @NotNull
    rx.Observable<NetworkType> observeNetworkType();

    @NotNull
    rx.Observable<Boolean> observeConnected();

    boolean isConnected();

}
