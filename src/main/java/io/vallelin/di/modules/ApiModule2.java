package io.vallelin.di.modules;

import io.vallelin.b.config.AndroidConfig;
import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.c.c.locations.LocationsApi;
import io.vallelin.sdk.GzipRequestInterceptor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

/**
 * Dagger module of the locations client: auth headers, gzip bodies, the config timeouts.
 */
public final class ApiModule2 {

  @NotNull
  public final OkHttpClient provideClient(@NotNull Map<String, String> headers,
      @NotNull HttpLoggingInterceptor headerLoggingInterceptor,
      @NotNull HttpLoggingInterceptor bodyLoggingInterceptor,
      @NotNull MainConfigProvider mainConfigProvider,
      @NotNull GzipRequestInterceptor gzipRequestInterceptor) {
    AndroidConfig androidConfig = mainConfigProvider.getMainConfig().getAndroid();
    return new OkHttpClient.Builder()
        .addInterceptor(new HeaderInterceptor(headers))
        .addInterceptor(bodyLoggingInterceptor)
        .addNetworkInterceptor(headerLoggingInterceptor)
        .addInterceptor(gzipRequestInterceptor)
        .connectTimeout(androidConfig.getConnectTimeout(), TimeUnit.SECONDS)
        .readTimeout(androidConfig.getReadTimeout(), TimeUnit.SECONDS)
        .writeTimeout(androidConfig.getWriteTimeout(), TimeUnit.SECONDS)
        .build();
  }

  @Singleton @NotNull
  public final LocationsApi provideService(@NotNull Retrofit.Builder retrofitBuilder,
      @NotNull OkHttpClient okHttpClient) {
    return retrofitBuilder.client(okHttpClient).build().create(LocationsApi.class);
  }
}
