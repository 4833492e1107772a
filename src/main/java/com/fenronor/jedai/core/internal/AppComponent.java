/*
 * Declares the singleton-scoped Dagger component for the core. It has one members-injection method
 * for TransitionBroadcastReceiver and provision methods that hand out objects from the graph. Its
 * Builder takes the module, the Context and the main-thread Handler.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component
public interface AppComponent {
    void inject(TransitionBroadcastReceiver receiver);

    JedAiDatabaseHelper getDatabaseHelper();

    ConfigProvider getServiceHandle();

    SessionHolder getSettingsProvider();

    StringDecryptor getStringDecryptor();

    CollectionLifecycle getCollectionLifecycle();

    CrashReportStore getCrashReportStore();

    DeviceInfo getLocationSource();

    LocationEventSink getLocationEventSink();

    PreferenceStore2 getPreferenceStore();
    DevTools getDevTools();
    ResultCallback getResultCallback();
    LocationSensorTracker getLocationSensorTracker();
    CrashHandler getCrashHandler();
    SchemaMigrator getSchemaMigrator();
    InstallationIdStore getInstallationIdStore();
    /**
     * The qualifier selects the String bound under the name BaseUrl rather than any other String
     * binding.
     */
    @Named("BaseUrl")
    String getBaseUrl();
    LocationRecorder getLocationRecorder();
    JobScheduler3 getJobScheduler();
    TimestampSource getTimestampSource();
    PoiDao getPoiDao();
    PoiTracker getPoiTracker();
    DeviceInfoJsonWriter getDeviceInfoJsonWriter();
    StatsRecorder getStatsRecorder();
    VisitReporter getVisitReporter();
    CrashReporter getCrashReporter();



    interface Builder {
        Builder module(EventListenerRegistry app);
        Builder context(Context context);
        Builder mainHandler(@Named("main") Handler handler);
        AppComponent build();
    }
}
