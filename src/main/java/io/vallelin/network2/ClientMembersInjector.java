/*
 * Assigns the six package-private repository fields of a NetworkClient, either from six stored
 * providers through injectMembers and injectFields, or directly through the static setters.
 * DaggerNetworkComponent uses only the static setters, passing values read from its own providers,
 * so it needs no instance of this class. The setters can reach the fields because this class
 * shares NetworkClient's package.
 */
package io.vallelin.network2;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.vallelin.c.c.beacons.BeaconsRepository;
import io.vallelin.c.c.ipv4.Ipv4Repository;
import io.vallelin.c.c.locations.LocationsRepository;
import io.vallelin.c.c.optants.OptantsRepository;
import io.vallelin.settings.SettingsRepository;
import io.vallelin.wireless.WirelessRegistry;

public final class ClientMembersInjector implements MembersInjector {

    private Provider<LocationsRepository> eventServiceProvider;

    private Provider<SettingsRepository> configServiceProvider;

    private Provider<OptantsRepository> locationServiceProvider;

    private Provider<BeaconsRepository> beaconServiceProvider;

    private Provider<WirelessRegistry> uploadServiceProvider;

    private Provider<Ipv4Repository> cacheServiceProvider;

    /**
     * Stores the providers without calling them; a null provider only fails, with
     * NullPointerException, once injectFields calls it.
     */
    public ClientMembersInjector(Provider<LocationsRepository> eventServiceProvider,
            Provider<SettingsRepository> configServiceProvider,
            Provider<OptantsRepository> locationServiceProvider,
            Provider<BeaconsRepository> beaconServiceProvider,
            Provider<WirelessRegistry> uploadServiceProvider,
            Provider<Ipv4Repository> cacheServiceProvider) {
        this.eventServiceProvider = eventServiceProvider;
        this.configServiceProvider = configServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.beaconServiceProvider = beaconServiceProvider;
        this.uploadServiceProvider = uploadServiceProvider;
        this.cacheServiceProvider = cacheServiceProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector signature accepts any Object; anything other than a
        // NetworkClient throws ClassCastException at this cast.
        injectFields((NetworkClient) instance);
    }

    /**
     * Calls get() on each provider once per call, in the same order as the component's
     * injectClient, overwriting any values already set.
     */
    public void injectFields(NetworkClient instance) {

        setEventService(instance, eventServiceProvider.get());
        setConfigService(instance, configServiceProvider.get());
        setLocationService(instance, locationServiceProvider.get());
        setBeaconService(instance, beaconServiceProvider.get());
        setUploadService(instance, uploadServiceProvider.get());
        setCacheService(instance, cacheServiceProvider.get());
    }

    /**
     * Each setter assigns without checks, so a null argument leaves that field null.
     */
    public static void setEventService(NetworkClient instance, LocationsRepository eventService){
        instance.eventService = eventService;
    }

    public static void setConfigService(NetworkClient instance, SettingsRepository configService){
        instance.configService = configService;
    }

    public static void setLocationService(NetworkClient instance, OptantsRepository locationService){
        instance.locationService = locationService;
    }

    public static void setBeaconService(NetworkClient instance, BeaconsRepository beaconService){
        instance.beaconService = beaconService;
    }

    public static void setUploadService(NetworkClient instance, WirelessRegistry uploadService){
        instance.uploadService = uploadService;
    }

    public static void setCacheService(NetworkClient instance, Ipv4Repository cacheService){
        instance.cacheService = cacheService;
    }
}
