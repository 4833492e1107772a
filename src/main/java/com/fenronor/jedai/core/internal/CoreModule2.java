/*
 * Binding methods marked singleton. They expose the base URL held in the third field of a new
 * StringDecryptor, and they bind DeviceInfo to DeviceInfo2 and TimestampSource to ClockSource.
 * They also build DevToolsImpl from a visit listener and a POI DAO.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.DevTools;

import javax.inject.Named;
import javax.inject.Singleton;

public final class CoreModule2 {
    /**
     * Reads the field at call time, so the URL is whatever StringDecryptor holds after
     * construction.
     */
    @Named("BaseUrl")
    @Singleton
    public final String provideBaseUrl(StringDecryptor config) {
        return config.third;
    }

    @Singleton
    public final StringDecryptor provideConfig() {
        return new StringDecryptor();
    }

    @Singleton
    public final DeviceInfo provideDeviceInfo(DeviceInfo2 impl) {
        return impl;
    }

    @Singleton
    public final TimestampSource provideLocationSource(ClockSource source) {
        return source;
    }

    @Singleton
    public final DevTools provideDevTools(LocationVisitListener locationVisitTracker, PoiDao poiDao) {
        return new DevToolsImpl(locationVisitTracker, poiDao);
    }
}
