package io.vallelin.c.c.locations;

/**
 * Retrofit service of the locations server (base x_nm_url_with_stage). The SDK code present makes no call on it.
 */
public interface LocationsApi {
}
