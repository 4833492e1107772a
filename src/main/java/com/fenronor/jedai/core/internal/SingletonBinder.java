package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class SingletonBinder {

    @Singleton
    public final LocationSensorListener bind(final LocationTrackerImpl locationTracker) {
        return locationTracker;
    }
}
