package io.vallelin.di.modules;

import io.vallelin.b.config.AndroidConfig;
import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.c.c.optants.OptantsApi;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

/**
 * Dagger module of the opt-out (GDPR) client: auth headers, the gdpr timeouts, no gzip.
 */
public final class ApiModule {

  @NotNull
  public final OkHttpClient provideOkHttpClient(@NotNull Map<String, String> headers,
      @NotNull HttpLoggingInterceptor headerLoggingInterceptor,
      @NotNull HttpLoggingInterceptor bodyLoggingInterceptor,
      @NotNull MainConfigProvider mainConfigProvider) {
    AndroidConfig androidConfig = mainConfigProvider.getMainConfig().getAndroid();
    return new OkHttpClient.Builder()
        .addInterceptor(new HeaderInterceptor(headers))
        .addInterceptor(bodyLoggingInterceptor)
        .addNetworkInterceptor(headerLoggingInterceptor)
        .connectTimeout(androidConfig.getGdprConnectTimeout(), TimeUnit.SECONDS)
        .readTimeout(androidConfig.getGdprReadTimeout(), TimeUnit.SECONDS)
        .writeTimeout(androidConfig.getGdprWriteTimeout(), TimeUnit.SECONDS)
        .build();
  }

  @Singleton @NotNull
  public final OptantsApi provideConfigApi(@NotNull Retrofit.Builder retrofitBuilder,
      @NotNull OkHttpClient okHttpClient) {
    return retrofitBuilder.client(okHttpClient).build().create(OptantsApi.class);
  }
}
