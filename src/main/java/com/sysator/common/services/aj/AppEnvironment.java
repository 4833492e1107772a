package com.sysator.common.services.aj;

import android.content.Context;

/**
 * Interface which provides access to paths of internal/external file/cache directories
 * of the application.
 */
public interface AppEnvironment {
    String filesPath(String name);

    String cachePath(String name);

    String externalCachePath(String name);

    String getProductsPath();

    String getProductsTempPath();

    long getTotalSpace();

    long getFreeSpace();

    /**
     * Whether the storage paths were set up; when false the products and external paths can be
     * null.
     */
    boolean isInitialized();

    boolean isExternalStorage();

    String getBasePath();

    /**
     * Migrates data from legacy directories.
     *
     * @param context The application context
     */
    void migrate(Context context);
}
