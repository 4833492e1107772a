/*
 * Assembles the HTTP stack for uploading logs and exceptions. It provides an OkHttp client with
 * logging, gzip and key-header interceptors, and a Retrofit builder whose base URL comes from a
 * string resource formatted with the configured environment. The two Retrofit service interfaces
 * are made from these. Each API method sets a client on the builder it is given and builds a
 * Retrofit instance from it. Every request through a client built here passes ApiKeyInterceptor,
 * which reads the key from the XLogger singleton, so that singleton must exist before the first
 * request is sent.
 */
package io.vallelin.xlog.di2;

import android.content.Context;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import com.sysator.androidtmndrive.R;
import io.vallelin.xlog.XLogger;
import io.vallelin.xlog.config.LogConfig;
import io.vallelin.sdk.GzipRequestInterceptor;
import io.vallelin.xlog.remote.exception.ExceptionLogApi;
import io.vallelin.xlog.remote.log.LogApi;

/**
 * Provides network dependencies.
 */
public final class NetworkModule {

    /**
     * Provides the [OkHttpClient] instance.
     */
    @NotNull
    public OkHttpClient provideOkHttpClient(@NotNull HttpLoggingInterceptor headerLoggingInterceptor,
                                            @NotNull HttpLoggingInterceptor bodyLoggingInterceptor,
                                            @NotNull LogConfig remoteConfig,
                                            @NotNull GzipRequestInterceptor gzipRequestInterceptor) {
        Intrinsics.checkParameterIsNotNull(headerLoggingInterceptor, "headerLoggingInterceptor");
        Intrinsics.checkParameterIsNotNull(bodyLoggingInterceptor, "bodyLoggingInterceptor");
        Intrinsics.checkParameterIsNotNull(remoteConfig, "remoteConfig");
        Intrinsics.checkParameterIsNotNull(gzipRequestInterceptor, "gzipRequestInterceptor");

        // Application interceptors run in the order they were added. Body logging sees the request
        // first, before the gzip step and the key headers. Gzip runs next, then the key headers.
        // The header logger is a network interceptor, so it sees the request as finally sent.
        // Whether OkHttp retries a failed connection follows the crash flag in the config
        // settings.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(bodyLoggingInterceptor)
                .addNetworkInterceptor(headerLoggingInterceptor)
                .addInterceptor(gzipRequestInterceptor)
                .addInterceptor(ApiKeyInterceptor.INSTANCE)
                .retryOnConnectionFailure(remoteConfig.getConfigSettings().isCrashEnabled())
                .build();
        return okHttpClient;
    }

    /**
     * Provides the [Retrofit.Builder] instance.
     */
    /**
     * The client of the log upload: like the exception client, without gzip.
     */
    @NotNull
    public OkHttpClient provideOkHttpClient(@NotNull HttpLoggingInterceptor headerLoggingInterceptor,
                                            @NotNull HttpLoggingInterceptor bodyLoggingInterceptor,
                                            @NotNull LogConfig remoteConfig) {
        // This builds the same chain as the four-argument overload but leaves out the gzip
        // interceptor. ProvideOkHttpClientFactory calls the four-argument overload, not this one.
        return new OkHttpClient.Builder()
                .addInterceptor(bodyLoggingInterceptor)
                .addNetworkInterceptor(headerLoggingInterceptor)
                .addInterceptor(ApiKeyInterceptor.INSTANCE)
                .retryOnConnectionFailure(remoteConfig.getConfigSettings().isCrashEnabled())
                .build();
    }

    @Singleton
    public LogApi provideRetrofitApi(@NotNull OkHttpClient okHttpClient,
                                     @NotNull Retrofit.Builder retrofitBuilder) {
        // client() sets the client on the builder passed in, and build() makes a Retrofit from the
        // builder's current settings. As a result, the interceptors of that client apply to every
        // LogApi call.
        return retrofitBuilder.client(okHttpClient).build().create(LogApi.class);
    }

    @NotNull
    public Retrofit.Builder provideRetrofitBuilder(@NotNull Context context, @NotNull LogConfig remoteConfig) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(remoteConfig, "remoteConfig");

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url, remoteConfig.getEnvironment()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        return retrofitBuilder;
    }

    /**
     * Provides an [ExceptionLogApi] instance for the
     * given [Retrofit.Builder] instance.
     */
    @Singleton
    public ExceptionLogApi provideExceptionApi(@NotNull OkHttpClient okHttpClient,
                                               @NotNull Retrofit.Builder retrofitBuilder) {
        Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
        Intrinsics.checkParameterIsNotNull(retrofitBuilder, "retrofitBuilder");

        // Works like provideRetrofitApi but creates the exception API. The client passed in
        // decides which interceptors these calls go through.
        return retrofitBuilder.client(okHttpClient)
                .build()
                .create(ExceptionLogApi.class);
    }


    /**
     * [ApiKeyInterceptor] intercepts every request and adds the
     * custom header ([x-api-key]) with the key from the [XLogger] instance
     * and the encryption flag header ([x-data-enc]).
     */
    static final class ApiKeyInterceptor implements Interceptor {

        /**
         * One shared instance is added to every client built here. The class has no fields, so
         * sharing it carries no per-client state.
         */
        static final ApiKeyInterceptor INSTANCE = new ApiKeyInterceptor();

        ApiKeyInterceptor() {
        }

        @Override
        public Response intercept(@NotNull Chain chain) throws IOException {
            // newBuilder copies the incoming request, so headers can be added without touching the
            // original.
            Request.Builder requestBuilder = chain.request().newBuilder();

            XLogger xLogger = XLogger.getInstance();
            // Throws if XLogger has no instance yet, so a request made before setup fails here
            // instead of going out without a key.
            Intrinsics.checkExpressionValueIsNotNull(xLogger, "XLogger.getInstance()");
            // addHeader appends rather than replaces, so a request that already carries x-api-key
            // would be sent with two values.
            requestBuilder.addHeader("x-api-key", xLogger.getApiKey());
            // Always sends the literal text "true".
            requestBuilder.addHeader("x-data-enc", Boolean.valueOf(true).toString());

            // Hands the rewritten request to the next interceptor in the chain and returns its
            // response unchanged.
            return chain.proceed(requestBuilder.build());
        }
    }
}
