/*
 * Warning dialog shown when the user tries to leave while a download is running. On confirm, it
 * replays the navigation that was held back.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.ui.common.fragments.NDialogMessage;
import com.sysator.ui.common.fragments.Transitions.Transition;

public class StopDownloadDialog extends NDialogMessage {

    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.DOWNLOADS_STOP_WARNING;
    }

    public static Bundle createStopDownloadArguments(Transition transition, String clientMessage, String btn) {
        // The title and the last two message arguments are left null. The blocked transition is
        // stored as a parcelable under "transition".
        Bundle bundle = createMessageArguments(null, clientMessage, btn, null, null);
        bundle.putParcelable("transition", transition);
        return bundle;
    }

    @Override
    public void onConfirm() {
        // The dialog removes itself from the stack before the stored transition runs.
        fragmentStack.dismiss(getTag(), false);

        Transition transition = getArguments().getParcelable("transition");
        // With no stored transition, confirming only closes the dialog. Otherwise the transition
        // is performed with its dismiss check turned off.
        if (transition != null) {
            transition.setCheckDismiss(false);
            fragmentStack.performTransition(transition);
        }
    }
}
