/*
 * Supplies the logger's storage and encoding to the Dagger graph. One Room database yields both
 * DAOs, and a Gson instance is adapted into an ObjectSerializer. The last method passes those
 * DAOs, the serializer and the other injected services to a single LogRepository. The database,
 * the DAOs and the repository are marked Singleton, so all users within one component share the
 * same instances. The serializer is not marked Singleton, so each request may build a new wrapper
 * around the given Gson.
 */
package io.vallelin.xlog.di2;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.vallelin.xlog.config.LogConfig;
import io.vallelin.xlog.model.Device;
import io.vallelin.xlog.model.LogRepository;
import io.vallelin.xlog.persistence.XLogDb;
import io.vallelin.xlog.persistence.exception.ExceptionLogDao;
import io.vallelin.xlog.persistence.log.LogDao;
import io.vallelin.xlog.remote.RemoteLogServiceImpl;
import io.vallelin.xlog.remote.exception.ObjectSerializer;
import io.vallelin.xlog.scheduler.SchedulerProvider;
import io.vallelin.xlog.util.StackTraceFormatter;
import io.vallelin.xlog.util.TimeProvider;

import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger module for the logger's storage: the database "xlog-db", its two DAOs, the JSON encoder
 * of uploads and the repository that ties them to the server.
 */
public final class XLogModule {

    @NotNull
    public ObjectSerializer provideExceptionEncoder(@NotNull final Gson gson) {
        // checkParameterIsNotNull throws at once on a null argument, instead of failing later
        // inside the anonymous serializer.
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        return new ObjectSerializer() {
            @NotNull
            @Override
            public String serialize(@NotNull Object obj) {
                return gson.toJson(obj);
            }
        };
    }

    @Singleton
    @NotNull
    public XLogDb provideXLogDb(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The application context keeps the database from holding on to a shorter-lived context
        // that might have been injected. With destructive fallback, a schema version that has no
        // migration drops and recreates the tables, which loses stored log rows and exception
        // reports.
        return Room.databaseBuilder(context.getApplicationContext(), XLogDb.class, "xlog-db")
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Both DAOs come from the same singleton XLogDb, so log rows and exception rows live in one
     * database file.
     */
    @Singleton
    @NotNull
    public LogDao provideLogDao(@NotNull XLogDb db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        return db.logDao();
    }

    @Singleton
    @NotNull
    public ExceptionLogDao provideExceptionLogDao(@NotNull XLogDb db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        return db.exceptionLogDao();
    }

    @Singleton
    @NotNull
    public LogRepository provideExceptionReporter(@NotNull StackTraceFormatter formatter,
                                                  @NotNull ObjectSerializer serializer,
                                                  @NotNull LogConfig logConfig,
                                                  @NotNull ExceptionLogDao exceptionLogDao,
                                                  @NotNull LogDao logDao,
                                                  @NotNull ExecutorService executor,
                                                  @NotNull SharedPreferences preferences,
                                                  @NotNull RemoteLogServiceImpl remoteLogService,
                                                  @NotNull TimeProvider timeProvider,
                                                  @NotNull SchedulerProvider schedulerProvider,
                                                  @NotNull Device device) {
        // The arguments go to the constructor by position in the declared order, so reordering
        // either list means changing both.
        return new LogRepository(formatter, serializer, logConfig, exceptionLogDao, logDao,
                executor, preferences, remoteLogService, timeProvider, schedulerProvider, device);
    }
}
