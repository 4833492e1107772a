/*
 * Contract for showing the traffic layer on the map: a persisted visibility flag, start and stop,
 * and pausing or resuming traffic notifications.
 */
package com.sysator.common.services.licensing;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface TrafficLayerController {

    void setTrafficLayerVisible(boolean visible);

    boolean isTrafficLayerVisible();

    void start();

    @NotNull
    Flowable<Boolean> observeVisibility();

    void stop();

    void pauseNotifications();

    void resumeNotifications();

    public static enum TrafficStatus {
        NONE(true),
        NOT_INSTALLED(false),
        INFO(true),
        LAST_WEEK(true),
        EXPIRED(false);

        /**
         * False only for NOT_INSTALLED and EXPIRED.
         */
        private final boolean visibleOnMap;

        private TrafficStatus(boolean visibleOnMap) {
            this.visibleOnMap = visibleOnMap;
        }
    }
}
