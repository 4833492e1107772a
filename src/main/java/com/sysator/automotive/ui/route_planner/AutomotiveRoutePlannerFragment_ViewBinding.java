/*
 * ButterKnife binding that wires an AutomotiveRoutePlannerFragment to its inflated layout. The
 * constructor looks up every view by resource id and stores it in the fragment's fields. It also
 * attaches debounced click listeners that forward clicks to the fragment's handler methods. It
 * keeps its own references to the four clickable views so that unbind can detach their listeners.
 * unbind then nulls both the fragment's fields and its own, and it may run only once per binding.
 */
package com.sysator.automotive.ui.route_planner;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;
import com.sysator.automotive.ui.common.views.AutomotiveLoadingStateView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.ui.common.NCircularProgress;
import com.sysator.ui.common.views.TouchThroughDetectorFrame;

public class AutomotiveRoutePlannerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private AutomotiveRoutePlannerFragment target;

    /**
     * The four clickable views are held here only so that unbind can remove their listeners, since
     * two of them have no matching field on the fragment.
     */
    private View viewFab;

    private View viewFabRoadbook;

    private View viewActionBarAvoids;

    private View viewActionBarOptions;

    public AutomotiveRoutePlannerFragment_ViewBinding(final AutomotiveRoutePlannerFragment target, View source) {
        this.target = target;

        // Every lookup uses a "required" helper, which throws when the id is absent from the
        // layout; the quoted description only feeds that error message.
        target.throughDetectorFrame = Utils.findRequiredViewAsType(source, R.id.touch_detector, "field 'throughDetectorFrame'", TouchThroughDetectorFrame.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
        target.originDestinationContainer = Utils.findRequiredView(source, R.id.origin_destination_container, "field 'originDestinationContainer'");
        target.actionBarFromText = Utils.findRequiredViewAsType(source, R.id.actionbar_from_text, "field 'actionBarFromText'", TextView.class);
        target.actionBarToText = Utils.findRequiredViewAsType(source, R.id.actionbar_to_text, "field 'actionBarToText'", TextView.class);
        target.calculatingView = Utils.findRequiredViewAsType(source, R.id.calculating_view, "field 'calculatingView'", AutomotiveLoadingStateView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", AutomotiveEmptyStateView.class);
        target.locationWarningsLayout = Utils.findRequiredViewAsType(source, R.id.location_warnings_layout, "field 'locationWarningsLayout'", ViewGroup.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.alternativesViewPager = Utils.findRequiredViewAsType(source, R.id.alternatives_view_pager, "field 'alternativesViewPager'", ViewPager.class);
        target.mapBox = Utils.findRequiredView(source, R.id.map_box, "field 'mapBox'");
        View view;
        // One lookup serves both the fab field and its click handler: the same View is cast for
        // the field, remembered for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.fab_navigate_to, "field 'fab' and method 'onFabClick'");
        target.fab = Utils.castView(view, R.id.fab_navigate_to, "field 'fab'", FloatingActionButton.class);
        viewFab = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not call
        // onFabClick twice. The anonymous class captures target, which is why the listener must be
        // cleared in unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabClick();
            }
        });
        target.timeoutView = Utils.findRequiredViewAsType(source, R.id.timeout_view, "field 'timeoutView'", NCircularProgress.class);
        view = Utils.findRequiredView(source, R.id.fab_roadbook, "field 'fabRoadbook' and method 'onFabRoadbookClick'");
        target.fabRoadbook = Utils.castView(view, R.id.fab_roadbook, "field 'fabRoadbook'", FloatingActionButton.class);
        viewFabRoadbook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabRoadbookClick();
            }
        });
        target.actionBarButtonsContainer = Utils.findRequiredViewAsType(source, R.id.actionbar_buttons, "field 'actionBarButtonsContainer'", ViewGroup.class);
        // The avoids and options buttons are bound for clicks only; the fragment gets no field for
        // them, so viewActionBarAvoids and viewActionBarOptions are the only references held.
        view = Utils.findRequiredView(source, R.id.actionbar_avoids, "method 'onActionBarAvoidsClick'");
        viewActionBarAvoids = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBarAvoidsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.actionbar_options, "method 'onActionBarSettingsClick'");
        viewActionBarOptions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBarSettingsClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied and the field is nulled before any cleanup, so a second unbind throws
        // IllegalStateException instead of repeating the work.
        AutomotiveRoutePlannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.throughDetectorFrame = null;
        target.toolbar = null;
        target.originDestinationContainer = null;
        target.actionBarFromText = null;
        target.actionBarToText = null;
        target.calculatingView = null;
        target.errorView = null;
        target.locationWarningsLayout = null;
        target.tabLayout = null;
        target.alternativesViewPager = null;
        target.mapBox = null;
        target.fab = null;
        target.timeoutView = null;
        target.fabRoadbook = null;
        target.actionBarButtonsContainer = null;

        // Removing the listeners drops their captured fragment reference, so the views no longer
        // keep the fragment reachable after unbind.
        viewFab.setOnClickListener(null);
        viewFab = null;
        viewFabRoadbook.setOnClickListener(null);
        viewFabRoadbook = null;
        viewActionBarAvoids.setOnClickListener(null);
        viewActionBarAvoids = null;
        viewActionBarOptions.setOnClickListener(null);
        viewActionBarOptions = null;
    }
}
