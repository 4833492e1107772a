/*
 * Contract for a tracking integration that is started through a single initialize() call.
 */
package com.sysator.common.services.tracking;

public interface TrackingService {

  void initialize();
}
