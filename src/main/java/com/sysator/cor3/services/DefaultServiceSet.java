/*
 * Builds one client per remote service, all over the single MessageSender passed in, and exposes
 * them through ServiceSet. Each interface getter returns the same instance as its matching typed
 * getter, cast to the interface. Callers that need members specific to an implementation can use
 * the typed getters instead. All clients are created eagerly in the constructor and held in final
 * fields, so each getter returns the same object for the life of the set.
 */
package com.sysator.cor3.services;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.environment.Environment2;
import com.sysator.cor3.services.environment.EnvironmentImpl;
import com.sysator.guidance.NavigationMonitorFactory;
import com.sysator.guidance.NavigationMonitorFactoryImpl;
import com.sysator.index.api.IndexManager;
import com.sysator.index.api.IndexService;
import com.sysator.lib.licensing.products.LicensingObject;
import com.sysator.licensing.StoreLicensing;
import com.sysator.map.MapModule;
import com.sysator.map.MapModuleImpl;
import com.sysator.routing.RoutingModule;
import com.sysator.routing.RoutingModuleImpl;
import com.sysator.search.SearchClient;
import com.sysator.search.SearchService;
import com.sysator.traffic.TrafficService;
import com.sysator.traffic.TrafficServiceImpl;
import com.sysator.trails.Trails;

import org.jetbrains.annotations.NotNull;

public final class DefaultServiceSet implements ServiceSet {

    /**
     * Same object as getResourceApiImpl; only the declared type differs.
     */
    @Override
    public MapModule getResourceApi() {
        return (MapModule) getResourceApiImpl();
    }

    @Override
    public RoutingModule getServiceRef() {
        return (RoutingModule) getServiceRefs();
    }

    @Override
    public NavigationMonitorFactory getClientApi() {
        return (NavigationMonitorFactory) getClientApiImpl();
    }

    @Override
    public TrafficService getCommandApi() {
        return (TrafficService) getCommandApiImpl();
    }


    /**
     * The environment client is reached through Environment2, which gives it font loading and
     * version queries.
     */
    @Override
    public Environment2 getEnvironment() {
        return (Environment2) getEnvironmentImpl();
    }

    @Override
    public LicensingObject getMediaApi() {
        return (LicensingObject) getMediaApiImpl();
    }

    @Override
    public SearchService getMapApi() {
        return (SearchService) getMapApiImpl();
    }

    @Override
    public IndexService getConfigApi() {
        return (IndexService) getConfigApiImpl();
    }

    /**
     * Typed getters; the interface getters above delegate here, so each field has a single point
     * of access.
     */
    @NotNull
    public MapModuleImpl getResourceApiImpl() {
        return this.resourceApiImpl;
    }

    @NotNull
    public RoutingModuleImpl getServiceRefs() {
        return this.serviceRefs;
    }

    @NotNull
    public NavigationMonitorFactoryImpl getClientApiImpl() {
        return this.clientApiImpl;
    }

    @NotNull
    public TrafficServiceImpl getCommandApiImpl() {
        return this.commandApiImpl;
    }

    @NotNull
    public EnvironmentImpl getEnvironmentImpl() {
        return this.environment;
    }


    @NotNull
    public StoreLicensing getMediaApiImpl() {
        return this.mediaApiImpl;
    }

    @NotNull
    public SearchClient getMapApiImpl() {
        return this.mapApiImpl;
    }

    @NotNull
    public IndexManager getConfigApiImpl() {
        return this.configApiImpl;
    }

    /**
     * Each field is a distinct client object, yet all of them wrap the one shared MessageSender.
     */
    private final MapModuleImpl resourceApiImpl;

    private final RoutingModuleImpl serviceRefs;

    private final NavigationMonitorFactoryImpl clientApiImpl;

    private final TrafficServiceImpl commandApiImpl;

    private final EnvironmentImpl environment;

    private final StoreLicensing mediaApiImpl;

    private final SearchClient mapApiImpl;

    private final IndexManager configApiImpl;

    /**
     * Built with the others, but no getter in this class returns it.
     */
    private final Trails searchApiImpl;

    /**
     * Every client receives the same cor3Mux, so all of them send over one channel. If any
     * constructor throws, the whole set fails to build.
     */
    public DefaultServiceSet(@NotNull() final MessageSender cor3Mux) {
        resourceApiImpl = new MapModuleImpl(cor3Mux);
        serviceRefs = new RoutingModuleImpl(cor3Mux);
        clientApiImpl = new NavigationMonitorFactoryImpl(cor3Mux);
        commandApiImpl = new TrafficServiceImpl(cor3Mux);
        environment = new EnvironmentImpl(cor3Mux);
        mediaApiImpl = new StoreLicensing(cor3Mux);
        mapApiImpl = new SearchClient(cor3Mux);
        configApiImpl = new IndexManager(cor3Mux);
        searchApiImpl = new Trails(cor3Mux);
    }
}
