/*
 * Wraps the current ConfigSettings, which can be swapped at runtime, plus two values read from the
 * app on each call: the installed version name and the environment string resource.
 */
package io.vallelin.xlog.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sysator.androidtmndrive.R;

import io.vallelin.xlog.model.ConfigSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The logger's settings together with what it reads from the app: its version and the server
 * environment (resource environment, which fills base_url).
 */
public final class LogConfig {
    @NotNull private final Context context;
    /**
     * Volatile, so settings set through XLogger.configure are seen by readers on other threads
     * without locking.
     */
    @NotNull private volatile ConfigSettings configSettings;

    public LogConfig(@NotNull Context context, @NotNull ConfigSettings configSettings) {
        this.context = context;
        this.configSettings = configSettings;
    }

    @NotNull public ConfigSettings getConfigSettings() {
        return configSettings;
    }

    public void setConfigSettings(@NotNull ConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    @Nullable public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null instead of throwing when the package manager does not know the app's
            // own package name.
            return null;
        }
    }

    @NotNull public String getEnvironment() {
        return context.getString(R.string.environment);
    }
}
