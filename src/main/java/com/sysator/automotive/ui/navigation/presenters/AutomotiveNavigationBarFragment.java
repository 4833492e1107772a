/*
 * Bottom navigation bar fragment driven by a TripInfoPresenter. The presenter pushes trip text and
 * parking-button visibility through the view methods, and the three buttons forward clicks to a
 * listener. The listener is the parent fragment, cast once in onCreate, so this fragment must be
 * hosted inside a fragment that implements NavigationBarListener.
 */
package com.sysator.automotive.ui.navigation.presenters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.navigation.presenters.TripInfoPresenter;

@nucleus5.factory.RequiresPresenter(TripInfoPresenter.class)
public class AutomotiveNavigationBarFragment extends PresenterFragment<TripInfoPresenter> implements TripInfoPresenter.TripInfoView {

	/**
	 * Shown instead of an empty or null string in each of the three text fields.
	 */
	private final static String emptyValuePlaceholder = "--";
	public interface NavigationBarListener {
		void onParkingRequested();
		void onMoreOptionsRequested();
		void onStopNavigationRequested();
	}

	@BindView(R.id.current_time_to_destination) TextView currentTimeToDestination;
	@BindView(R.id.current_eta) TextView currentEta;
	@BindView(R.id.distance_to_destination) TextView distanceToDestination;

	@BindView(R.id.parking_navigation) View parkingNavigation;

	private NavigationBarListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A parent that does not implement NavigationBarListener fails here with
		// ClassCastException. A null parent leaves listener null, and the first click then throws.
		listener = (NavigationBarListener) getParentFragment();
	}

	@OnClick(R.id.navigation_options) void onMoreOptionsClicked() {
		listener.onMoreOptionsRequested();
	}

	@OnClick(R.id.parking_navigation) void onParkingClicked() {
		listener.onParkingRequested();
	}

	@OnClick(R.id.stop_navigation) void onStopNavigationClick() {
		listener.onStopNavigationRequested();
	}

	@Override
	public void showDestination(String string) {
		distanceToDestination.setText(TextUtils.isEmpty(string) ? emptyValuePlaceholder : string);
	}

	@Override
	public void showParkingButton(boolean isVisible) {
		parkingNavigation.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showNextStreet(String string) {
		// The next-street text is written into the view named currentEta, and showNextManeuver
		// writes into currentTimeToDestination.
		currentEta.setText(TextUtils.isEmpty(string) ? emptyValuePlaceholder : string);
	}

	@Override
	public void showNextManeuver(String string) {
		currentTimeToDestination.setText(TextUtils.isEmpty(string) ? emptyValuePlaceholder : string);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.automotive_navigation_bottom_bar;
	}

}
