/*
 * Shows a warning that location services are off, with a cancel button and a settings button, and
 * reports how the dialog was closed. Confirm sends true under the "gpsDisabledWarning" key. Cancel
 * or a tap on the dialog root sends false. Every path then dismisses the dialog.
 */
package com.sysator.ui.navigation.dialogs;

import android.os.Bundle;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.NDialogMessage;

public class GpsDisabledDialog extends NDialogMessage {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.location_services_disabled_title);
        setCancelText(R.string.cancel_btn_uppercase);
        setConfirmText(R.string.settings_android_btn);
        setMessage(R.string.location_services_disabled_msg);
    }

    @Override
    protected void onDialogRootClick() {
        sendGpsResult(false);
        dismissDialog();
    }

    @Override
    protected void onCancel() {
        sendGpsResult(false);
        dismissDialog();
    }

    @Override
    public void onConfirm() {
        sendGpsResult(true);
        dismissDialog();
    }

    /**
     * Wraps the flag in a one-entry bundle; every caller sends it before calling dismissDialog().
     */
    private void sendGpsResult(boolean hideNext) {
        sendResult(new Bundles.BundleBuilder().putBoolean("gpsDisabledWarning", hideNext).getBundle());
    }
}
