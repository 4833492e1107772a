/*
 * Declares a Room database that hands out two data-access objects: one for plain log rows and one
 * for exception records.
 */
package io.vallelin.xlog.persistence;

import android.arch.persistence.room.RoomDatabase;

import io.vallelin.xlog.persistence.exception.ExceptionLogDao;
import io.vallelin.xlog.persistence.log.LogDao;

import org.jetbrains.annotations.NotNull;

public abstract class XLogDb extends RoomDatabase {

    @NotNull
    public abstract LogDao logDao();

    @NotNull
    public abstract ExceptionLogDao exceptionLogDao();
}
