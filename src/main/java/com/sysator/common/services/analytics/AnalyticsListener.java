/*
 * Declares the callbacks an analytics listener adds to Tracker2: state refresh and reset, route
 * avoidance toggles, and store trials.
 */
package com.sysator.common.services.analytics;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.common.services.store.item.StoreItem;
import org.jetbrains.annotations.NotNull;

public interface AnalyticsListener extends Tracker2 {

    void refresh();

    void onRouteAvoidanceChanged(@NotNull LocationController.Mode mode, @NotNull LocationSnapshot current, boolean isChecked);

    void reset();

    void onTrialActivated(@NotNull StoreItem product);

    void onTrialSelected(@NotNull StoreItem item);

}
