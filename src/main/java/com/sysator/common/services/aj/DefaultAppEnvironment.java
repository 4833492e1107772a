/*
 * Resolves and holds the app's storage directories. Internal files and cache paths come straight
 * from the Context, while the external directories and the products and products-temp directories
 * are chosen once in the constructor from an optional base path, falling back to the app's
 * external files directory. isInitialized reports whether that choice completed; when external
 * storage is unavailable or setup throws, the external and products paths stay null. migrate moves
 * files left by older layouts into the current directories, first from the app data directory and
 * then from a folder named after the launch label on shared storage. The space queries measure the
 * volume holding the products directory.
 */
package com.sysator.common.services.aj;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.sysator.file.FileUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import java.io.File;
import java.util.Locale;

public class DefaultAppEnvironment implements AppEnvironment {
    private final Logger2 logger = LoggerFactory.builder(this).build();

    private final String cacheDir;
    private final String filesDir;
    private final String launchLabel;
    private String productsDir = null;
    private String productsTempDir = null;
    private String externalCacheDir = null;
    private String externalFilesDir = null;
    private String basePath;
    /**
     * Caller-supplied flag. Apart from being reported, it only decides whether products_temp sits
     * under the base path or under the external files directory.
     */
    private boolean external;
    private String assetsDir;
    private boolean initialized = false;

    public DefaultAppEnvironment(Context context, String launchLabel, String basePath, boolean isExternalStorage, boolean useAppName) {
        this.launchLabel = launchLabel;
        this.cacheDir = context.getCacheDir().getAbsolutePath();
        this.filesDir = context.getFilesDir().getAbsolutePath();
        this.external = isExternalStorage;

        try {
            // external
            File externalFilesDirF = context.getExternalFilesDir(null);
            File externalCacheDirF = context.getExternalCacheDir();

            // sanity check
            if (externalFilesDirF != null && externalCacheDirF != null) {
                externalFilesDir = externalFilesDirF.getAbsolutePath();
                externalCacheDir = externalCacheDirF.getAbsolutePath();

                boolean foundBase = false;

                if (!TextUtils.isEmpty(basePath)) {
                    if (useAppName) {
                        // Example: basePath "/mnt/maps" with package "org.sample" becomes
                        // "/mnt/maps/org.sample", and this suffixed value is what gets stored in
                        // this.basePath below.
                        basePath = String.format(Locale.US, "%s/%s", basePath, context.getPackageName());
                    }

                    // The base is used only if it already exists as a directory; nothing is
                    // created here.
                    foundBase = new File(basePath).isDirectory();
                    if (foundBase) {
                        productsDir = FileUtils.appendPath(basePath, "products");
                        if (isExternalStorage) {
                            // This relies on externalFilesDir having been assigned a few lines
                            // above, before this call.
                            productsTempDir = externalFilesPath("products_temp");
                        } else {
                            productsTempDir = FileUtils.appendPath(basePath, "products_temp");
                        }
                    }
                }

                // fallback to default folders
                if (!foundBase) {
                    // Reached for an empty base path or one that is not a directory: both products
                    // paths go under the external files directory, e.g. "<external
                    // files>/products".
                    productsDir = externalFilesPath("products");
                    productsTempDir = externalFilesPath("products_temp");
                }

                // Stored even when the base was not found, so getBasePath can return a path that
                // is not used for products, or whatever empty value the caller passed.
                this.basePath = basePath;
                this.assetsDir = String.format(Locale.US, "%s/%s", basePath, "assets");
                // Set last, so a throw anywhere above leaves it false.
                this.initialized = true;
            }
        } catch (Throwable e) {
            logger.debug(e, "init error");
            // Clears the external paths on failure; the internal paths were assigned before the
            // try and are kept.
            externalCacheDir = externalFilesDir = productsDir = productsTempDir = null;
        }
    }

    @Override
    public boolean isExternalStorage() {
        return external;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public String filesPath(String name) {
        // A null name returns the directory itself; otherwise the name is appended, e.g. "mib"
        // gives "<files>/mib".
        if (name == null) {
            return filesDir;
        }
        return FileUtils.appendPath(filesDir, name);
    }

    @Override
    public String getBasePath() {
        return basePath;
    }

    /**
     * Not part of the interface. It stays null until external storage is resolved, and the
     * constructor uses it to build the fallback products paths.
     */
    public String externalFilesPath(String name) {
        if (name == null) {
            return externalFilesDir;
        }
        return FileUtils.appendPath(externalFilesDir, name);
    }

    @Override
    public String getProductsPath() {
        return productsDir;
    }

    @Override
    public String getProductsTempPath() {
        return productsTempDir;
    }

    @Override
    public String cachePath(String name) {
        if (name == null) {
            return cacheDir;
        }
        return FileUtils.appendPath(cacheDir, name);
    }

    @Override
    public String externalCachePath(String name) {
        if (name == null) {
            return externalCacheDir;
        }
        return FileUtils.appendPath(externalCacheDir, name).toString();
    }

    @Override
    public void migrate(Context context) {
        // Order matters: data-directory files go to internal storage first, then the external
        // folder is drained into the products path the constructor resolved.
        moveLegacyData(context);
        migrateExternalFiles();
    }

    private void moveLegacyData(Context context) {
        String dataDir;
        try {
            PackageManager manager = context.getPackageManager();
            // The data directory is read from the package's ApplicationInfo; if the package cannot
            // be found, nothing is migrated.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            dataDir = info.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            // can't find package
            return;
        }

        // recover files from data dir
        moveFile(FileUtils.joinPaths(new String[]{dataDir, "mi9v2.m9l"}), this.filesDir);

        // recover mib files too
        File dataDirFile = new File(dataDir);
        // Only entries accepted by isLegacyFile are returned; listFiles gives null when the
        // directory cannot be read, hence the check.
        File[] files = dataDirFile.listFiles(DefaultAppEnvironment::isLegacyFile);
        if (files != null) {
            for (File file : files) {
                String filePath = file.getAbsolutePath();
                // Each match goes into the "mib" subfolder of the internal files directory,
                // keeping its name.
                moveFile(filePath, filesPath("mib"));
            }
        }
    }

    private static boolean isLegacyFile(final File file) {
        final String name = file.getName();
        // Example: "ro_mib_12" and "rw_mib_a" match, as does exactly "mib_version.version";
        // "mib_version.txt" does not.
        return name.startsWith("ro_mib_") || name.startsWith("rw_mib_") || name.equals("mib_version.version");
    }

    private void migrateExternalFiles() {
        // get launch label. It's used to get the old external files dir name
        if (launchLabel == null) {
            logger.warn("Launch label is needed to migrate data");
            return;
        }

        // Example: the launch label "Road Guide" maps to the folder "Road_Guide" under the shared
        // external storage root.
        final String name = launchLabel.replace(" ", "_");
        String externalFilePath = FileUtils.joinPaths(new String[]{Environment.getExternalStorageDirectory().getAbsolutePath(), name});
        File file = new File(externalFilePath);
        // After a run that managed to delete the folder, later calls stop here.
        if (!file.exists()) {
            return;
        }

        final long time = System.currentTimeMillis();

        // move files from subfolders to products dir, delete the rest
        final String productsDir = getProductsPath();
        File[] productFiles = file.listFiles();
        if (productFiles != null) {
            for (File productFile : productFiles) {
                // Loose files at the top level are discarded. Only files one level inside a
                // subfolder are moved into the products directory by name; deeper folders are
                // skipped because moveFile ignores non-files.
                if (productFile.isFile()) {
                    productFile.delete();
                } else {
                    File[] files = productFile.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            // If the products path is null, moveFile returns early and the file
                            // stays where it is.
                            moveFile(f.getAbsolutePath(), productsDir);
                        }
                    }
                    // File.delete removes a directory only when it is empty, so a subfolder with
                    // anything left in it remains.
                    productFile.delete();
                }
            }
        }

        // The same rule applies here: the launch-label folder goes only if everything inside it
        // was moved or deleted.
        file.delete();

        final long duration = System.currentTimeMillis() - time;
        Log.d("AppEnvironment", "migrationExternalFiles duration " + duration + "ms");
    }

    /**
     * Null paths and non-files are ignored. When the target exists, the source is deleted, so a
     * migrated file is never left in both places; when the rename fails, the source stays.
     */
    private void moveFile(String filePath, String destDir) {
        if (filePath == null || destDir == null) {
            return;
        }

        File file = new File(filePath);
        if (!file.isFile()) {
            return;
        }

        // The target keeps the source's name, e.g. "<files>/mib/ro_mib_1".
        File dest = new File(FileUtils.joinPaths(new String[]{destDir, file.getName()}));
        if (dest.exists()) {
            Log.e("AppEnvironment", String.format(Locale.ENGLISH, "migration of %s failed, destination files exists", filePath));
            file.delete();
            return;
        }

        // renameTo reports failure by returning false rather than throwing; a move into a
        // directory that does not exist fails this way.
        boolean renamed = file.renameTo(dest);
        if (!renamed) {
            Log.e("AppEnvironment", String.format(Locale.ENGLISH, "migration of %s failed, rename failed", filePath));
        }
    }

    @Override
    public long getTotalSpace() {
        // Measures the volume holding the products directory, which is set only when construction
        // succeeded.
        final StatFs externalStatFs = new StatFs(getProductsPath());
        final long totalSize;
        // Newer releases expose byte counts directly; older ones report block counts.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            totalSize = externalStatFs.getTotalBytes();
        } else {
            // Both factors are widened to long before multiplying: 4,000,000 blocks of 4096 bytes
            // is 16,384,000,000 bytes, beyond the int range.
            totalSize = (long) externalStatFs.getBlockCount() * (long) externalStatFs.getBlockSize();
        }
        return totalSize;
    }

    @Override
    public long getFreeSpace() {
        final StatFs externalStatFs = new StatFs(getProductsPath());
        final long availableSize;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Available bytes are those usable by the app, which can be fewer than the raw free
            // space on the volume.
            availableSize = externalStatFs.getAvailableBytes();
        } else {
            availableSize = (long) externalStatFs.getAvailableBlocks() * (long) externalStatFs.getBlockSize();
        }
        return availableSize;
    }
}
