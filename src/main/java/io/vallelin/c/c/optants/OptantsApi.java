package io.vallelin.c.c.optants;

/**
 * Retrofit service of the opt-out (GDPR) server. The SDK code present makes no call on it.
 */
public interface OptantsApi {
}
