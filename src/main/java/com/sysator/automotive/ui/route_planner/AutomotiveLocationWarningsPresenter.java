/*
 * Adds location-status warnings to a host NFragment without subclassing it. The constructor
 * registers lifecycle callbacks that act when the host's view is created: they inject services,
 * inflate the warnings layout into the container with the given id, bind its views to this
 * presenter and set the waiting messages. Two Rx streams from LocationStatusProvider then drive
 * two panels. The waiting-for-location panel shows while no location is available, and the
 * location-services panel shows while location is unusable. The turn-on button asks
 * GpsEnabledListener to enable location, and onDestroyView unbinds the views.
 */
package com.sysator.automotive.ui.route_planner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;
import com.sysator.common.base.Callback;
import com.sysator.common.intents.ShareService;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;

import javax.inject.Inject;

import rx.functions.Action1;

public class AutomotiveLocationWarningsPresenter {

	/**
	 * The host fragment, used to register lifecycle callbacks and to apply its Rx defaults to both
	 * subscriptions.
	 */
	private final NFragment fragment;

	@Inject
	LocationStatusProvider locationService;

	@Inject
	GpsEnabledListener locationSettingsService;

	@Inject
	ShareService locationServicesDialogs;

	@BindView(R.id.location_services_layout)
	View locationServicesLayout;

	@BindView(R.id.waiting_for_location_layout)
	AutomotiveEmptyStateView waitingForLocationLayout;



	/**
	 * containerId must name a ViewGroup in the host's view; firstLineResId and secondLineResId are
	 * string resources for the waiting panel's two lines.
	 */
	public AutomotiveLocationWarningsPresenter(NFragment fragment, int containerId, int firstLineResId, int secondLineResId) {
		this.fragment = fragment;
		fragment.addLifecycleListener(new NFragmentCallbacks() {
			private Unbinder unbinder;

			@Override
			public void onViewCreated(NFragment fragment, View v, Bundle savedInstanceState) {
				// Injection runs here rather than in the constructor, so the @Inject fields stay
				// null until the host view exists; the subscriptions and the click handler depend
				// on this order.
				App2.getComponent().inject(AutomotiveLocationWarningsPresenter.this);
				ViewGroup parent = (ViewGroup) ButterKnife.findById(v, containerId);
				// Because attachToRoot is true, inflate adds the layout to parent and returns
				// parent itself, so binding searches from the container.
				View warningsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.automotive_locations_warnings, parent, true);
				// The Unbinder is kept for onDestroyView, and binding has to come before
				// setFirstLine and the subscriptions, which use the bound views.
				unbinder = ButterKnife.bind(AutomotiveLocationWarningsPresenter.this, warningsView);
				waitingForLocationLayout.setFirstLine(firstLineResId);
				waitingForLocationLayout.setSecondLine(secondLineResId);
				observeLocationState();
			}

			@Override
			public void onDestroyView(NFragment fragment) {
				// Unbinds views bound in onViewCreated; this assumes onViewCreated ran first, or
				// unbinder is null.
				unbinder.unbind();
				super.onDestroyView(fragment);
			}
		});
	}

	@OnClick(R.id.turn_location_on_btn)
	void onTurnOnLocationServices() {
		locationSettingsService.requestEnabledState(new Callback() {
			@Override
			public void onCallback(Object results) {
				// The result arrives as an Object and is cast to Boolean; a non-Boolean value
				// throws ClassCastException, and null throws when it is unboxed below.
				handleLocationResult((Boolean) results);
			}

			public void handleLocationResult(Boolean locationGranted) {
				// fall back to the system location settings when the request was not granted
				if (!locationGranted) {
					// Location settings open only if permission is held and the network location
					// is still not usable; without permission, a refusal does nothing.
					if (locationService.hasPermission() && !locationService.isNetworkUsable()) {
						locationServicesDialogs.openLocationSettings();
					}

				}
			}
		});
	}

	private void observeLocationState() {
		// Each stream maps true to hiding its panel and false to showing it, e.g. hasLocation
		// false sets the waiting panel to VISIBLE.
		locationService.getHasLocationUpdates()
				.compose(fragment.applyRxDefaults())
				.subscribe(new Action1() {
					@Override
					public void call(Object locationServiceState) {
						updateWaitingVisibility((Boolean) locationServiceState);
					}

					public void updateWaitingVisibility(Boolean hasLocation) {
						waitingForLocationLayout.setVisibility(hasLocation ? View.GONE : View.VISIBLE);
					}
				});

		// This stream is independent of the first one, so both panels can be visible at the same
		// time.
		locationService.getUsableUpdates()
				.compose(fragment.applyRxDefaults())
				.subscribe(new Action1() {
					@Override
					public void call(Object locationUsable) {
						updateLocationServicesVisibility((Boolean) locationUsable);
					}

					public void updateLocationServicesVisibility(Boolean locationUsable) {
						locationServicesLayout.setVisibility(locationUsable ? View.GONE : View.VISIBLE);
					}
				});
	}
}
