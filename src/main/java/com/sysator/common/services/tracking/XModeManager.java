package com.sysator.common.services.tracking;

import com.sysator.common.intents.PermissionObserver;

/**
 * Controls the X-Mode SDK from bluetooth support, remote config, user consent and location
 * permission.
 */
public interface XModeManager extends PermissionObserver {

  /**
   * Records that the user answered the consent prompt, along with their choice.
   */
  void setUserConsent(boolean hasAnsweredYes);
  /**
   * Starts observing the inputs and turns the SDK on or off as they change.
   */
  void refreshTracking();

  /**
   * @return true if the device supports bluetooth and the SDK is enabled in the remote config.
   * Note that SDK can be enabled while it is not available.
   */
  boolean isAvailable();

  /**
   * @return true if the device supports bluetooth and the user's consent allows the SDK to run.
   */
  boolean isEnabled();
}
