package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The status report of the SDK (device info, session and time, sent through the resolver). The
 * report's field names and server path come from the SDK's string tables, which hold nothing here,
 * so it holds only its dependencies; no caller reads a report from it.
 */
@Singleton
public final class StatusReporter implements Callbacks {
    final Context context;
    final DeviceInfo deviceInfo;
    final Resolver resolver;
    final StringDecryptor session;
    final DeviceInfoJsonWriter deviceInfoWriter;
    final TimestampSource clock;

    @Inject
    public StatusReporter(Context context, DeviceInfo deviceInfo, Resolver resolver, StringDecryptor session,
                          DeviceInfoJsonWriter deviceInfoWriter, TimestampSource clock) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.resolver = resolver;
        this.session = session;
        this.deviceInfoWriter = deviceInfoWriter;
        this.clock = clock;
    }
}
