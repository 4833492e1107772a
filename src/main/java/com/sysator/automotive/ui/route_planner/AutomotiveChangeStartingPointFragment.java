/*
 * Shows a list of four ways to set a route's starting point: current location, search, recent
 * places and favourites. onViewCreated makes the toolbar's main menu button dismiss the screen. It
 * then sets up the RecyclerView with a single-delegate adapter and a themed 1 dp divider, and adds
 * the four rows in display order. The first row writes a null origin to the inherited
 * routeController and dismisses. The other three push a quick-search, recents or favourites
 * fragment on top and leave this screen open.
 */
package com.sysator.automotive.ui.route_planner;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveSingleLineIconAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.quick_search.AutomotiveQuickFavoritesFragment;
import com.sysator.automotive.ui.quick_search.AutomotiveQuickRecentsFragment;
import com.sysator.automotive.ui.quick_search.AutomotiveQuickSearchFragment;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;

public class AutomotiveChangeStartingPointFragment extends NFragment {

	@BindView(R.id.toolbar)
	AutomotiveToolbar toolbar;

	@BindView(R.id.recycler_view)
	AutomotiveRecyclerView recyclerView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The bound toolbar and recyclerView fields are used straight after this call, so they
		// must already be set when it returns.
		super.onViewCreated(view, savedInstanceState);
		toolbar.setMainMenuClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDismiss();
			}
		});
		// One delegate renders every row, so the adapter holds only IconItem entries; it stays
		// local because the rows are added once here and never replaced.
		DelegateAdapter2<AutomotiveSingleLineIconAdapterDelegate.IconItem> adapter =
				new DelegateAdapter2<>(new AutomotiveSingleLineIconAdapterDelegate());
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The list's own size does not depend on row content, which lets RecyclerView skip
		// re-measuring the list when the adapter changes.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// The divider colour comes from a theme attribute, and its thickness is 1 dp converted to
		// pixels for the screen density, e.g. 2 px on a density-2 screen.
		LineDivider lineDivider = new LineDivider(ThemeUtils.getThemeColor(getContext(), R.attr.automotive_list_cell_divider_color), DimensionUtils.dpToPx(1f, getContext()));
		// setDrawOver(true) makes the decoration paint the divider on top of the item views rather
		// than beneath them.
		DrawerDecoration decoration = new DrawerDecoration.Builder<>(adapter, lineDivider).setDrawOver(true).build();
		recyclerView.addItemDecoration(decoration);
		// Only this row passes an explicit icon tint, taken from the primary-colour theme
		// attribute; the other rows use the IconItem constructor without one.
		adapter.addItem(new AutomotiveSingleLineIconAdapterDelegate.IconItem(
				R.drawable.ai_list_my_location,
				ThemeUtils.getThemeColor(getContext(), R.attr.automotive_primary_color),
				R.string.routeplanner_my_location_lbl,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// a null starting point means the current location
						AutomotiveChangeStartingPointFragment.this.routeController.setOrigin((SearchResult) null);
						// Dismissal comes after the origin is stored, so the chooser closes only
						// once the choice is recorded.
						AutomotiveChangeStartingPointFragment.this.requestDismiss();
					}
				}
		));

		// This row and the two after it open a follow-up screen with pushFragment and do not touch
		// routeController here.
		adapter.addItem(new AutomotiveSingleLineIconAdapterDelegate.IconItem(
				R.drawable.ai_list_search,
				R.string.routeplanner_search_lbl,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AutomotiveChangeStartingPointFragment.this.pushFragment(AutomotiveQuickSearchFragment.class);
					}
				}
		));
		adapter.addItem(new AutomotiveSingleLineIconAdapterDelegate.IconItem(
				R.drawable.ai_list_recent_places,
				R.string.routeplanner_recent_places_lbl,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AutomotiveChangeStartingPointFragment.this.pushFragment(AutomotiveQuickRecentsFragment.class);
					}
				}
		));
		adapter.addItem(new AutomotiveSingleLineIconAdapterDelegate.IconItem(
				R.drawable.ai_list_favourites,
				R.string.routeplanner_favourites_lbl,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AutomotiveChangeStartingPointFragment.this.pushFragment(AutomotiveQuickFavoritesFragment.class);
					}
				}
		));
	}

	/**
	 * This layout must contain views with the ids toolbar and recycler_view, which the binding
	 * class requires.
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.automotive_change_starting_point_fragment;
	}
}
