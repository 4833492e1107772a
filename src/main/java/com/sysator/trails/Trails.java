package com.sysator.trails;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;

import org.jetbrains.annotations.NotNull;

/**
 * The core's "Trails" object; the app sends it nothing yet.
 */
public final class Trails extends ServiceObject {

    public Trails(@NotNull MessageSender cor3Mux) {
        super("Trails", cor3Mux);
    }
}
