package io.vallelin.di.modules;

import android.content.Context;

import com.sysator.androidtmndrive.R;

import io.vallelin.b.config.AndroidConfig;
import io.vallelin.c.c.beacons.BeaconsApi;
import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.sdk.GzipRequestInterceptor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger module of the beacons client: its own base URL (x_nm_beacons), headers and gzip bodies.
 */
public final class ClientModule {

  @NotNull
  public final Map<String, String> provideHeaders(@NotNull String apiKey) {
    return MapsKt.mapOf(TuplesKt.to("x-data-enc", "true"), TuplesKt.to("x-api-key", apiKey));
  }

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

  @NotNull
  public final Retrofit.Builder provideRetrofitBuilder(@NotNull Context context,
      @NotNull MainConfigProvider mainConfigProvider) {
    return new Retrofit.Builder()
        .baseUrl(context.getString(R.string.x_nm_beacons))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .addConverterFactory(GsonConverterFactory.create());
  }

  @Singleton @NotNull
  public final BeaconsApi provideCoreService(@NotNull Retrofit.Builder retrofitBuilder,
      @NotNull OkHttpClient okHttpClient) {
    return retrofitBuilder.client(okHttpClient).build().create(BeaconsApi.class);
  }
}
