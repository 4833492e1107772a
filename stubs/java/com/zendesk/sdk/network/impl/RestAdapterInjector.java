// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.RestAdapterInjector (no registry serves the SDK): one Retrofit
// per scope, on the help centre URL, sending the client id with every call and reading snake_case JSON.
package com.zendesk.sdk.network.impl;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class RestAdapterInjector {

    static Retrofit injectCachedRestAdapter(final ApplicationScope applicationScope) {
        return applicationScope.cached(Retrofit.class, () -> {
            final String url = applicationScope.getUrl();
            final OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Client-Identifier", applicationScope.getOAuthClientId()).build()))
                    .build();
            // Callbacks run on OkHttp's thread: the app's callers hand results on through Rx themselves.
            return new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(client)
                    .callbackExecutor(Runnable::run)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                    .build();
        });
    }
}
