package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.poi.WorkMode;

public final class CoreDependencies {
    final TaggedValue uploader;
    final LocationStore locationStore;
    final WorkMode mode;
    final RetryBackoff sensorManager;
    LocationLookupTask observer;

    public CoreDependencies(RetryBackoff sensorManager,
                            LocationStore locationStore,
                            TaggedValue uploader,
                            WorkMode mode) {
        this.sensorManager = sensorManager;
        this.locationStore = locationStore;
        this.uploader = uploader;
        this.mode = mode;
    }
}
