/*
 * Shows the startup splash screen and asks to be dismissed once startup is ready. On a first
 * creation the logo slides down and fades in while the spinner fades in slightly later. In
 * onResume it subscribes to the startup handler's readiness stream, keeps only true values,
 * delivers them on the main thread and ties the subscription to the fragment lifecycle.
 * dismissWhenReady then requests dismissal unless the flow controller reports the splash as shown.
 * dismissAll fades the spinner out as the fragment leaves.
 */
package com.sysator.ui.startup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.NFragment;

import rx.android.schedulers.AndroidSchedulers;

public class SplashFragment extends NFragment {

    @BindView(R.id.logo) View logo;
    @BindView(R.id.spinner) View spinner;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The entry animation runs only on a fresh creation, so it does not replay after a restore
		// such as a rotation.
		if(savedInstanceState == null) {
			animateLogo();
		}
	}

	private void animateLogo() {
		// The logo starts 24dp above its resting place and fully transparent, then animates back
		// to translation 0 and full alpha over 700 ms.
		float translateY = DimensionUtils.dpToPx(24f, getContext());
		logo.setTranslationY(-translateY);
		logo.setAlpha(0);
		logo.animate()
				.translationY(0)
				.alpha(1)
				.setDuration(700)
                .setInterpolator(AnimationHelper.getInterpolator());

        spinner.setAlpha(0);
		// The spinner fade starts 400 ms in and lasts 300 ms, so it ends at 700 ms, when the logo
		// animation also ends.
		spinner.animate()
				.alpha(1)
                .setDuration(300)
                .setStartDelay(400);
	}

	/**
	 * Fades the spinner out while dismissing.
	 */
	@Override
	public void dismissAll() {
		super.dismissAll();
        // spinner is null while the views are not bound, and the fade is skipped in that case.
        if (spinner != null) {
            spinner.animate()
                    .alpha(0)
                    .setDuration(200);
        }
	}

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SPLASH;
    }

    @Override
    protected int getLayoutResId() {
		return R.layout.splash_fragment;
	}

	@Override
	public void onResume() {
		super.onResume();

		// A new subscription is made on each resume, and bindToLifecycle ends it with the
		// fragment's lifecycle.
		RxBridge.toV1ObservableFromFlowable(startupHandler.readyState())
				.filter(b -> b) // identity
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
                .subscribe(this::dismissWhenReady);
    }

    private void dismissWhenReady(Boolean initReady) {
		// A ready signal only triggers dismissal while the flow controller reports the splash as
		// not shown; otherwise it does nothing.
		if (!startupFlowController.isSplashShown()) {
			Log.d("AppBoot", "dismiss splash");
			requestDismiss();
		}
    }
}
