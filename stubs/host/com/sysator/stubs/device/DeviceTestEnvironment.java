// Stand-in for the device's start of the app's process under Robolectric: as Android does, the content providers the
// manifest declares are installed before Application.onCreate (among them androidx.startup's InitializationProvider,
// which initialises WorkManager), the application's process is named after its package as the package manager names
// it, and each test's process starts without the WorkManager, the vallelin SDK's singletons or the file provider roots
// of the one before.
package com.sysator.stubs.device;

import android.content.pm.ApplicationInfo;
import android.support.v4.content.FileProvider;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import io.vallelin.network.NetworkService;
import io.vallelin.persistence.AppDatabase;
import io.vallelin.network2.NetworkClient;
import io.vallelin.xlog.XLogger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;

import java.lang.reflect.Field;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/** Chosen by Robolectric through META-INF/services/org.robolectric.internal.AndroidSandbox$TestEnvironmentSpec. */
public class DeviceTestEnvironment extends AndroidTestEnvironment {

    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(DeviceTestEnvironment.class);
        }
    }

    @Inject
    public DeviceTestEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    /**
     * The package manager names the application's process after its package where the manifest names none; Robolectric
     * leaves it unset from API 28 on, and WorkManager, which compares it with the running process's name, ran no work.
     */
    @Override
    public void setUpApplicationState(String tmpDirName, Configuration configuration, AndroidManifest appManifest) {
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        if (info.processName == null) {
            info.processName = info.packageName;
        }
    }

    /** The process ends with the test: the start-up initialiser's and WorkManager's process-wide instances go with it. */
    @Override
    public void resetState() {
        super.resetState();
        clear(AppInitializer.class, "sInstance");
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(WorkManagerImpl.class, "sDefaultInstance");
        // and so do the vallelin SDK's client, scanners, logger and database, made from the ended process's application
        clear(NetworkClient.class, "instance");
        clear(AppDatabase.class, "instance");
        clear(NetworkService.class, "instance");
        clear(XLogger.class, "instance");
        // the file provider's roots, cached per authority, name the ended process's files folder
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field instance = owner.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
