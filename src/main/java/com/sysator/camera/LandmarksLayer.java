/*
 * Lets a navigation monitor be attached to or detached from the landmarks layer by sending the
 * monitor as the argument of a start or a stop following command. Neither call returns a result.
 */
package com.sysator.camera;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.cor3.value.NamedValue;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LandmarksLayer extends ServiceObject implements NavigationFollower {
    public LandmarksLayer(@NotNull NamedValue parent, @NotNull MessageSender cor3Mux) {
        // The layer name is fixed here, unlike the route and locator layers, which take their name
        // from the caller.
        super(parent, "LandmarksLayer", cor3Mux);
        Intrinsics.checkParameterIsNotNull((Object) parent, "parent");
        Intrinsics.checkParameterIsNotNull((Object) cor3Mux, "cor3Mux");
    }

    @Override
    public void startFollowing(@NotNull NavigationMonitor navigationMonitor) {
        Intrinsics.checkParameterIsNotNull((Object) navigationMonitor, "navigationMonitor");
        sendCommand("StartFollowingNavigationMonitor", navigationMonitor);
    }

    @Override
    public void stopFollowing(@NotNull NavigationMonitor navigationMonitor) {
        Intrinsics.checkParameterIsNotNull((Object) navigationMonitor, "navigationMonitor");
        sendCommand("StopFollowingNavigationMonitor", navigationMonitor);
    }
}
