/*
 * Registers itself as a GpsStatus.Listener through AbstractListenerRegistry and fans each GPS
 * status change out to every registered observer. It posts one GpsStatusDispatcher per observer
 * onto the handler named main.
 */
package com.fenronor.jedai.core.internal;

import android.location.GpsStatus;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class GpsStatusListener
        extends AbstractListenerRegistry<GpsStatus.Listener, GpsStatus.Listener, GpsStatusDispatcher>
        implements GpsStatus.Listener {

    public final GpsStatus.Listener self = this;

    @Inject
    public GpsStatusListener(
            SensorRegistry sensors, @Named("main") Handler handler) {
        super(sensors, handler);
    }

    /**
     * Gives the registry this same instance, so the registered listener is the one whose
     * onGpsStatusChanged does the fan-out.
     */
    @Override
    public final Object createItem() {
        return self;
    }

    @Override
    public final void onGpsStatusChanged(int i) {
        for (GpsStatus.Listener observer : observers) {
            GpsStatusDispatcher dispatcher = new GpsStatusDispatcher(this, observer, i);
            handler.post(dispatcher);
        }
    }
}
