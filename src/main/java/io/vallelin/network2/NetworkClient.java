/*
 * Process-wide holder for six repositories. init creates the single instance, whose constructor
 * builds a fresh DaggerNetworkComponent from the given context and injects itself. getInstance and
 * the getters then hand out that instance and its repositories. init must come first, and it
 * succeeds only once, since the instance is never cleared.
 */
package io.vallelin.network2;

import android.content.Context;

import javax.inject.Inject;

import io.vallelin.c.c.beacons.BeaconsRepository;
import io.vallelin.c.c.ipv4.Ipv4Repository;
import io.vallelin.c.c.locations.LocationsRepository;
import io.vallelin.c.c.optants.OptantsRepository;
import io.vallelin.settings.SettingsRepository;
import io.vallelin.wireless.WirelessRegistry;
import io.vallelin.network.di.DaggerNetworkComponent;
import io.vallelin.di.modules.AppModule;

public class NetworkClient {

    /**
     * Package-private so ClientMembersInjector's static setters can assign them; nothing in this
     * class writes them.
     */
    @Inject
    LocationsRepository eventService;
    @Inject
    SettingsRepository configService;
    @Inject
    OptantsRepository locationService;
    @Inject
    BeaconsRepository beaconService;
    @Inject
    WirelessRegistry uploadService;
    @Inject
    Ipv4Repository cacheService;


    /**
     * Volatile so isInitialized and getInstance, which do not take the lock, see the reference
     * that init published.
     */
    private static volatile NetworkClient instance = null;


    /**
     * Injection finishes inside the constructor, so all six fields are set before init stores the
     * reference.
     */
    private NetworkClient(Context context) {

        DaggerNetworkComponent.builder()
                .setAppModule(new AppModule(context))
                .build()
                .inject(this);
    }

    /**
     * Synchronized on the class so two first calls cannot both see null; the later one throws
     * IllegalStateException.
     */
    public static synchronized NetworkClient init(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Client is already initialized");
        }
        instance = new NetworkClient(context);

        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Client is not yet initialized. Please call NetworkService.init()");
        }

        return instance;
    }


    /**
     * The check reads the static field, not this object, so it passes for any client obtained from
     * init.
     */
    public LocationsRepository getEventService() {
        if (instance == null) {
            throw new IllegalStateException("Client is not yet initialized. Please call NetworkService.init()");
        }

        return eventService;
    }

    public SettingsRepository getConfigService() {
        if (instance == null) {
            throw new IllegalStateException("Client is not yet initialized. Please call NetworkService.init()");
        }

        return configService;
    }

    public OptantsRepository getLocationService() {
        if (instance == null) {
            throw new IllegalStateException("Client is not yet initialized. Please call NetworkService.init()");
        }

        return locationService;
    }

    public BeaconsRepository getBeaconService() {
        if (instance == null) {
            throw new IllegalStateException("Client is not yet initialized. Please call NetworkService.init()");
        }

        return beaconService;
    }

    public WirelessRegistry getUploadService() {
        if (instance == null) {
            throw new IllegalStateException("Client is not yet initialized. Please call NetworkService.init()");
        }

        return uploadService;
    }

}
