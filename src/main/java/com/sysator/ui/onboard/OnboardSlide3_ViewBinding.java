/*
 * Binds the radar line and text views of an OnboardSlide3 from its layout into the fragment's
 * fields, and unbind nulls them again, throwing if the bindings were already cleared.
 */
package com.sysator.ui.onboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class OnboardSlide3_ViewBinding implements Unbinder
{
	private OnboardSlide3 target;

	public OnboardSlide3_ViewBinding(OnboardSlide3 target, View source)
	{
		this.target = target;

		target.radarLine = Utils.findRequiredView(source, R.id.radar_line, "field 'radarLine'");
		target.text = Utils.findRequiredView(source, com.sysator.androidtmndrive.R.id.text, "field 'text'");
	}

	@Override
	public void unbind()
	{
		OnboardSlide3 target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any later unbind fail fast.
		this.target = null;

		target.radarLine = null;
		target.text = null;
	}
}
