/*
 * Loads the Android config and, unless it reports itself local, sets up the shared XLogger. The
 * first call builds a logger and initializes it, while later calls reconfigure the existing logger
 * with a newly built builder. The builder reads the API key from manifest metadata through the
 * AppMetaData default-argument bridge.
 */
package io.vallelin.countries;

import android.content.Context;
import android.util.Log;

import io.vallelin.b.config.AndroidConfig;
import io.vallelin.xlog.XLogger;

import org.jetbrains.annotations.NotNull;

public final class LoggerInitializer {

    public static final LoggerInitializer instance = new LoggerInitializer();


    private LoggerInitializer() {

    }


    public final void initialize(@NotNull final Context context) {
        AndroidConfig droidConfig = ConfigLoader.INSTANCE.loadConfig(context).getAndroid();

        // When isNotLocal is false the method does nothing, so no logger is created or changed.
        if (droidConfig.isNotLocal()) {
            instance.configureLogger(context, droidConfig);
        }
    }


    /**
     * Default-argument bridge: when {@code (mask & 2) != 0} the Android config
     * is loaded from {@code context} before the logger is configured.
     *
     * @param context
     * @param config
     */
    public static /* synthetic */ void configureLogger(
            LoggerInitializer logManager, Context context, AndroidConfig config,
            int mask, Object obj) {
        // Bit 2 of the mask replaces the given config with one freshly loaded from context; with
        // mask 0 the passed config is used unchanged.
        if ((mask & 2) != 0) {
            config = ConfigLoader.INSTANCE.loadConfig(context).getAndroid();
        }
        logManager.configureLogger(context, config);
    }


    public final void configureLogger(@NotNull Context context, @NotNull AndroidConfig config) {

        // Both branches lock on this, which is the singleton when reached through initialize.
        if (!XLogger.isInitialized()) {
            synchronized (this) {
                instance.createLoggerBuilder(context, config).build().initialize();
            }
        }

        else {
            synchronized (this) {
                XLogger.getInstance()
                        .configure(instance.createLoggerBuilder(context, config));
            }
        }
    }


    public final XLogger.Builder createLoggerBuilder(@NotNull Context context,
                                                     @NotNull AndroidConfig droidConfig) {

        // Mask 4 makes the bridge look up ApplicationInfo from context before reading the key; a
        // missing key gives null, which becomes an empty string below.
        String apiKey = AppMetaData.getMetaDataString(AppMetaData.instance, context,
                "io.xmode.ApiKey", null, 4, null);

        // The logger keeps the application context rather than the one passed in, and its level is
        // fixed at INFO; the remote-logging, retry and logcat flags come from the config.
        return new XLogger.Builder()
                .logLevel(Log.INFO)
                .context(context.getApplicationContext())
                .tag("io.vallelin")
                .buildVariant(SdkConfigKt.getBuildVariant())
                .apiKey(apiKey != null ? apiKey : "")
                .installId(InstallId.getOrCreateInstallId(context))
                .remoteLoggingEnabled(droidConfig.remoteLoggingEnabled())
                .retryEnabled(droidConfig.retryEnabled())
                .logcatEnabled(droidConfig.logcatEnabled());
    }
}
