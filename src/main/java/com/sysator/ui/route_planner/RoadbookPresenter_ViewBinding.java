/*
 * Fills the view fields of a RoadbookPresenter from a view hierarchy by resource id and clears
 * them again in unbind. The RoutePlannerFragment binding looks up the same ids: roadbook_toolbar,
 * roadbook_list, animation_itinerary_view and fab. Here the fab is kept as a plain View with no
 * click handler.
 */
package com.sysator.ui.route_planner;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class RoadbookPresenter_ViewBinding implements Unbinder {
	private RoadbookPresenter target;

	/**
	 * Each lookup throws if source lacks the id or, for typed lookups, if the view has another
	 * class; the quoted text names the field in that error.
	 */
	public RoadbookPresenter_ViewBinding(RoadbookPresenter target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.roadbook_toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.roadbook_list, "field 'recyclerView'", RecyclerView.class);
		target.animationItineraryView = Utils.findRequiredViewAsType(source, R.id.animation_itinerary_view, "field 'animationItineraryView'", ItineraryView.class);
		target.fab = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
	}

	@Override
	public void unbind() {
		RoadbookPresenter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.recyclerView = null;
		target.animationItineraryView = null;
		target.fab = null;
	}
}
