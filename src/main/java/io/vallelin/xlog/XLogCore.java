/*
 * Handles uncaught exceptions by storing the throwable through LogRepository with both flags set,
 * then passing the same thread and throwable to the handler it was given at construction, if there
 * is one. The LogConfig it holds is the one XLogger.configure goes through to swap settings at
 * runtime.
 */
package io.vallelin.xlog;

import io.vallelin.xlog.config.LogConfig;
import io.vallelin.xlog.model.LogRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Crash reporter: records an uncaught exception as fatal, then hands it to the handler that was
 * installed before.
 */
public final class XLogCore implements Thread.UncaughtExceptionHandler {
    @NotNull private final LogRepository logRepository;
    @NotNull private final LogConfig logConfig;
    @Nullable private final Thread.UncaughtExceptionHandler previousHandler;

    public XLogCore(@NotNull LogRepository logRepository, @NotNull LogConfig logConfig,
                    @Nullable Thread.UncaughtExceptionHandler previousHandler) {
        this.logRepository = logRepository;
        this.logConfig = logConfig;
        this.previousHandler = previousHandler;
    }

    @NotNull public LogConfig getLogConfig() {
        return logConfig;
    }

    @Override
    public void uncaughtException(@NotNull Thread thread, @NotNull Throwable throwable) {
        // The report is stored before delegating because the next handler may end the process.
        // Both flags are true here, while XLogger.logException passes false for both.
        logRepository.handleException(throwable, true, true);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
