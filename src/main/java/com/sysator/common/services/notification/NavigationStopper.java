/*
 * Single stop operation that the navigation service calls from its stop broadcast and on task
 * removal.
 */
package com.sysator.common.services.notification;

public interface NavigationStopper {
    void stop();
}
