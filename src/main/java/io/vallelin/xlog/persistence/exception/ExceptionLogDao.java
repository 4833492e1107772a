/*
 * Declares the storage operations for ExceptionLog records: single insert, batch delete, lookup of
 * one record by error text, and a filtered query limited by fatal and uncaught flags.
 */
package io.vallelin.xlog.persistence.exception;

import io.vallelin.xlog.model.ExceptionLog;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExceptionLogDao {

    void insert(@NotNull ExceptionLog logBody);

    void delete(@NotNull List<ExceptionLog> logBodies);

    @Nullable
    ExceptionLog findByError(@NotNull String errorMessage);

    @NotNull
    List<ExceptionLog> findByFatalAndUncaught(
            int limit,
            boolean fatal,
            boolean uncaught
    );
}
