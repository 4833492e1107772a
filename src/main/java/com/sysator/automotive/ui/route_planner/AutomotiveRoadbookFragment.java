/*
 * Lists the maneuvers of a route as a read-only roadbook. AlternativesPresenter is attached
 * through the RequiresPresenter annotation and delivers entries through showRoutes. showRoutes
 * wraps each RoadbookEntryOld in a ManeuverItem and replaces the adapter contents. onViewCreated
 * builds the adapter with the inherited distanceFormatter, sets up the list with a themed 1 dp
 * divider and makes the toolbar's main menu button dismiss the screen.
 */
package com.sysator.automotive.ui.route_planner;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveManeuverAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.route_planner.alternatives.AlternativesPresenter;
import com.sysator.common.services.guidance.state.RoadbookEntryOld;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;

import java.util.ArrayList;
import java.util.List;

@nucleus5.factory.RequiresPresenter(AlternativesPresenter.class)
public class AutomotiveRoadbookFragment extends PresenterFragment<AlternativesPresenter> implements AlternativesPresenter.AlternativesView {


	@BindView(R.id.recycler_view)
	AutomotiveRecyclerView recyclerView;

	@BindView(R.id.toolbar)
	AutomotiveToolbar toolbar;

	/**
	 * Created in onViewCreated and written by showRoutes, so entries can only be shown once the
	 * view exists.
	 */
	private DelegateAdapter2<AutomotiveManeuverAdapterDelegate.ManeuverItem> maneuverAdapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		toolbar.setMainMenuClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDismiss();
			}
		});
		// distanceFormatter is not declared in this class, so it comes from PresenterFragment or
		// one of its superclasses and must be set before the view is created.
		maneuverAdapter = new DelegateAdapter2<>(new AutomotiveManeuverAdapterDelegate(distanceFormatter));
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(maneuverAdapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Same divider setup as the other route-planner lists: a theme colour at a thickness of 1
		// dp converted to pixels.
		LineDivider lineDivider = new LineDivider(ThemeUtils.getThemeColor(getContext(), R.attr.automotive_list_cell_divider_color), DimensionUtils.dpToPx(1f, getContext()));
		DrawerDecoration decoration = new DrawerDecoration.Builder<>(maneuverAdapter, lineDivider).setDrawOver(true).build();
		recyclerView.addItemDecoration(decoration);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.automotive_roadbook_fragment;
	}

	@Override
	public void showRoutes(List<RoadbookEntryOld> roadbookEntries) {
		List<AutomotiveManeuverAdapterDelegate.ManeuverItem> maneuvers = new ArrayList<>();
		for(RoadbookEntryOld e : roadbookEntries){
			// Each entry becomes one item in the same order, and the second constructor argument
			// is null for every entry here.
			maneuvers.add(new AutomotiveManeuverAdapterDelegate.ManeuverItem(e, null));
		}
		// setItems replaces whatever list was shown, so each call shows only the latest entries,
		// and an empty list leaves the roadbook empty.
		maneuverAdapter.setItems(maneuvers);
	}
}
