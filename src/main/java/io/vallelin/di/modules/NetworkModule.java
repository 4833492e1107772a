/*
 * Builds the network stack for ObservationApi. It provides an OkHttpClient with logging and gzip
 * interceptors, and a Retrofit builder whose base URL comes from a string resource and whose Gson
 * converter skips HTML escaping. provideRegistryApi then creates the API from those two. It sets
 * the client on the builder it receives, builds Retrofit and creates the interface, so both inputs
 * must be ready before it runs.
 */
package io.vallelin.di.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

import com.sysator.androidtmndrive.R;
import io.vallelin.sdk.GzipRequestInterceptor;
import io.vallelin.wireless.ObservationApi;

public final class NetworkModule {

  @NotNull
  public final OkHttpClient provideOkHttpClient(
      @NotNull HttpLoggingInterceptor headerLoggingInterceptor,
      @NotNull HttpLoggingInterceptor bodyLoggingInterceptor,
      @NotNull GzipRequestInterceptor gzipRequestInterceptor) {
    Intrinsics.checkParameterIsNotNull(headerLoggingInterceptor, "headerLoggingInterceptor");
    Intrinsics.checkParameterIsNotNull(bodyLoggingInterceptor, "bodyLoggingInterceptor");
    Intrinsics.checkParameterIsNotNull(gzipRequestInterceptor, "gzipRequestInterceptor");

    // OkHttp runs application interceptors in the order they are added, so the body logger sees
    // each request before the gzip interceptor does. The header logger, as a network interceptor,
    // runs after both, on the request actually sent, and also sees redirects and retries.
    OkHttpClient client = new okhttp3.OkHttpClient.Builder()
        .addInterceptor((Interceptor) bodyLoggingInterceptor)
        .addNetworkInterceptor((Interceptor) headerLoggingInterceptor)
        .addInterceptor((Interceptor) gzipRequestInterceptor)
        .build();
    Intrinsics.checkExpressionValueIsNotNull(client, "OkHttpClient.Builder()\n …\n                .build()");
    return client;
  }

  @NotNull public final Retrofit.Builder provideRetrofitBuilder(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");

    // Uses its own Gson: special float values are allowed, and characters such as < and > are
    // written as-is instead of as unicode escapes. Unlike AppModule's Gson, this one is not
    // lenient.
    Gson builder = new GsonBuilder()
        .serializeSpecialFloatingPointValues()
        .disableHtmlEscaping()
        .create();

    // The base URL here is a plain string resource, with no stage argument as in AppModule.
    // Retrofit rejects a base URL whose path does not end in a slash.
    Retrofit.Builder builderOne = new Retrofit.Builder().baseUrl(context.getString(R.string.x_nm_wr_url))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .addConverterFactory(GsonConverterFactory.create(builder));
    Intrinsics.checkExpressionValueIsNotNull(builderOne, "Retrofit.Builder()\n     …rFactory.create(builder))");
    return builderOne;
  }

  @Singleton @NotNull
  public final ObservationApi
      provideRegistryApi(@NotNull Retrofit.Builder retrofitBuilder,
                               @NotNull OkHttpClient okHttpClient) {
    Intrinsics.checkParameterIsNotNull(retrofitBuilder, "retrofitBuilder");
    Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");

    // client() sets the client on the passed builder itself, so a shared builder keeps this client
    // for later builds. create() then returns a proxy implementing ObservationApi.
    Object api = retrofitBuilder.client(okHttpClient).build().create(ObservationApi.class);
    Intrinsics.checkExpressionValueIsNotNull(api, "retrofitBuilder.client(o…sRegistryApi::class.java)");
    return (ObservationApi) api;
  }
}
