/*
 * Service-side observer whose observeState streams connection states. Subscribing sends "Start",
 * and cancelling sends "Stop". Responses are filtered out, and the remaining messages are folded
 * by StateReducer, starting from DISABLED with an empty SKU map. skip(1) drops that seed, so
 * subscribers see only states produced by messages.
 */
package com.sysator.traffic;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.NamedValue;

import java.util.EnumMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TrafficConnectionObserver extends ServiceObject implements TrafficObserver {

    public TrafficConnectionObserver(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }


    @Override
    @NotNull
    public io.reactivex.Flowable<TrafficConnectionState> observeState() {
        io.reactivex.Flowable<TrafficConnectionState> fRes = sendRequest("Start")
                .doOnCancel(new io.reactivex.functions.Action(){
                   @Override
                   public final void run() {
                       sendQuery("Stop");
                   }
                })
                .filter(ConnectionMessageFilter.INSTANCE)
                .scan(
                        new TrafficConnectionState(
                                TrafficObserver.ConnectionState.DISABLED,
                                skus),
                        StateReducer.INSTANCE
                )
                .skip(1L);
        return fRes;
    }

    /**
     * Empty seed map shared by every subscription. StateReducer never writes into it and instead
     * builds a new map when SKUs arrive.
     */
    private final EnumMap<TrafficObserver.TmcStatus, List<String>> skus =
            new EnumMap<>(TrafficObserver.TmcStatus.class);
}
