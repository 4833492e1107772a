/*
 * Room database that exposes eight DAOs and is shared as one lazily built, process-wide instance.
 */
package io.vallelin.persistence;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import io.vallelin.persistence.dao.BatchDao;
import io.vallelin.persistence.dao.BcaptureDao;
import io.vallelin.persistence.dao.BcnKnownDao;
import io.vallelin.persistence.dao.EventDao;
import io.vallelin.persistence.dao.RunDao;
import io.vallelin.persistence.dao.SignalDao;
import io.vallelin.persistence.dao.TechSignalDao;
import io.vallelin.persistence.dao.WorkReportDao;

/**
 * Main database description.
 */
public abstract class AppDatabase extends RoomDatabase {
    // For Singleton instantiation
    private static volatile AppDatabase instance;

    public abstract WorkReportDao getSessionDao();
    public abstract TechSignalDao getTaskDao();
    public abstract EventDao getWorkDao();
    public abstract SignalDao getEventDao();
    public abstract RunDao getEntityDao();
    public abstract BcnKnownDao getDeviceDao();
    public abstract BcaptureDao getSensorDao();
    public abstract BatchDao getLocationDao();

    public static AppDatabase getInstance(final Context context) {
        // Double-checked locking: the read outside the lock skips locking once the instance is
        // built, the volatile field makes the finished object visible to other threads, and the
        // second check stops two racing first callers from each building one.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Built from the application context so that no shorter-lived context is held;
                    // when the stored schema version has no migration, Room drops and recreates
                    // the tables, losing their data.
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            AppDatabase.class,
                            "basic-x-db")
                                    .fallbackToDestructiveMigration()
                                    .build();
                }
            }
        }
        return instance;
    }
}
