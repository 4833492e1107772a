/*
 * Connects a RoutePlannerFragment to its view hierarchy. The constructor looks up each view by
 * resource id and stores it in a fragment field; for seven views it also attaches a click handler
 * that calls a fragment method, and unbind undoes both steps. Most lookups are required and throw
 * IllegalStateException naming the field when the id is absent or the view has another class. The
 * tab layout, the car and walk buttons and the route overview padding view may be absent and are
 * then left null. The constructor needs the fragment's inflated layout as source, and unbind may
 * run only once.
 */
package com.sysator.ui.route_planner;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.DragDetectorFrame;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.LoadingStateView;

public class RoutePlannerFragment_ViewBinding implements Unbinder {
	private RoutePlannerFragment target;

	/**
	 * Views that got click handlers, kept here as well as in the fragment so unbind can detach the
	 * handlers after the fragment fields are nulled, or even if the fragment has reassigned them.
	 */
	private View avoidsBtnView;
	private View switchOriginDestinationView;
	private View fromTextView;
	private View toTextView;
	private View avoidsPopupContainerView;
	private View waypointDeleteBtnView;
	private View fabView;

	public RoutePlannerFragment_ViewBinding(final RoutePlannerFragment target, View source) {
		this.target = target;

		// Scratch variable reused for each view that needs both a field and a click handler.
		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.originDestinationContainer = Utils.findRequiredView(source, R.id.origin_destination_container, "field 'originDestinationContainer'");
		// The description names both the field and the handler method, so an error for a missing
		// id reports both.
		view = Utils.findRequiredView(source, R.id.switch_origin_destination, "field 'switchOriginDestination' and method 'onSwitchOriginDestination'");
		target.switchOriginDestination = view;
		switchOriginDestinationView = view;
		// ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly,
		// so a fast double tap runs the handler once; the handler calls through the final target
		// captured here.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSwitchOriginDestination();
			}
		});
		view = Utils.findRequiredView(source, R.id.from_text, "field 'fromText' and method 'onFromClicked'");
		// castView checks that the view already found is a TextView and throws otherwise; the
		// untyped reference is kept for unbind.
		target.fromText = Utils.castView(view, R.id.from_text, "field 'fromText'", TextView.class);
		fromTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFromClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.to_text, "field 'toText' and method 'onToClicked'");
		target.toText = Utils.castView(view, R.id.to_text, "field 'toText'", TextView.class);
		toTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onToClicked();
			}
		});
		// This container is required even though the tabs and transportation buttons inside it may
		// be absent.
		target.transportationOptionsView = Utils.findRequiredViewAsType(source, R.id.transportation_options_view, "field 'transportationOptionsView'", ViewGroup.class);
		// Optional: left null when the layout has no tabs view, so the fragment must check it
		// before use.
		target.transportationTabLayout = Utils.findOptionalViewAsType(source, R.id.tabs, "field 'transportationTabLayout'", TabLayout.class);
		view = Utils.findRequiredView(source, R.id.avoids_btn, "field 'avoidsBtn' and method 'onAvoidButtonClicked'");
		target.avoidsBtn = view;
		avoidsBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAvoidButtonClicked();
			}
		});
		// These two, like routeOverviewPaddingView below, use plain findViewById and are left null
		// with no error if the layout lacks them.
		target.transportationCarBtn = source.findViewById(R.id.transportation_car_btn);
		target.transportationWalkBtn = source.findViewById(R.id.transportation_walk_btn);
		target.calculatingView = Utils.findRequiredViewAsType(source, R.id.calculating_view, "field 'calculatingView'", LoadingStateView.class);
		target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", EmptyStateView.class);
		// A click on the popup container itself calls onDismissAvoidPopup.
		view = Utils.findRequiredView(source, R.id.avoids_popup_container, "field 'avoidsPopupContainer' and method 'onDismissAvoidPopup'");
		target.avoidsPopupContainer = view;
		avoidsPopupContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDismissAvoidPopup();
			}
		});
		// The popup and the three avoid switches are only looked up; no listener is attached to
		// them here.
		target.avoidsPopup = Utils.findRequiredView(source, R.id.avoids_popup, "field 'avoidsPopup'");
		target.switchTolls = Utils.findRequiredViewAsType(source, R.id.switch_avoid_tolls, "field 'switchTolls'", SwitchCompat.class);
		target.switchHighways = Utils.findRequiredViewAsType(source, R.id.switch_avoid_highways, "field 'switchHighways'", SwitchCompat.class);
		target.switchFerry = Utils.findRequiredViewAsType(source, R.id.switch_avoid_ferry, "field 'switchFerry'", SwitchCompat.class);
		target.waypointCircles = Utils.findRequiredView(source, R.id.waypoint_circles_layout, "field 'waypointCircles'");
		target.waypointTextLayout = Utils.findRequiredView(source, R.id.waypoint_text_layout, "field 'waypointTextLayout'");
		target.waypointText = Utils.findRequiredViewAsType(source, R.id.waypoint_text, "field 'waypointText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.delete_waypoint_btn, "field 'waypointDeleteBtn' and method 'onDeleteWaypointClicked'");
		target.waypointDeleteBtn = view;
		waypointDeleteBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDeleteWaypointClicked();
			}
		});
		target.routeOverviewPaddingView = source.findViewById(R.id.route_overview_padding);
		target.locationWarningsLayout = Utils.findRequiredViewAsType(source, R.id.location_warnings_layout, "field 'locationWarningsLayout'", ViewGroup.class);
		target.alternativesViewPager = Utils.findRequiredViewAsType(source, R.id.alternatives_view_pager, "field 'alternativesViewPager'", ViewPager.class);
		target.mapBox = Utils.findRequiredView(source, R.id.map_box, "field 'mapBox'");
		target.hidingTopContent = Utils.findRequiredView(source, R.id.hiding_top_content, "field 'hidingTopContent'");
		target.dragDetectorAlternatives = Utils.findRequiredViewAsType(source, R.id.route_drag_detector, "field 'dragDetectorAlternatives'", DragDetectorFrame.class);
		target.dragDetectorList = Utils.findRequiredViewAsType(source, R.id.drag_detector_roadbook_list, "field 'dragDetectorList'", DragDetectorFrame.class);
		target.roadbookToolbar = Utils.findRequiredView(source, R.id.roadbook_toolbar, "field 'roadbookToolbar'");
		// Only roadbookContent and roadbookList are typed, as ViewGroup and RecyclerView; the
		// other roadbook and animation views are plain Views, so the fragment must cast them to
		// use more than View.
		target.roadbookContent = Utils.findRequiredViewAsType(source, R.id.roadbook_content, "field 'roadbookContent'", ViewGroup.class);
		target.roadbookList = Utils.findRequiredViewAsType(source, R.id.roadbook_list, "field 'roadbookList'", RecyclerView.class);
		target.animationView = Utils.findRequiredView(source, R.id.animation_view, "field 'animationView'");
		target.animationViewBtn = Utils.findRequiredView(source, R.id.animation_navigate_btn, "field 'animationViewBtn'");
		target.animationViewItineary = Utils.findRequiredView(source, R.id.animation_itinerary_view, "field 'animationViewItineary'");
		// The fab is first found untyped so the description can name the handler method, then cast
		// to FloatingActionButton.
		view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabPressed'");
		target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
		fabView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFabPressed();
			}
		});
	}

	@Override
	public void unbind() {
		// The target is copied to a local and the field cleared first, so a second unbind fails
		// with IllegalStateException instead of clearing again.
		RoutePlannerFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the fragment's references to every bound view, required or optional.
		target.toolbar = null;
		target.originDestinationContainer = null;
		target.switchOriginDestination = null;
		target.fromText = null;
		target.toText = null;
		target.transportationOptionsView = null;
		target.transportationTabLayout = null;
		target.avoidsBtn = null;
		target.transportationCarBtn = null;
		target.transportationWalkBtn = null;
		target.calculatingView = null;
		target.errorView = null;
		target.avoidsPopupContainer = null;
		target.avoidsPopup = null;
		target.switchTolls = null;
		target.switchHighways = null;
		target.switchFerry = null;
		target.waypointCircles = null;
		target.waypointTextLayout = null;
		target.waypointText = null;
		target.waypointDeleteBtn = null;
		target.routeOverviewPaddingView = null;
		target.locationWarningsLayout = null;
		target.alternativesViewPager = null;
		target.mapBox = null;
		target.hidingTopContent = null;
		target.dragDetectorAlternatives = null;
		target.dragDetectorList = null;
		target.roadbookToolbar = null;
		target.roadbookContent = null;
		target.roadbookList = null;
		target.animationView = null;
		target.animationViewBtn = null;
		target.animationViewItineary = null;
		target.fab = null;

		// Detaching each handler removes from the view the anonymous listener that holds the
		// fragment. This needs the binding's own view references, because the fragment fields are
		// already null.
		switchOriginDestinationView.setOnClickListener(null);
		switchOriginDestinationView = null;
		fromTextView.setOnClickListener(null);
		fromTextView = null;
		toTextView.setOnClickListener(null);
		toTextView = null;
		avoidsBtnView.setOnClickListener(null);
		avoidsBtnView = null;
		avoidsPopupContainerView.setOnClickListener(null);
		avoidsPopupContainerView = null;
		waypointDeleteBtnView.setOnClickListener(null);
		waypointDeleteBtnView = null;
		fabView.setOnClickListener(null);
		fabView = null;
	}
}
