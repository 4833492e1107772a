package io.vallelin.c.c.ipv4;

/**
 * Retrofit service of the public-IP lookup (AndroidConfig.ipv4Url). The SDK code present makes no call on it.
 */
public interface Ipv4Api {
}
