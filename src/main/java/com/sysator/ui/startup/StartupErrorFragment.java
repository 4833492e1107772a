/*
 * Shows the startup connection-error screen with a retry control. Tapping retry swaps the button
 * for a "retrying" indicator and restarts the startup flow. Both views are derived from the single
 * retrying flag. That flag is saved across recreation, so updateViews shows the same state after a
 * rotation. Pressing back finishes the hosting activity.
 */
package com.sysator.ui.startup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.ui.common.fragments.NFragment;

public class StartupErrorFragment extends NFragment {

	@State boolean retrying=false;

	@BindView(R.id.retry) View retryView;
	@BindView(R.id.retrying) View retryingView;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        // The label depends on connectivity at the moment of the call: connected gives a boot
        // error, disconnected gives a first-launch connection error.
        boolean connected = connectivityMonitor.isConnected();
        return connected ? AnalyticsConstants.TrackingLabel.BOOT_CONNECTION_ERROR :
						   AnalyticsConstants.TrackingLabel.ONBOARDING_CONNECTION_ERROR_FIRST_LAUNCH;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.startup_network_error;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
    }

    private void updateViews() {
        retryView.setVisibility(retrying ? View.GONE : View.VISIBLE);
        retryingView.setVisibility(retrying ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.retry) void onRetryClicked() {
		// The guard lets repeated taps start the flow only once. Nothing here resets retrying, so
		// the button stays hidden for the rest of this instance.
		if (!retrying) {
			retrying=true;
			updateViews();
			startupFlowController.startFlow();
		}
    }

	@Override
	public boolean handleBackPressed() {
		Activity activity = getActivity();
		// Back closes the whole activity instead of returning to an earlier screen.
		activity.finish();
		return false;
	}
}
