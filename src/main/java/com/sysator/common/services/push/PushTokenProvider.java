package com.sysator.common.services.push;

/**
 * Provides the last known push notification token.
 */
public interface PushTokenProvider {

    /**
     * Returns null when no token is available or the provider is disabled.
     */
    String getPushToken();

}
