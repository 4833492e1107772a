/*
 * Binds the navigation bar fragment to its layout. The constructor fills three text fields and the
 * parking view on the fragment, and attaches debounced click listeners to the parking, options and
 * stop buttons, each calling the matching fragment method. The three button views are kept here so
 * unbind can remove their listeners after clearing the fragment's fields. A second unbind throws.
 */
package com.sysator.automotive.ui.navigation.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveNavigationBarFragment_ViewBinding implements Unbinder {
	private AutomotiveNavigationBarFragment target;

	private View parkingNavigationButton;
	private View navigationOptionsButton;
	private View stopNavigationButton;

	public AutomotiveNavigationBarFragment_ViewBinding(final AutomotiveNavigationBarFragment target, View source) {
		this.target = target;

		target.currentTimeToDestination = Utils.findRequiredViewAsType(source, R.id.current_time_to_destination, "field 'currentTimeToDestination'", TextView.class);
		target.currentEta = Utils.findRequiredViewAsType(source, R.id.current_eta, "field 'currentEta'", TextView.class);
		target.distanceToDestination = Utils.findRequiredViewAsType(source, R.id.distance_to_destination, "field 'distanceToDestination'", TextView.class);
		// The parking view serves two purposes: it is the fragment's parkingNavigation field,
		// whose visibility showParkingButton toggles, and it is a click target. The description
		// names both uses, so a missing id reports both.
		View parkingButton = Utils.findRequiredView(source, R.id.parking_navigation, "field 'parkingNavigation' and method 'onParkingClicked'");
		target.parkingNavigation = parkingButton;
		this.parkingNavigationButton = parkingButton;
		parkingButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onParkingClicked();
			}
		});
		// The options and stop buttons have no fragment field, so only this binding holds them.
		View optionsButton = Utils.findRequiredView(source, R.id.navigation_options, "method 'onMoreOptionsClicked'");
		this.navigationOptionsButton = optionsButton;
		optionsButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onMoreOptionsClicked();
			}
		});
		View stopButton = Utils.findRequiredView(source, R.id.stop_navigation, "method 'onStopNavigationClick'");
		this.stopNavigationButton = stopButton;
		stopButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onStopNavigationClick();
			}
		});
	}

	@Override
	public void unbind() {
		AutomotiveNavigationBarFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.currentTimeToDestination = null;
		target.currentEta = null;
		target.distanceToDestination = null;
		target.parkingNavigation = null;

		// Listeners are removed through the views stored in this object, because the fragment
		// holds no reference to the options or stop buttons.
		parkingNavigationButton.setOnClickListener(null);
		parkingNavigationButton = null;
		navigationOptionsButton.setOnClickListener(null);
		navigationOptionsButton = null;
		stopNavigationButton.setOnClickListener(null);
		stopNavigationButton = null;
	}
}
