/*
 * Finds the text view of an OnboardSlide4 in its layout and assigns it to the fragment, and unbind
 * clears the field, throwing IllegalStateException on a second call.
 */
package com.sysator.ui.onboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class OnboardSlide4_ViewBinding implements Unbinder
{
	private OnboardSlide4 target;

	public OnboardSlide4_ViewBinding(OnboardSlide4 target, View source)
	{
		this.target = target;

		target.text = Utils.findRequiredView(source, R.id.text, "field 'text'");
	}

	@Override
	public void unbind()
	{
		OnboardSlide4 target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.text = null;
	}
}
