package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class ServiceModule5 {
    @Singleton
    public final PreferenceSource provideService() {
        return new SharedPreferencesProvider();
    }
}
