/*
 * Runnable holding one provider status change; run passes the provider name, status code and
 * extras Bundle unchanged to a single listener's onStatusChanged, on whatever thread the
 * dispatcher's handler runs it.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Bundle;

final class StatusChangedTask implements Runnable {
    private LocationDispatcher dispatcher;
    private LocationListener listener;
    private String provider;
    private int status;
    private Bundle extras;

    StatusChangedTask(LocationDispatcher dispatcher, LocationListener listener, String provider, int status, Bundle extras) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.provider = provider;
        this.status = status;
        this.extras = extras;
    }
    @Override
    public final void run() {
        listener.onStatusChanged(
                provider,
                status,
                extras
        );
    }
}
