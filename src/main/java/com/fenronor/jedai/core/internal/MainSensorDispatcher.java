package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Sensor dispatcher whose events are posted on the handler named "main".
 */
@Singleton
public final class MainSensorDispatcher extends SensorDispatcher {

    @Inject
    protected MainSensorDispatcher(SensorRegistry registry, @Named("main") Handler handler) {
        super(registry, handler);
    }


}
