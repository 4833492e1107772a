/*
 * Supplies the library's shared building blocks: a JSON mapper, a clock, a stack-trace formatter,
 * the log configuration, a device description, a one-thread executor, preferences, HTTP
 * interceptors, and the objects that tie logging together. The generated factories in this package
 * call these methods directly, so any change to a signature or to nullability here must be matched
 * in them. XLogCore is built from the default crash handler, the log configuration and the log
 * repository. The remote log service is built from the two Retrofit APIs. Methods marked
 * @Singleton are scoped to one shared instance, and the rest build a new object on every call.
 */
package io.vallelin.xlog.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import io.vallelin.xlog.XLogCore;
import io.vallelin.xlog.config.LogConfig;
import io.vallelin.xlog.model.ConfigSettings;
import io.vallelin.xlog.model.Device;
import io.vallelin.xlog.model.LogRepository;
import io.vallelin.sdk.GzipRequestInterceptor;
import io.vallelin.xlog.remote.RemoteLogServiceImpl;
import io.vallelin.xlog.remote.exception.ExceptionLogApi;
import io.vallelin.xlog.remote.log.LogApi;
import io.vallelin.xlog.scheduler.IoSchedulerProvider;
import io.vallelin.xlog.scheduler.SchedulerProvider;
import io.vallelin.xlog.util.StackTraceFormatter;
import io.vallelin.xlog.util.TimeProvider;

public final class AppModule {

    @NotNull
    public Gson provideGson() {
        // Returns a new Gson with default settings on every call, because this method carries no
        // scope.
        return new Gson();
    }

    @NotNull
    public TimeProvider provideSessionClock() {
        return new TimeProvider();
    }

    @NotNull
    public StackTraceFormatter provideSerializer() {
        return new StackTraceFormatter();
    }

    @Singleton
    @NotNull
    public LogConfig provideRemoteConfig(@NotNull Context context,
                                         @NotNull ConfigSettings configSettings) {
        // Fails fast with an exception that names the argument if a caller passes null despite
        // @NotNull, before LogConfig ever sees it.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configSettings, "configSettings");
        return new LogConfig(context, configSettings);
    }

    @Singleton
    @Nullable
    public Thread.UncaughtExceptionHandler provideDefaultExceptionHandler() {
        // Reads the process-wide default handler at the moment this runs. As a singleton it is
        // captured once, so a handler installed later is not seen here. It returns null when no
        // default handler has been set, hence @Nullable.
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    @NotNull
    @Singleton
    public XLogCore provideXLogCore(@Nullable Thread.UncaughtExceptionHandler uncaughtExceptionHandler,
                                    @NotNull LogConfig remoteConfig,
                                    @NotNull LogRepository logRepository) {
        // Only the two non-null arguments are checked. The handler may be null and is passed on as
        // it is.
        Intrinsics.checkParameterIsNotNull(remoteConfig, "remoteConfig");
        Intrinsics.checkParameterIsNotNull(logRepository, "logRepository");
        // The constructor takes the repository first and the handler last, an order unlike this
        // method's parameters.
        return new XLogCore(logRepository, remoteConfig, uncaughtExceptionHandler);
    }

    /**
     * Single-thread executor.
     *
     * @return An [ExecutorService] instance.
     */
    @NotNull
    @Singleton
    public ExecutorService provideExecutor() {
        // One worker thread runs submitted tasks one at a time in submission order, so work queued
        // here never runs in parallel.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Intrinsics.checkExpressionValueIsNotNull(executorService, "Executors.newSingleThreadExecutor()");
        return executorService;
    }

    /**
     * Provides the preferences dependency.
     *
     * @param context Android context.
     * @return A [SharedPreferences] object.
     */
    @Singleton
    public SharedPreferences provideSharedPreferences(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // MODE_PRIVATE keeps the file readable only by this app. Every caller that uses this name
        // reads and writes the same store.
        return context.getSharedPreferences("key:xlog_preferences", Context.MODE_PRIVATE);
    }

    @Singleton
    @NotNull
    public Device provideDeviceInfo() {
        // Captures the platform build values at call time. Only RELEASE has a fallback, so a null
        // there becomes the text "None Available", while the other fields pass through unchanged.
        return new Device(Build.VERSION.SDK_INT,
                Build.DEVICE,
                Build.MODEL,
                Build.MANUFACTURER,
                Build.VERSION.RELEASE != null
                        ? Build.VERSION.RELEASE : "None Available");
    }

    @Singleton
    @NotNull
    public SchedulerProvider provideEventTracker() {
        // Anything that asks for a SchedulerProvider receives the IoSchedulerProvider
        // implementation.
        return new IoSchedulerProvider();
    }

    @NotNull
    public HttpLoggingInterceptor provideHeaderLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level.NONE logs nothing, so this interceptor passes requests through without output
        // unless its level is raised.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    @NotNull
    public HttpLoggingInterceptor provideBodyLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Also set to NONE. This is the method ProvideLoggingInterceptorFactory calls for its
        // HttpLoggingInterceptor.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    @Singleton
    @NotNull
    public GzipRequestInterceptor provideGzipRequestInterceptor() {
        return new GzipRequestInterceptor();
    }

    /**
     * Provides the [RemoteLogServiceImpl] instance.
     */
    @Singleton
    @NotNull
    public RemoteLogServiceImpl provideRemoteLogger(@NotNull LogApi logApi,
                                                    @NotNull ExceptionLogApi exceptionApi) {
        Intrinsics.checkParameterIsNotNull(logApi, "logApi");
        Intrinsics.checkParameterIsNotNull(exceptionApi, "exceptionApi");
        // The constructor takes the arguments in the reverse of this method's parameter order: the
        // exception API first, then the log API.
        return new RemoteLogServiceImpl(exceptionApi, logApi);
    }
}
