/*
 * Supplies app-wide objects: the Context it was built with, a Gson, an Identifiable, logging and
 * gzip interceptors, request header maps and a Retrofit builder. The API key is read from the
 * app's manifest meta-data. createAuthHeaders turns a key, such as the one readApiKey returns,
 * into a header map, which createSettingsHeaders can extend with one more entry. The Retrofit
 * builder takes its base URL from a string resource formatted with the stage value from
 * MainConfigProvider's Android config.
 */
package io.vallelin.di.modules;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import io.vallelin.b.config.AndroidConfig;
import com.sysator.androidtmndrive.R;
import io.vallelin.sdk.GzipRequestInterceptor;
import io.vallelin.common.marker.DefaultIdentifiable;
import io.vallelin.common.marker.Identifiable;
import io.vallelin.c.c.config.MainConfigProvider;

import java.util.Map;

import javax.inject.Singleton;

import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule {

  /**
   * Meta-data name that readApiKey looks up in the manifest.
   */
  public static final String XMODE_PACKAGE_KEY = "io.xmode.ApiKey";

  private final Context context;

  public AppModule(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
  }

  @Singleton public final Gson provideGson() {
    // Lenient parsing accepts malformed JSON. Special float values (NaN, infinities) are written
    // instead of making Gson throw.
    return new GsonBuilder().setLenient()
        .serializeSpecialFloatingPointValues()
        .create();
  }

  @Singleton @NotNull public final Context getContext() {
    return context;
  }

  @Singleton @NotNull
  public final Identifiable provideSdkConfig() {
    return (Identifiable) new DefaultIdentifiable();
  }

  // Reads the API key from the application's manifest meta-data
  @NotNull
  public final String readApiKey(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Starts empty so that a missing package or missing meta-data yields an empty string rather
    // than null.
    String key = "";

    try {
      // The GET_META_DATA flag is required; without it applicationInfo.metaData stays null and the
      // key is never found.
      ApplicationInfo applicationInfo = context.getApplicationContext()
          .getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

      Bundle bundle = applicationInfo.metaData;

      // The two-argument getString returns the default when the name is absent, so every path here
      // ends with a non-null String.
      key = bundle != null ? bundle.getString(XMODE_PACKAGE_KEY, "") : "";

    } catch (PackageManager.NameNotFoundException e) {
      // A lookup failure is only printed; the method still returns the empty key.
      e.printStackTrace();
    }

    return key;
  }

  @NotNull public final Map<String, String> createAuthHeaders
      (@NotNull String apiKey) {
    Intrinsics.checkParameterIsNotNull(apiKey, "apiKey");

    // Builds a two-entry map. For apiKey "k" it holds x-data-enc=true and x-api-key=k.
    return MapsKt.mapOf(TuplesKt.to("x-data-enc", "true"),
          TuplesKt.to("x-api-key", apiKey));
  }

  @NotNull public final Map<String, String> createSettingsHeaders
      (@NotNull Map<String, String> keyMap) {
    Intrinsics.checkParameterIsNotNull(keyMap, "keyMap");

    // MapsKt.plus copies keyMap into a new map and adds the entry, leaving keyMap unchanged. An
    // existing x-settings-version key is overwritten with 2.0.
    return MapsKt.plus(keyMap, TuplesKt.to("x-settings-version", "2.0"));
  }

  @NotNull public final HttpLoggingInterceptor provideBodyLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    // Level NONE makes the interceptor log nothing; raise the level here to get output.
    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    return interceptor;
  }

  @NotNull public final HttpLoggingInterceptor provideHeaderLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    // Also set to NONE, so a client using it prints no headers until this level changes.
    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    return interceptor;
  }

  @Singleton @NotNull public final GzipRequestInterceptor provideGzipRequestInterceptor() {
    return new GzipRequestInterceptor();
  }

  @Singleton @NotNull public final Retrofit.Builder provideRetrofitBuilder(
      @NotNull MainConfigProvider mainConfigProvider) {
    Intrinsics.checkParameterIsNotNull(mainConfigProvider, "mainConfigProvider");
    // Neither getMainConfig() nor getAndroid() is checked for null, so the config must already
    // hold an Android section when this builder is requested.
    AndroidConfig configAndroid =
        mainConfigProvider.getMainConfig().getAndroid();

    // The stage value fills the format argument of the string resource to form the base URL. Async
    // RxJava calls and a default Gson converter are attached, so the Gson from provideGson is not
    // used by this builder.
    Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(context.getString(R.string.x_nm_url_with_stage, configAndroid.getStage()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .addConverterFactory(GsonConverterFactory.create());
    // Throws if the builder chain returned null. Each Retrofit.Builder method returns the builder
    // itself, so this check passes.
    Intrinsics.checkExpressionValueIsNotNull(builder, "Retrofit.Builder()\n     …onverterFactory.create())");
    return builder;
  }
}
