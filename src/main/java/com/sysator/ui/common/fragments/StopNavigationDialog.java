/*
 * A confirm dialog that, on confirm, removes itself from the navigator stack, then performs a
 * stored Transition if one was given, with checkDismiss set to false, and finally clears the
 * STOP_NAVIGATION advertisement event.
 */
package com.sysator.ui.common.fragments;

import android.os.Bundle;

import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;

public class StopNavigationDialog extends NDialogMessage {

    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.STOP_NAVIGATION_WARNING;
    }

    public static Bundle createArguments(final String title, final String message,
            final Transitions.Transition transition) {
        final Bundle bundle = NDialogMessage.createArguments(title, message, null, null, null);
        // putParcelable accepts the Transition, so it is stored inside the arguments and survives
        // with them.
        bundle.putParcelable("transition", transition);
        return bundle;
    }

    @Override
    public void onConfirm() {
        // super.onConfirm is not called, so no result is sent and dismissDialog is not used;
        // removal goes through popToTag with this fragment's tag.
        fragmentStack.popToTag(getTag(), false);
        final Transitions.Transition transition = getArguments().getParcelable("transition");
        if (transition != null) {
            transition.setCheckDismiss(false);
            fragmentStack.pushTransaction(transition);
        }
        adService.clearNavigationEvent(AdvertisementService.NavigationEvent.STOP_NAVIGATION);
    }
}
