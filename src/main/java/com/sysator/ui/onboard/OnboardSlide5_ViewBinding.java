/*
 * Wires an OnboardSlide5 to its layout: it looks up seven views, checking three against their
 * declared types, and attaches click listeners that forward the continue and retry buttons to the
 * fragment's handlers. Button references are kept so unbind can detach the listeners after nulling
 * the fragment fields, and unbind throws if called twice.
 */
package com.sysator.ui.onboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.RoundedProgressView;

import pl.droidsonroids.gif.GifImageView;

public class OnboardSlide5_ViewBinding implements Unbinder
{
	private OnboardSlide5 target;

	private View continueButton;
	private View retryButton;

	public OnboardSlide5_ViewBinding(final OnboardSlide5 target, View source)
	{
		this.target = target;

		target.satellites = Utils.findRequiredView(source, R.id.satellites, "field 'satellites'");
		// findRequiredViewAsType checks the found view against the given class, so a layout with a
		// view of the wrong type fails at bind time rather than at a later cast.
		target.onboardingGifView = Utils.findRequiredViewAsType(source, R.id.onboarding_gif, "field 'onboardingGifView'",
												  GifImageView.class);
		target.layoutLoading = Utils.findRequiredView(source, R.id.downloading_layout, "field 'layoutLoading'");
		target.layoutError = Utils.findRequiredView(source, R.id.error_layout, "field 'layoutError'");
		target.layoutSuccess = Utils.findRequiredView(source, R.id.success_layout, "field 'layoutSuccess'");
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
											 RoundedProgressView.class);
		target.mapName = Utils.findRequiredViewAsType(source, R.id.map_name, "field 'mapName'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onGoToMapClicked'");
		continueButton = view;
		// DebouncingOnClickListener ignores a click that comes too soon after another handled
		// click, so a double tap does not call onLicenseAccepted twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onGoToMapClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onRetryClicked'");
		retryButton = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onRetryClicked();
			}
		});
	}

	@Override
	public void unbind()
	{
		OnboardSlide5 target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.satellites = null;
		target.onboardingGifView = null;
		target.layoutLoading = null;
		target.layoutError = null;
		target.layoutSuccess = null;
		target.progressBar = null;
		target.mapName = null;

		// Detaching the listeners keeps a later click from reaching the unbound fragment.
		continueButton.setOnClickListener(null);
		continueButton = null;
		retryButton.setOnClickListener(null);
		retryButton = null;
	}
}
