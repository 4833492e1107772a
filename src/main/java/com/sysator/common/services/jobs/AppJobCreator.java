/*
 * Builds jobs for the android-job scheduler by tag: each matching tag gets a new job instance, and
 * any other tag returns null.
 */
package com.sysator.common.services.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.sysator.common.services.updates.GuaranteeLicenseJob;
import com.sysator.common.services.updates.VerifyUpdatesJob;

public class AppJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        switch (tag) {
            case "GuaranteeLicenseJob":
                return new GuaranteeLicenseJob();
            case "VerifyUpdatesJob":
                return new VerifyUpdatesJob();
        }
        return null;
    }
}
