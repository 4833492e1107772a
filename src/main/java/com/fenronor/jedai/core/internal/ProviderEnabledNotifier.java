/*
 * A Runnable that, when run, reports the stored provider name to the stored LocationListener's
 * onProviderEnabled on whichever thread runs it.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

final class ProviderEnabledNotifier implements Runnable {
    private LocationDispatcher owner;
    private LocationListener listener;
    private String providerName;

    ProviderEnabledNotifier(LocationDispatcher owner, LocationListener listener2, String providerName2) {
        this.owner = owner;
        this.listener = listener2;
        this.providerName = providerName2;
    }

    @Override
    public final void run() {
        this.listener.onProviderEnabled(this.providerName);
    }
}
