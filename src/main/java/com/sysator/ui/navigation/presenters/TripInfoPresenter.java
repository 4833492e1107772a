/*
 * Sends four values derived from each route state to a trip info view. One is the formatted
 * distance to destination; the others are three renderings of the time to destination: a
 * parking-button flag, a formatTimeAfter text for showNextStreet and a formatDuration text for
 * showNextManeuver. Each chain subscribes to the route states separately. Null inputs become empty
 * strings, or false for the flag, rather than being skipped.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import javax.inject.Inject;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

public class TripInfoPresenter extends BaseRxFragment<TripInfoPresenter.TripInfoView> {

	public interface TripInfoView {
		void showDestination(String distanceToDestination);

		void showParkingButton(boolean visible);

		void showNextStreet(String next);

		void showNextManeuver(String time);
	}

	@Inject
	NavigationObserver navigationService;
	@Inject
	DistanceFormatter distanceFormatter;
	@Inject
	ResourceReader resourceProvider;
	@Inject
	RouteController guidanceService;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The first distinctUntilChanged avoids formatting a repeated raw value again. The second
		// drops a new value whose formatted string equals the last one.
		RxBridge.toV1ObservableFromObservable(navigationService.getRouteStates())
				.map(RouteObserverState::getDistanceToDestination)
				.distinctUntilChanged()
				.map(this::formatDestination)
				.distinctUntilChanged()
				.compose(RxUtils.traceChain())
				.compose(defaultTransformer())
				.compose(deliveryTransformer())
				.subscribe(deliveryAction(TripInfoView::showDestination));

		// The flag resource and the active route are checked once, here in onCreate. If a route
		// becomes active later, the chain stays subscribed, and the check inside
		// isWithinParkingRange turns the button off.
		if (resourceProvider.getBoolean(R.bool.moca_navigation_parking_button_enabled) && guidanceService.getActiveRoute() == null) {
			RxBridge.toV1ObservableFromObservable(navigationService.getRouteStates())
			.map(RouteObserverState::getTimeToDestination)
					.map(this::isWithinParkingRange)
					.distinctUntilChanged()
					.compose(defaultTransformer())
					.compose(deliveryTransformer())
					.subscribe(deliveryAction(TripInfoView::showParkingButton));
		}

		RxBridge.toV1ObservableFromObservable(navigationService.getRouteStates())
				.map(RouteObserverState::getTimeToDestination)
				.distinctUntilChanged()
				.map(this::formatNextStreet)
				.distinctUntilChanged()
				.compose(RxUtils.traceChain())
				.compose(defaultTransformer())
				.compose(deliveryTransformer())
				.subscribe(deliveryAction(TripInfoView::showNextStreet));

		RxBridge.toV1ObservableFromObservable(navigationService.getRouteStates())
				.map(RouteObserverState::getTimeToDestination)
				.distinctUntilChanged()
				.map(this::formatNextManeuver)
				.distinctUntilChanged()
				.compose(RxUtils.traceChain())
				.compose(defaultTransformer())
				.compose(deliveryTransformer())
				.subscribe(deliveryAction(TripInfoView::showNextManeuver));

	}

	private String formatDestination(final Float distance) {
		if (distance == null) {
			return "";
		}
		return distanceFormatter.formatDistance(distance);
	}


	/**
	 * The threshold is inclusive and is read from resources on every call. With a configured value
	 * of 300 and a time of 300 the button shows; at 301, or with a null time, it does not.
	 */
	private Boolean isWithinParkingRange(final Float timeToDestination) {
		return timeToDestination != null && timeToDestination <= resourceProvider.getInteger(R.integer.moca_navigation_time_to_parking_button) && guidanceService.getActiveRoute() == null;
	}

	private String formatNextStreet(final Float time) {
		if (time == null) {
			return "";
		}
		return distanceFormatter.formatTimeAfter(time);
	}

	private String formatNextManeuver(final Float time) {
		if (time == null) {
			return "";
		}
		return distanceFormatter.formatDuration(time);
	}

}
