// Stand-in for com.batch.android.Config (batch-sdk: no registry serves it).
package com.batch.android;

/** The SDK settings; here only the API key. */
public final class Config {

    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
