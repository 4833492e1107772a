/*
 * Routes log calls to LogRepository. A Builder gathers options and reads batch limits from app
 * resources into a ConfigSettings. initialize builds the Dagger component, which injects
 * logRepository and crashReporter, installs crashReporter as the default uncaught handler, and
 * only then publishes the object as the static instance. XLog checks isInitialized before
 * delegating, so callers that go through XLog reach a fully injected logger. configure needs
 * initialize to have run first, because it goes through crashReporter.
 */
package io.vallelin.xlog;

import android.content.Context;
import android.util.Log;

import com.sysator.androidtmndrive.R;

import io.vallelin.xlog.di.DaggerXLogComponent;
import io.vallelin.xlog.model.ConfigSettings;
import io.vallelin.xlog.model.LogRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The logger: built once by its Builder, then reached through getInstance. initialize builds the
 * component (database, server client) and installs the crash reporter.
 */
public final class XLogger {
    /**
     * Volatile, so a thread that sees a non-null instance also sees the fields injected before it
     * in initialize.
     */
    private static volatile XLogger instance;

    LogRepository logRepository;
    XLogCore crashReporter;

    @NotNull private final Context context;
    @NotNull private final String tag;
    @NotNull private volatile String apiKey;
    @NotNull private final ConfigSettings configSettings;

    private XLogger(@NotNull Builder builder) {
        this.context = builder.context;
        this.tag = builder.tag;
        this.apiKey = builder.apiKey;
        this.configSettings = builder.settings();
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static XLogger getInstance() {
        return instance;
    }

    public synchronized void initialize() {
        DaggerXLogComponent.builder().setContext(context).setConfig(configSettings).build().inject(this);
        Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        // Published last, so isInitialized becomes true only after injection and the handler are
        // in place; until then XLog writes to logcat.
        instance = this;
    }

    /**
     * Takes the new settings and api key; the database and the server client stay.
     */
    public void configure(@NotNull Builder builder) {
        // The builder must carry a context, because settings() reads resources from it. The
        // resource strings are parsed again on every call.
        apiKey = builder.apiKey;
        crashReporter.getLogConfig().setConfigSettings(builder.settings());
    }

    @NotNull public String getApiKey() {
        return apiKey;
    }

    public void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable throwable) {
        // A null tag falls back to the tag set on the Builder, which is "XLog" unless changed.
        logRepository.logAsync(priority, tag != null ? tag : this.tag, message, throwable);
    }

    public void logException(@NotNull Throwable throwable) {
        // Both flags are false for a caught report, against the true, true that XLogCore passes
        // for crashes.
        logRepository.handleException(throwable, false, false);
    }

    public static final class Builder {
        private int logLevel = Log.INFO;
        private Context context;
        private String tag = "XLog";
        private String buildVariant = "";
        private String apiKey = "";
        private String installId = "";
        private boolean remoteLoggingEnabled;
        private boolean retryEnabled;
        private boolean logcatEnabled;

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder context(@NotNull Context context) {
            this.context = context;
            return this;
        }

        public Builder tag(@NotNull String tag) {
            this.tag = tag;
            return this;
        }

        public Builder buildVariant(@NotNull String buildVariant) {
            this.buildVariant = buildVariant;
            return this;
        }

        public Builder apiKey(@NotNull String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder installId(@NotNull String installId) {
            this.installId = installId;
            return this;
        }

        public Builder remoteLoggingEnabled(boolean remoteLoggingEnabled) {
            this.remoteLoggingEnabled = remoteLoggingEnabled;
            return this;
        }

        public Builder retryEnabled(boolean retryEnabled) {
            this.retryEnabled = retryEnabled;
            return this;
        }

        public Builder logcatEnabled(boolean logcatEnabled) {
            this.logcatEnabled = logcatEnabled;
            return this;
        }

        /**
         * Only the context is checked here. A batch or interval resource that is not a number
         * still makes build throw NumberFormatException, because the constructor calls settings().
         */
        @NotNull public XLogger build() {
            if (context == null) {
                throw new IllegalStateException("context must be set");
            }
            return new XLogger(this);
        }

        /**
         * Batch sizes and the flush interval come from the resources batch_size, batch_max_size
         * and flush_interval_seconds.
         */
        ConfigSettings settings() {
            int batchMin = Integer.parseInt(context.getString(R.string.batch_size));
            int batchMax = Integer.parseInt(context.getString(R.string.batch_max_size));
            long flushInterval = Long.parseLong(context.getString(R.string.flush_interval_seconds));
            // The arguments map by position: batchMax fills both timeout and batchMax, batchMin
            // fills both retryLimit and batchMin, and retryEnabled fills crashEnabled. With
            // batch_size 20 and batch_max_size 100, getTimeout and getBatchMax both give 100, and
            // getRetryLimit and getBatchMin both give 20.
            return new ConfigSettings(logLevel, remoteLoggingEnabled, logcatEnabled, retryEnabled,
                    installId, buildVariant, batchMax, batchMin, batchMax, batchMin, flushInterval);
        }
    }
}
