package com.sysator.common.services.updates;

import com.evernote.android.job.c_2;
import com.sysator.app.App2;
import com.sysator.support.logging.Logger2;
import com.sysator.support.logging.LoggerFactory;
import com.sysator.reactive.rxutils.RxUtils;

import javax.inject.Inject;

/**
 * Background job that repeats the license check until it succeeds.
 */
public class GuaranteeLicenseJob extends c_2 {
    private final Logger2 logger = LoggerFactory.forObject(this).enabled(false).build();

    @Inject
    UpdateService updateService;

    @Override
    protected c_2.b_2 a(c_2.a_2 params) {
        // Jobs are built by the job library, so dependencies are injected here before use.
        App2.getComponent().inject(this);
        logger.debug("onStartJob");
        // An error or an empty result counts as false, so the job is rescheduled.
        boolean done = RxUtils.awaitSingleOr(updateService.guaranteeLicense(), false);
        return done ? c_2.b_2.SUCCESS : c_2.b_2.RESCHEDULE;
    }
}
