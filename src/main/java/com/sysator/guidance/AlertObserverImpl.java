/*
 * Implements the alert contract over service-object messaging. Subscribing to observeAlerts issues
 * Start. Each incoming message becomes zero or one AlertObserverState through AlertResultMapper,
 * and cancelling the subscription issues the Stop query.
 */
package com.sysator.guidance;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.guidance.model.AlertObserverState;
import com.sysator.cor3.value.NamedValue;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public final class AlertObserverImpl extends ServiceObject implements AlertObserver {
    public static final Companion Companion = new Companion();

    public AlertObserverImpl(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    @Override
    @NotNull
    public Flowable<AlertObserverState> observeAlerts() {
        return send("Start").doOnCancel(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                sendQuery("Stop");
            }
        }).concatMap(AlertResultMapper.INSTANCE);
    }

    @Override
    public void setMaxAlertDistance(int maxDistance) {
        // The limit is sent as a one-entry map under the traffic_max_alert_distance key, unchanged
        // and without a range check here.
        sendCommand("Set", MapsKt.mapOf(TuplesKt.to("traffic_max_alert_distance", maxDistance)));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
