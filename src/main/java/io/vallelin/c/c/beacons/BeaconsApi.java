package io.vallelin.c.c.beacons;

/**
 * Retrofit service of the beacons server (base x_nm_beacons). The SDK code present makes no call on it.
 */
public interface BeaconsApi {
}
