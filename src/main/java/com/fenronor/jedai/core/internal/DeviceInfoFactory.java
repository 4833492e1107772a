/*
 * A singleton factory whose get() builds a new DeviceInfo2 on each call and leaves any caching to
 * the injector.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class DeviceInfoFactory implements Factory {
    private static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

    public static DeviceInfoFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new DeviceInfo2();
    }
}
