/*
 * Callback that receives each parsed reply routed to one invoke id.
 */
package com.sysator.cor3.client;

import com.sysator.cor3.value.InMessage;

import org.jetbrains.annotations.NotNull;

public interface ResponseListener {
    void onMessage(@NotNull InMessage message);
}
