/*
 * Supplies networking pieces configured from the Android section of the main config. These are an
 * OkHttpClient with configured timeouts, a Retrofit.Builder aimed at the getIpv4Url() base URL,
 * and an Ipv4Api. createIpv4Api takes a builder and a client, such as those the other two methods
 * return, and joins them. Every method checks its arguments and its result for null and throws
 * rather than returning null.
 */
package io.vallelin.di.modules;

import com.google.gson.Gson;

import io.vallelin.b.config.AndroidConfig;
import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.c.c.ipv4.Ipv4Api;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule2 {
    @NotNull
    public final OkHttpClient createClient(@NotNull HttpLoggingInterceptor headerLoggingInterceptor,
                                           @NotNull HttpLoggingInterceptor bodyLoggingInterceptor,
                                           @NotNull MainConfigProvider mainConfigProvider) {
        Intrinsics.checkParameterIsNotNull(headerLoggingInterceptor, "headerLoggingInterceptor");
        Intrinsics.checkParameterIsNotNull(bodyLoggingInterceptor, "bodyLoggingInterceptor");
        Intrinsics.checkParameterIsNotNull(mainConfigProvider, "mainConfigProvider");

        // The Android section is read on every call rather than stored; if it is null, the check
        // below throws.
        AndroidConfig androidConfig = mainConfigProvider.getMainConfig().getAndroid();
        Intrinsics.checkExpressionValueIsNotNull(androidConfig, "droidConfig");

        // The body logger is an application interceptor, so it sees each call once. The header
        // logger runs as a network interceptor and sees each network request, including redirects
        // and retries. All three timeouts are taken in seconds, so a config value of 15 means 15
        // seconds.
        OkHttpClient client = new OkHttpClient.Builder()
              .addInterceptor(bodyLoggingInterceptor)
              .addNetworkInterceptor(headerLoggingInterceptor)
              .connectTimeout(androidConfig.getIpv4ConnectTimeout(), TimeUnit.SECONDS)
              .readTimeout(androidConfig.getIpv4ReadTimeout(), TimeUnit.SECONDS)
              .writeTimeout(androidConfig.getIpv4WriteTimeout(), TimeUnit.SECONDS)
              .build();

        Intrinsics.checkExpressionValueIsNotNull(client, "OkHttpClient.Builder()\n \u2026\n                .build()");
        return client;
    }

    @NotNull
    public final Retrofit.Builder createRetrofitBuilder(@NotNull MainConfigProvider mainConfigProvider, @NotNull Gson gson) {
        Intrinsics.checkParameterIsNotNull(mainConfigProvider, "mainConfigProvider");
        Intrinsics.checkParameterIsNotNull(gson, "gson");

        AndroidConfig androidConfig = mainConfigProvider.getMainConfig().getAndroid();
        Intrinsics.checkExpressionValueIsNotNull(androidConfig, "droidConfig");

        // createAsync makes the RxJava 2 adapter run calls asynchronously through OkHttp's
        // enqueue, and the given Gson instance converts bodies.
        Retrofit.Builder configuredBuilder = new Retrofit.Builder()
              .baseUrl(androidConfig.getIpv4Url())
              .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
              .addConverterFactory(GsonConverterFactory.create(gson));

        Intrinsics.checkExpressionValueIsNotNull(configuredBuilder, "Retrofit.Builder()\n     …rterFactory.create(gson))");
        return configuredBuilder;
    }

    @Singleton
    @NotNull
    public final Ipv4Api createIpv4Api(@NotNull Retrofit.Builder retrofitBuilder, @NotNull OkHttpClient okHttpClient) {
        Intrinsics.checkParameterIsNotNull(retrofitBuilder, "retrofitBuilder");
        Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");

        // client() sets the client on the passed builder itself, so that builder keeps this client
        // after the call.
        Retrofit retrofit = retrofitBuilder.client(okHttpClient).build();
        Object api = retrofit.create(Ipv4Api.class);
        Intrinsics.checkExpressionValueIsNotNull(api, "retrofitBuilder.client(o…eate(Ipv4Api::class.java)");
        return (Ipv4Api)api;
    }
}
