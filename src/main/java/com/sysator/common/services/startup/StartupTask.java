/*
 * Marker for startup tasks; adds no members to PermissionObserver.
 */
package com.sysator.common.services.startup;

import com.sysator.common.intents.PermissionObserver;

public interface StartupTask extends PermissionObserver {
}
