/*
 * Lets an object start and stop following a navigation monitor, which is passed to both calls.
 */
package com.sysator.camera;

import com.sysator.guidance.NavigationMonitor;
import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;

public interface NavigationFollower extends NamedValue {
    void startFollowing(@NotNull NavigationMonitor navigationMonitor);

    void stopFollowing(@NotNull NavigationMonitor navigationMonitor);
}
