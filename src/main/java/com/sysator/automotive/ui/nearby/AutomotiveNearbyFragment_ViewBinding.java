/*
 * Binds the nearby fragment's toolbar, two action-bar texts, tab layout, view pager, two view
 * groups and reverse geocoding container from an inflated layout. Each of the eight views is
 * written straight into a fragment field, and unbind clears all eight again. Build one instance
 * per inflated view and call unbind once, after which the fragment's fields no longer point at the
 * old views.
 */
package com.sysator.automotive.ui.nearby;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveNearbyFragment_ViewBinding implements Unbinder {
    private AutomotiveNearbyFragment target;

    public AutomotiveNearbyFragment_ViewBinding(AutomotiveNearbyFragment target, View view) {
        this.target = target;
        // Each lookup is required. ButterKnife throws if the id is absent from the view, and the
        // typed variant also checks the class, so a layout change fails here rather than later as
        // a null field.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
        target.nameText = Utils.findRequiredViewAsType(view, R.id.actionbar_name_text, "field 'nameText'", TextView.class);
        target.locationText = Utils.findRequiredViewAsType(view, R.id.actionbar_location_text, "field 'locationText'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.nearbyViewPager = Utils.findRequiredViewAsType(view, R.id.nearby_view_pager, "field 'nearbyViewPager'", ViewPager.class);
        target.fixedContent = Utils.findRequiredViewAsType(view, R.id.fixed_content, "field 'fixedContent'", ViewGroup.class);
        target.locationWarningsLayout = Utils.findRequiredViewAsType(view, R.id.location_warnings_layout, "field 'locationWarningsLayout'", ViewGroup.class);
        // The container is kept as a plain View, so no class check is made for it.
        target.reverseGeocodingContainer = Utils.findRequiredView(view, R.id.reverse_geocoding_container, "field 'reverseGeocodingContainer'");
    }

    @Override
    public void unbind() {
        AutomotiveNearbyFragment target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what lets the check above catch repeated calls.
        this.target = null;
        target.toolbar = null;
        target.nameText = null;
        target.locationText = null;
        target.tabLayout = null;
        target.nearbyViewPager = null;
        target.fixedContent = null;
        target.locationWarningsLayout = null;
        target.reverseGeocodingContainer = null;
    }
}
