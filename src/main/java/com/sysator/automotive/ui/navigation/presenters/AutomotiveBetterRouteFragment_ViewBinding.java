/*
 * Binds the better-route fragment to its layout. The constructor stores four views on the
 * fragment's fields and attaches click listeners to the cancel and go-to buttons, which call the
 * fragment's onCancelClicked and onNavigateClicked. The button views are kept in this object so
 * unbind can detach their listeners. unbind also clears the fragment fields and may run only once.
 */
package com.sysator.automotive.ui.navigation.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.NCircularProgress;

public class AutomotiveBetterRouteFragment_ViewBinding implements Unbinder {
	private AutomotiveBetterRouteFragment target;

	/**
	 * Held here because the fragment has no field for either button, and unbind needs them to
	 * remove the listeners.
	 */
	private View cancelButton;
	private View goToButton;

	public AutomotiveBetterRouteFragment_ViewBinding(final AutomotiveBetterRouteFragment target, View source) {
		this.target = target;

		target.betterRouteContainer = Utils.findRequiredView(source, R.id.better_route_container, "field 'betterRouteContainer'");
		target.saveTimeTxt = Utils.findRequiredViewAsType(source, R.id.better_route_time_txt, "field 'saveTimeTxt'", TextView.class);
		target.routeNameTxt = Utils.findRequiredViewAsType(source, R.id.better_route_detour_txt, "field 'routeNameTxt'", TextView.class);
		target.betterRouteCountdown = Utils.findRequiredViewAsType(source, R.id.better_route_cancel_pb, "field 'betterRouteCountdown'", NCircularProgress.class);
		View cancelButton = Utils.findRequiredView(source, R.id.better_route_cancel_btn, "method 'onCancelClicked'");
		this.cancelButton = cancelButton;
		// DebouncingOnClickListener forwards to doClick while filtering out closely repeated
		// clicks, so one tap does not trigger the action twice.
		cancelButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onCancelClicked();
			}
		});
		View goToButton = Utils.findRequiredView(source, R.id.better_route_go_to_btn, "method 'onNavigateClicked'");
		this.goToButton = goToButton;
		goToButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onNavigateClicked();
			}
		});
	}

	@Override
	public void unbind() {
		AutomotiveBetterRouteFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.betterRouteContainer = null;
		target.saveTimeTxt = null;
		target.routeNameTxt = null;
		target.betterRouteCountdown = null;

		// Clearing the listeners drops the views' references to the fragment captured by the
		// anonymous listeners.
		cancelButton.setOnClickListener(null);
		cancelButton = null;
		goToButton.setOnClickListener(null);
		goToButton = null;
	}
}
