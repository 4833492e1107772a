/*
 * android-job task that reruns the updates check for the file list stored in its extras, returning
 * SUCCESS on true and RESCHEDULE otherwise.
 */
package com.sysator.common.services.updates;

import com.evernote.android.job.Job;
import com.sysator.app.App2;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.Arrays;

import javax.inject.Inject;

public class VerifyUpdatesJob extends Job {
    private final Logger2 logger = LoggerFactory.forObject(this).enabled(false).build();

    @Inject
    UpdateService updateService;

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        App2.getComponent().inject(this);
        logger.debug("onStartJob");
        String[] files = params.getExtras().getStringArray("files");
        // Despite the variable name, true means the check ran or was not pending, not that updates
        // were found.
        boolean hasUpdates = RxUtils.awaitSingleOr(updateService.verifyUpdates(Arrays.asList(files)), false);
        return hasUpdates ? Job.Result.SUCCESS : Job.Result.RESCHEDULE;
    }
}
