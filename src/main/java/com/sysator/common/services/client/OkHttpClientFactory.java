/*
 * Builds one shared OkHttpClient with an on-disk response cache under the app's cache path.
 */
package com.sysator.common.services.client;

import com.sysator.common.services.aj.AppEnvironment;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpClientFactory {

    private final OkHttpClient client;

    public OkHttpClientFactory(AppEnvironment appEnvironment) {
        // The cache limit is 30 × 1024 × 1024 = 31,457,280 bytes, stored at the path cachePath
        // gives for okhttp3.
        client = new okhttp3.OkHttpClient.Builder()
            .cache(new Cache(new File(appEnvironment.cachePath("okhttp3")), 30 * 1024 * 1024))
            .build();
    }

    public OkHttpClient getClient() {
        return client;
    }
}
