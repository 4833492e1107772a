/*
 * Shows trip figures in the navigation bottom bar and passes its two buttons up to the parent
 * fragment. TripInfoPresenter calls the show methods, and each one either writes a string into a
 * bound text view or toggles the parking view. A null or empty string is shown as the dash
 * placeholder. Clicks reach the parent only through the listener taken in onCreate, so the parent
 * must implement OptionsListener.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.PresenterFragment;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = TripInfoPresenter.class)
public class NavigationBarFragment extends PresenterFragment<TripInfoPresenter> implements TripInfoPresenter.TripInfoView {
    /**
     * Every text setter falls back to this placeholder, and TextUtils.isEmpty catches both null
     * and an empty string.
     */
    private static final String EMPTY_TEXT = "--";

    @BindView(R.id.current_time_to_destination)
    TextView currentTimeToDestination;
    @BindView(R.id.current_eta)
    TextView currentEta;
    @BindView(R.id.distance_to_destination)
    TextView distanceToDestination;
    @BindView(R.id.parking_navigation)
    View parkingNavigation;

    private OptionsListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must implement OptionsListener, or this cast throws
        // ClassCastException. If there is no parent fragment, the listener stays null and the
        // first click fails.
        listener = (OptionsListener) getParentFragment();
    }

    /**
     * Bound to the options view; it forwards to the parent's onMoreOptions.
     */
    @OnClick(R.id.navigation_options)
    void onMoreOptionsClicked() {
        listener.onMoreOptions();
    }

    @OnClick(R.id.parking_navigation)
    void onParkingClicked() {
        listener.onParking();
    }

    @Override
    public void showDestination(final String remainingDistance) {
        distanceToDestination.setText(TextUtils.isEmpty(remainingDistance)
            ? EMPTY_TEXT
            : remainingDistance);
    }

    @Override
    public void showParkingButton(boolean show) {
        // GONE rather than INVISIBLE, so a hidden parking button gives up its space in the bar.
        parkingNavigation.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNextStreet(final String nextStreet) {
        currentEta.setText(TextUtils.isEmpty(nextStreet)
            ? EMPTY_TEXT
            : nextStreet);
    }

    @Override
    public void showNextManeuver(final String nextManeuver) {
        currentTimeToDestination.setText(TextUtils.isEmpty(nextManeuver)
            ? EMPTY_TEXT
            : nextManeuver);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.navigation_bottom_bar;
    }

    public interface OptionsListener {
        void onMoreOptions();

        void onParking();
    }
}
