/*
 * Confirmation dialog that holds a pending fragment Transition in its arguments and, when
 * confirmed, closes itself and then runs that transition. newInstance builds the argument Bundle,
 * and onConfirm reads it back under the same "transition" key.
 */
package com.sysator.ui.support;

import android.os.Bundle;

import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.ui.common.fragments.Transitions.Transition;
import com.sysator.ui.common.fragments.NDialogMessage;

public class DiscardChangesDialog extends NDialogMessage {

    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.DISCARD_CHANGES_WARNING;
    }

    public static Bundle newInstance(Transition transition, String title, String message, String buttonText) {
        Bundle bundle = NDialogMessage.createArgs(title, message, buttonText, null, null);
        bundle.putParcelable("transition", transition);
        return bundle;
    }

    @Override
    public void onConfirm() {
        fragmentStack.removeFragment(getTag(), false);

        // With no stored transition, confirming only closes the dialog. Otherwise the transition's
        // check-dismiss flag is cleared before the fragment stack runs it.
        Transition transition = getArguments().getParcelable("transition");
        if (transition != null) {
            transition.setCheckDismiss(false);
            fragmentStack.runTransition(transition);
        }
    }
}
