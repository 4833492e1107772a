/*
 * Root service object named Navigation. It creates a monitor on the service side through invoke,
 * then returns a local NavigationMonitorImpl bound to the same name and mux, with a
 * DefaultSignpostParser.
 */
package com.sysator.guidance;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonString;

import org.jetbrains.annotations.NotNull;

public final class NavigationMonitorFactoryImpl extends ServiceObject implements NavigationMonitorFactory {

    public NavigationMonitorFactoryImpl(@NotNull MessageSender cor3Mux) {
        super("Navigation", cor3Mux);
    }

    @NotNull
    @Override
    public NavigationMonitor createNavigationMonitor(@NotNull String name) {
        invoke("CreateNavigationMonitor", new JsonString(name));
        return new NavigationMonitorImpl(this, name, this.getMux(), new DefaultSignpostParser());
    }
}
