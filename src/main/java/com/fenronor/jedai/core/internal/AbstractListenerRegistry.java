package com.fenronor.jedai.core.internal;

import android.os.Handler;

import java.util.Set;

/**
 * A {@link ListenerRegistry} whose subclass is itself the platform listener (type L) and hands each
 * registered observer its callbacks through a dispatch Runnable (type D) posted on the handler.
 */
public abstract class AbstractListenerRegistry<T, L, D extends Runnable> extends ListenerRegistry {
    @SuppressWarnings("unchecked")
    protected final Set<L> observers = (Set<L>) listeners;

    protected AbstractListenerRegistry(SensorRegistry sensors, Handler handler) {
        super(sensors, handler);
    }
}
