/*
 * Shows a better-route suggestion in a fragment backed by a BetterRoutePresenter. The presenter
 * pushes a SuggestionState through setRouteState and countdown progress through setProgress, and
 * the two buttons send dismiss or accept back to it. The presenter comes from a factory installed
 * in onCreate that fixes its dismiss mode to AUTO_ACCEPT. Views come from the layout named by
 * getLayoutResId and are bound to the annotated fields.
 */
package com.sysator.automotive.ui.navigation.presenters;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.routing.calculation.result.SuggestionState;
import com.sysator.ui.common.NCircularProgress;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.navigation.presenters.BetterRoutePresenter;

@nucleus5.factory.RequiresPresenter(BetterRoutePresenter.class)
public class AutomotiveBetterRouteFragment extends PresenterFragment<BetterRoutePresenter> implements BetterRoutePresenter.BetterRouteView {

	@BindView(R.id.better_route_container) View betterRouteContainer;
	@BindView(R.id.better_route_time_txt) TextView saveTimeTxt;
	@BindView(R.id.better_route_detour_txt) TextView routeNameTxt;
	@BindView(R.id.better_route_cancel_pb) NCircularProgress betterRouteCountdown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The factory replaces default presenter construction, so each presenter it makes carries
		// the AUTO_ACCEPT dismiss mode.
		setPresenterFactory(new PresenterFactory() {
			@Override
			protected ViewPresenter newPresenter() {
				return buildPresenter();
			}

			// buildPresenter is reached only through newPresenter, which lets the factory return
			// the concrete presenter type.
			protected BetterRoutePresenter buildPresenter() {
				return new BetterRoutePresenter(BetterRoutePresenter.DismissMode.AUTO_ACCEPT);
			}
		});
	}

	@OnClick(R.id.better_route_cancel_btn) void onCancelClicked() {
		getPresenter().dismiss();
	}

	@OnClick(R.id.better_route_go_to_btn) void onNavigateClicked() {
		getPresenter().accept();
	}

	@Override
	public void setRouteState(final SuggestionState suggestion) {
		// A null suggestion and a disabled one are handled alike: the container is hidden and both
		// text views keep whatever they last showed.
		if (suggestion != null && suggestion.isEnabled()) {
			// The time improvement is formatted by distanceFormatter before it is inserted into the
			// localized label.
			saveTimeTxt.setText(getString(R.string.new_route_suggestion_time_lbl, distanceFormatter.formatDuration(suggestion.getTimeImprovement())));
			routeNameTxt.setText(getString(R.string.new_route_suggestion_route_lbl, suggestion.getItineraryName()));
			setRouteContainerVisible(true);
		} else {
			setRouteContainerVisible(false);
		}
	}

	@Override
	public void setProgress(final float progress) {
		betterRouteCountdown.setProgress(progress);
	}

	private void setRouteContainerVisible(boolean state) {
		// GONE rather than INVISIBLE, so the hidden container takes no layout space.
		betterRouteContainer.setVisibility(state ? View.VISIBLE : View.GONE);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.automotive_better_route_fragment;
	}

}
