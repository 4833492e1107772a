/*
 * Shows a message dialog whose arguments also carry the offers to remove. Confirming asks the
 * installation manager to delete each offer, then continues with the base dialog's confirm.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.common.fragments.NDialogMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks before removing installed products; confirming removes them.
 */
public class UninstallWarningDialog extends NDialogMessage {

    public static Bundle createArguments(String message, String okText, String cancelText, List<StoreOffer> offers) {
        final Bundle bundle = createArguments(null, message, okText, cancelText, null, TrackingLabel.DOWNLOADS_UNINSTALL_WARNING);
        // Copied into an ArrayList because a Bundle stores only Serializable values, and a List in
        // general is not one.
        bundle.putSerializable("offers", new ArrayList<>(offers));
        return bundle;
    }

    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.DOWNLOADS_UNINSTALL_WARNING;
    }

    @Override
    public void onConfirm() {
        @SuppressWarnings("unchecked")
        final List<StoreOffer> offers = (List<StoreOffer>) getArguments().getSerializable("offers");
        // A missing offers entry deletes nothing, but the dialog still confirms.
        if (offers != null) {
            for (StoreOffer offer : offers) {
                installationManager.deleteProduct(offer);
            }
        }
        super.onConfirm();
    }
}
