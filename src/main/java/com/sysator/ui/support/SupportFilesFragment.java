/*
 * Bridges support-screen actions to SupportService. It exports information files, records the
 * rate, feedback and maybe-later choices, and reports the flow type, all by direct delegation.
 */
package com.sysator.ui.support;

import com.sysator.common.services.support.SupportService;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.io.File;

import javax.inject.Inject;

public class SupportFilesFragment extends BaseRxFragment<Object> {

    @Inject
    SupportService supportService;

    /**
     * logsOnly is passed through unchanged; FeedbackPresenter uses true for its attachments.
     */
    public rx.Observable<File> prepareFeedbackFile(boolean logsOnly) {
        return supportService.exportInformation(logsOnly);
    }

    public void onRateAppClicked() {
        supportService.markRated();
    }

    public void onSendFeedbackClicked() {
        supportService.markFeedbackGiven();
    }

    public void onMaybeLaterClicked() {
        supportService.markMaybeLater();
    }

    public SupportService.FlowType getFlowType() {
        return supportService.getFlowType();
    }
}
