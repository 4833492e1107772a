/*
 * Looks up the warning icon and text views of an OnboardSlide2 inside its layout and stores them
 * in the fragment's fields, and unbind clears those fields, so it may be called only once per
 * binding.
 */
package com.sysator.ui.onboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class OnboardSlide2_ViewBinding implements Unbinder
{
	private OnboardSlide2 target;

	public OnboardSlide2_ViewBinding(OnboardSlide2 target, View source)
	{
		this.target = target;

		target.warningIcon = Utils.findRequiredView(source, R.id.warning_icon, "field 'warningIcon'");
		target.text = Utils.findRequiredView(source, com.sysator.androidtmndrive.R.id.text, "field 'text'");
	}

	@Override
	public void unbind()
	{
		OnboardSlide2 target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.warningIcon = null;
		target.text = null;
	}
}
