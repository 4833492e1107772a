package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

final class ProviderDisabledNotifier implements Runnable {
    private LocationDispatcher owner;
    private LocationListener listener;
    private String provider;

    ProviderDisabledNotifier(LocationDispatcher locationDispatcher, LocationListener locationListener, String provider) {
        this.owner = locationDispatcher;
        this.listener = locationListener;
        this.provider = provider;
    }

    @Override
    public final void run() {
        this.listener.onProviderDisabled(this.provider);
    }
}
