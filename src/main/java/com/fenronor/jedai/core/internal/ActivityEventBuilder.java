/*
 * Turns raw activity-recognition readings into ActivityEvent and ActivityInVehicleEvent objects,
 * reducing an optional Android Location to a latitude/longitude Point. Both builders are static
 * and keep no state, so the injectable instance carries no data.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.common.activity.ActivityInVehicleEvent;
import com.fenronor.jedai.common.poi.Point;

import javax.inject.Inject;

public final class ActivityEventBuilder {

  /**
   * This empty constructor is marked for injection, so Dagger can supply an instance even though
   * the builders themselves are static.
   */
  @Inject
  public ActivityEventBuilder() {
  }

  public static ActivityInVehicleEvent createActivityInVehicleEvent(final Location location,
                                                                    final long timestamp,
                                                                    final boolean transition,
                                                                    final int activityType,
                                                                    final int activityConfidence,
                                                                    final int inVehicleType) {
    // A null location yields an event with a null Point. Otherwise only latitude and longitude are
    // kept, and altitude, accuracy and time from the Location are dropped.
    return new ActivityInVehicleEvent(timestamp, location != null ? new Point(location.getLatitude(), location.getLongitude()) : null, transition, activityType, activityConfidence, inVehicleType);
  }

  public static ActivityEvent createActivityEvent(final Location location,
                                                  final long timestamp,
                                                  final boolean transition,
                                                  final int activityType,
                                                  final int activityConfidence) {
    // The constructor receives activityConfidence before activityType, which is the reverse of
    // this method's parameter order and of the order the in-vehicle builder uses.
    return new ActivityEvent(timestamp, location != null ? new Point(location.getLatitude(), location.getLongitude()) : null, transition, activityConfidence, activityType);
  }

}
