/*
 * Broadcast receiver that, on any broadcast, schedules the guarantee-license job and runs an
 * immediate attempt through UpdateService.
 */
package com.sysator.common.services.updates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysator.app.App2;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import javax.inject.Inject;

public class UpdateReceiver extends BroadcastReceiver {
    private final Logger2 logger = LoggerFactory.forObject(this).enabled(false).build();

    @Inject
    UpdateService updateService;

    @Override
    public void onReceive(Context context, Intent intent) {
        App2.getComponent().inject(this);
        logger.debug("onReceive");
        // goAsync keeps the broadcast pending after onReceive returns; doAfterTerminate finishes
        // it after success or error alike.
        final PendingResult result = goAsync();
        updateService.scheduleGuaranteeLicense().doAfterTerminate(result::finish).subscribe();
    }
}
