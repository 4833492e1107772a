/*
 * Fragment that shows or hides a re-route panel when its ArrivalPresenter calls showArrival. It
 * reports two events to the parent fragment, cast to ReRouteListener in onCreate: a click on the
 * cancel button, and the panel being hidden after it was shown. It inflates and binds its own
 * layout in onCreateView.
 */
package com.sysator.automotive.ui.navigation.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.navigation.presenters.ArrivalPresenter;

@nucleus5.factory.RequiresPresenter(ArrivalPresenter.class)
public class AutomotiveReRouteFragment extends PresenterFragment<ArrivalPresenter> implements ArrivalPresenter.ArrivalView {

	public interface ReRouteListener {
		void onReRouteHidden();
		void onReRouteCancelled();
	}

	@BindView(R.id.reroute_container) View reRouteContainer;

	/**
	 * Kept across recreation so that a panel visible before a restore still reports its hiding
	 * afterwards.
	 */
	@State boolean isVisible = false;

	ReRouteListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener = (ReRouteListener) getParentFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.automotive_reroute_fragment, container, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@OnClick(R.id.reroute_cancel_btn)
	void onCancelClicked() {
		listener.onReRouteCancelled();
	}

	@Override
	public void showArrival(boolean isShowing) {
		// Only a change from visible to hidden notifies the listener; showing the panel, or hiding
		// one already hidden, does not.
		if(isVisible && !isShowing) {
			listener.onReRouteHidden();
		}
		isVisible = isShowing;
		reRouteContainer.setVisibility(isShowing ? View.VISIBLE : View.GONE);
	}

}
