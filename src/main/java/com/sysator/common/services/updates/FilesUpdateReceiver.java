/*
 * Broadcast receiver with a package-private UpdateService field that
 * FilesUpdateReceiverMembersInjector sets, and a logger built with logging disabled.
 */
package com.sysator.common.services.updates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import javax.inject.Inject;

public class FilesUpdateReceiver extends BroadcastReceiver {

    private final Logger2 logger = LoggerFactory.forObject(this).enabled(false).build();

    /**
     * Null until a members injector runs for this instance.
     */
    @Inject
    UpdateService updateService;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
