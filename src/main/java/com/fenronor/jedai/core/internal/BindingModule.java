package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class BindingModule {

    @Singleton
    public final ConfigProvider bind(final DataCollector dataCollector) {
        return dataCollector;
    }
}
