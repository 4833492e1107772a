package com.sysator.guidance;

import io.b.d.q;

import org.jetbrains.annotations.NotNull;

final class ChangedStateFilter<T> implements q {

    public static final ChangedStateFilter INSTANCE;

    /**
     * Lets through only states whose last step flagged a change; unchanged states are dropped.
     */
    public final boolean hasChanged(@NotNull TrafficAlertObserver.ObserverState it) {
        return it.getChanges();
    }

    @Override
    public boolean test(Object value) {
        return hasChanged((TrafficAlertObserver.ObserverState)value);
    }

    static {
        ChangedStateFilter filter = new ChangedStateFilter();
        INSTANCE = filter;
    }
}
