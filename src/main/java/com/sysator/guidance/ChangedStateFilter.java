/*
 * RxJava predicate that passes an observer state only when its changes flag is set; observeLanes
 * applies the shared INSTANCE after its scan, so unchanged states are dropped.
 */
package com.sysator.guidance;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class ChangedStateFilter<T> implements Predicate {

    public static final ChangedStateFilter INSTANCE;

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
