/*
 * Folds each incoming message into a new TrafficConnectionState. A message supplies a state key
 * either directly or, when it has none, as the first argument along with an optional SKU object.
 * The key is matched against ConnectionState keys, and an unknown key keeps the old connection
 * state. SKUs are replaced only when that object is present; otherwise the previous map is carried
 * over. Used as the scan function in TrafficConnectionObserver, through apply.
 */
package com.sysator.traffic;

import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class StateReducer<T1, T2, R> implements BiFunction<TrafficConnectionState, InMessage, TrafficConnectionState> {

    @NotNull final public TrafficConnectionState reduceState(@NotNull TrafficConnectionState oldState, @NotNull InMessage cMessage) {
        Intrinsics.checkParameterIsNotNull(oldState, "oldState");
        Intrinsics.checkParameterIsNotNull(cMessage, "cMessage");
        String key = cMessage.getKey();
        JsonObject2 value = null;

        // Without a key, the key and the SKU data come from the message arguments
        if (key == null) {
          JsonArray args = cMessage.getArgs();
          // Messages with no usable key leave the state unchanged by returning the same object, so
          // the scan emits the previous state again.
          if (args == null || args.size() < 1) return oldState;
          key = args.getString(0);
          if (key == null) return oldState;
          value = args.getObject(1);
        }

        TrafficObserver.ConnectionState connectionState = oldState.getConnectionState();
        // Example: the key "kTrafficManagerEnableAndConnecting" selects ENABLE_AND_CONNECTING,
        // while an unmatched key leaves the old connection state in place.
        for (TrafficObserver.ConnectionState v : TrafficObserver.ConnectionState.values()) {
            if (Intrinsics.areEqual((Object)v.getKey(), (Object)key)) {
                connectionState = v;
                break;
            }
        }

        Map<TrafficObserver.TmcStatus, List<String>> sku = oldState.getSkus();

        if (value != null){
            // A fresh map is built rather than the old one being mutated, so earlier states and
            // the observer's initial empty map stay unchanged.
            sku = new EnumMap<>(TrafficObserver.TmcStatus.class);
            for (TrafficObserver.TmcStatus smStatus : TrafficObserver.TmcStatus.values()) {
                JsonArray a = value.getArray(smStatus.getKey());
                // Statuses absent from the object get no entry at all, not an empty list.
                if (a == null) continue;
                final List<String> lst = new ArrayList<>(a.size());
                for (Object it : a) {
                    // Non-string elements are dropped. Example: {"Connected": ["a", 1]} yields
                    // CONNECTED → ["a"].
                    if (it instanceof String) lst.add((String)it);
                }
                sku.put(smStatus, lst);
            }
        }

        oldState = new TrafficConnectionState(connectionState, sku);
        return oldState;
    }

    public static final StateReducer INSTANCE;

    private StateReducer() {
    }

    static {
        INSTANCE = new StateReducer<Object, Object, Object>();
    }
    @Override
    final public TrafficConnectionState apply(TrafficConnectionState t1, InMessage t2) {
        return reduceState(t1, t2);
    }
}
