package com.fenronor.jedai.core.crashreporting;

import android.content.Context;

import com.fenronor.jedai.core.internal.AbstractNamedProvider;
import com.fenronor.jedai.core.internal.DeviceInfo;
import com.fenronor.jedai.core.internal.InstallationIdStore;
import com.fenronor.jedai.core.internal.LocationDataSource;

import org.json.JSONArray;

/**
 * One crash or error report, queued by CrashReporter for upload. The report's server path and field
 * names come from the SDK's string tables, which hold nothing here: no request can be built, so
 * {@link #getConfig()} gives none and the queue skips the report.
 */
public final class CrashReportFactory implements LocationDataSource {

    public enum Severity {
        ERROR,
        FATAL
    }

    private final Context context;
    private final InstallationIdStore installationIdStore;
    private final DeviceInfo deviceInfo;
    public Throwable exception;
    public Severity severity;
    /** True when the SDK caught the error itself and went on. */
    public boolean causeBreak;

    public CrashReportFactory(Context context, InstallationIdStore installationIdStore, DeviceInfo deviceInfo) {
        this.context = context;
        this.installationIdStore = installationIdStore;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String getName() {
        return "crash report";
    }

    @Override
    public AbstractNamedProvider getConfig() {
        return null;
    }

    /**
     * @return the throwable and its causes as lines: each one's description, then its frames
     */
    JSONArray stackTraceOf(Throwable throwable) {
        JSONArray lines = new JSONArray();
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            lines.put(t.toString());
            for (StackTraceElement frame : t.getStackTrace()) {
                lines.put("at " + frame);
            }
        }
        return lines;
    }
}
