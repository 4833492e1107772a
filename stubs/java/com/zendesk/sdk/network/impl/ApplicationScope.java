// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.ApplicationScope (no registry serves the SDK): the settings
// given to ZendeskConfig.init, and the objects built once from them.
package com.zendesk.sdk.network.impl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

public class ApplicationScope {

    private final String url;
    private final String applicationId;
    private final String oAuthClientId;
    private final Locale locale = Locale.getDefault();
    private final Map<Class<?>, Object> cache = new HashMap<>();

    ApplicationScope(String url, String applicationId, String oAuthClientId) {
        this.url = url;
        this.applicationId = applicationId;
        this.oAuthClientId = oAuthClientId;
    }

    public String getUrl() {
        return url;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getOAuthClientId() {
        return oAuthClientId;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * The scope's one instance of the type, built by the factory on first use.
     */
    public synchronized <T> T cached(Class<T> type, Supplier<T> factory) {
        if (!cache.containsKey(type)) {
            cache.put(type, factory.get());
        }
        return type.cast(cache.get(type));
    }
}
