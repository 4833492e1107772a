/*
 * android-job task that retries the license guarantee, returning SUCCESS when
 * UpdateService.guaranteeLicense yields true and RESCHEDULE otherwise, so the job manager retries
 * with the backoff set at scheduling.
 */
package com.sysator.common.services.updates;

import com.evernote.android.job.Job;
import com.sysator.app.App2;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxUtils;

import javax.inject.Inject;

public class GuaranteeLicenseJob extends Job {
    private final Logger2 logger = LoggerFactory.forObject(this).enabled(false).build();

    @Inject
    UpdateService updateService;

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        // Sets updateService, which is null before this call.
        App2.getComponent().inject(this);
        logger.debug("onStartJob");
        boolean done = RxUtils.awaitSingleOr(updateService.guaranteeLicense(), false);
        return done ? Job.Result.SUCCESS : Job.Result.RESCHEDULE;
    }
}
