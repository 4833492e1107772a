/*
 * Receives location and activity events as well as listener registrations. ActivityEventTask
 * reaches its implementation through the tracker.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;

public interface LocationEventSink {
    void onActivityDetected(int type, int subtype, Location location, long time);

    void onLocation(Location location, long id);

    /**
     * ActivityEventTask calls these with the mapped type, a clock reading and the last stored
     * location, which can be null.
     */
    void onActivityStarted(int type, long time, Location location);

    void onActivityStopped(int type, long time, Location location);

    void onActivityChanged(int type, int subtype, Location location, long time);

    void addListener(JedAIEventListener listener);

    void addListenerWithConfig(JedAIEventListener listener, EventConfig config);

    void flush();

    void setConfig(PlaceRecord config);

    void startTracking();

    void stopTracking();
}
