/*
 * Keeps a set of listeners and tells callers when the set goes from empty to one item and back, so
 * an underlying source can be started for the first listener and stopped after the last.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ListenerRegistry<T> {
    protected final SensorRegistry context;
    Handler handler;
    protected final Set<T> listeners = new LinkedHashSet();

    public abstract T createItem();

    protected ListenerRegistry(SensorRegistry sensorRegistry, Handler handler) {
        this.context = sensorRegistry;
        this.handler = handler;
    }

    /**
     * Returns true only if the set was empty before and holds exactly one item after. Adding to an
     * empty set gives true; adding any further item, or the same item again, gives false.
     */
    public final boolean addListenerAndCheckFirst(T t) {
        Object obj;
        Object obj2 = null;
        if (this.listeners.size() == 0) {
            obj = 1;
        } else {
            obj = null;
        }
        this.listeners.add(t);
        if (this.listeners.size() == 1 && obj != null) {
            obj2 = 1;
        }
        return obj2 != null;
    }

    /**
     * Returns true only if the set held one item and t was that item. Removing an absent item from
     * a one-item set leaves size 1 and gives false.
     */
    public final boolean removeListenerAndCheckEmpty(T t) {
        boolean z = this.listeners.size() == 1;
        this.listeners.remove(t);
        return z && this.listeners.size() == 0;
    }

    public final int size() {
        return this.listeners.size();
    }
}
