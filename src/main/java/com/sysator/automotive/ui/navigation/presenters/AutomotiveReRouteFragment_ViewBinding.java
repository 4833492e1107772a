/*
 * Binds the re-route fragment to its layout, storing the container view on the fragment and wiring
 * the cancel button to onCancelClicked through a debounced listener. The button is kept here so
 * unbind can detach its listener; unbind runs once and throws if called again.
 */
package com.sysator.automotive.ui.navigation.presenters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveReRouteFragment_ViewBinding implements Unbinder {
	private AutomotiveReRouteFragment target;

	private View cancelButton;

	public AutomotiveReRouteFragment_ViewBinding(final AutomotiveReRouteFragment target, View source) {
		this.target = target;

		target.reRouteContainer = Utils.findRequiredView(source, R.id.reroute_container, "field 'reRouteContainer'");
		View cancelButton = Utils.findRequiredView(source, R.id.reroute_cancel_btn, "method 'onCancelClicked'");
		this.cancelButton = cancelButton;
		cancelButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onCancelClicked();
			}
		});
	}

	@Override
	public void unbind() {
		AutomotiveReRouteFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.reRouteContainer = null;

		// Detaching stops a late click from reaching the fragment after its views are released.
		cancelButton.setOnClickListener(null);
		cancelButton = null;
	}
}
