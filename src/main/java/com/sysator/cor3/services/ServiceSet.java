/*
 * Contract giving access to eight service clients; every getter is declared non-null.
 * DefaultServiceSet implements it by returning objects that are built once over a single
 * MessageSender and never replaced.
 */
package com.sysator.cor3.services;

import com.sysator.cor3.services.environment.Environment2;
import com.sysator.guidance.NavigationMonitorFactory;
import com.sysator.index.api.IndexService;
import com.sysator.lib.licensing.products.LicensingObject;
import com.sysator.map.MapModule;
import com.sysator.routing.RoutingModule;
import com.sysator.search.SearchService;
import com.sysator.traffic.TrafficService;

import org.jetbrains.annotations.NotNull;

public interface ServiceSet {

    @NotNull
    MapModule getResourceApi();

    @NotNull
    RoutingModule getServiceRef();

    @NotNull
    NavigationMonitorFactory getClientApi();

    @NotNull
    TrafficService getCommandApi();

    @NotNull
    Environment2 getEnvironment();

    @NotNull
    LicensingObject getMediaApi();

    @NotNull
    SearchService getMapApi();

    @NotNull
    IndexService getConfigApi();
}
