/*
 * Combines Android location updates with registration of visit callbacks, plus configure, interval
 * and start controls. Each VisitCallback receives two long times, an int code, a Poi, a location,
 * a flag and two strings.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;

public interface LocationVisitListener extends LocationListener, Callbacks.Callback {
    void addCallback(VisitCallback visitCallback);

    void configure(SimulatedVisitConfig.Builder builder);

    void removeCallback(VisitCallback visitCallback);

    void setInterval(long interval);

    void start();

    public interface VisitCallback {
        void onVisit(long firstTime, long secondTime, int code, Poi poi, JedAILocation location, boolean flag, String firstText, String secondText);
    }
}
