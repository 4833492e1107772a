package com.sysator.common.services;

import org.jetbrains.annotations.NotNull;

/**
 * Reports the current network type and connectivity, once or as a stream.
 */
public interface ConnectivityMonitor {

    enum NetworkType {
        WIFI, MOBILE, NONE
    }

    @NotNull
    rx.f_2<NetworkType> observeNetworkType();

    @NotNull
    rx.f_2<Boolean> observeConnected();

    boolean isConnected();

}
