/*
 * Contract for a named source of traffic connection states, together with the string keys the
 * messages use. StateReducer matches a message key against ConnectionState keys, and the names in
 * a SKU object against TmcStatus keys. Both comparisons are exact string matches.
 */
package com.sysator.traffic;

import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;

public interface TrafficObserver extends NamedValue {

    public enum ConnectionState {
        /**
         * The initial state of TrafficConnectionObserver's fold, used until a message says
         * otherwise.
         */
        DISABLED("kTrafficManagerDisable"),
        ENABLE_AND_CONNECTING("kTrafficManagerEnableAndConnecting"),
        ENABLE_AND_ALL_CONNECTIONS_ARE_CONNECTED("kTrafficManagerEnableAndAllConnectionsAreConnected"),
        ENABLE_AND_NOT_ALL_CONNECTIONS_ARE_CONNECTED("kTrafficManagerEnableAndNotAllConnectionsAreConnected"),
        ENABLE_AND_CONNECTIONS_ARE_NOT_NEEDED("kTrafficManagerEnableAndConnectionsAreNotNeeded"),
        ENABLE_AND_NONE_CONNECTIONS_ARE_CONNECTED("kTrafficManagerEnableAndNoneConnectionsAreConnected");

        @NotNull
        private final String key;

        ConnectionState(String key) {
            this.key = key;
        }

        @NotNull
        public final String getKey() {
            return this.key;
        }
    }

    /**
     * Each key names an array of SKU strings inside a state message's SKU object.
     */
    public enum TmcStatus {
        CONNECTED("Connected"),
        NOT_CONNECTED("NotConnected"),
        NO_TMC_FILE("NoTmcFile"),
        INVALID("Invalid"),
        NOT_CONNECTED_SERVER_ERROR("NotConnectedServerError");

        @NotNull
        private final String key;

        TmcStatus(String key) {
            this.key = key;
        }

        @NotNull
        public final String getKey() {
            return this.key;
        }
    }

    @NotNull
    io.reactivex.Flowable<TrafficConnectionState> observeState();
}
