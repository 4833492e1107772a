package com.sysator.ui.common.fragments;

import android.os.Bundle;

import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;

public class BootErrorDialog extends NDialogMessage {

    public static Bundle createArguments(final String text) {
        // An empty cancel text hides the cancel button. A null ok keeps the default confirm label.
        return NDialogMessage.createArguments(null, text, null, "", null);
    }

    // The app cannot continue after a boot error, so confirming ends the process.
    @Override
    public void onConfirm() {
        System.exit(-1);
    }

    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.BOOT_ERROR;
    }
}
