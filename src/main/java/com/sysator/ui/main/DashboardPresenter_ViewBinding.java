/*
 * Wires DashboardPresenter's five bound views from the inflated layout and attaches a click
 * listener to the RTML view that calls onRtmlClicked. Unbind undoes all of this.
 */
package com.sysator.ui.main;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;

public class DashboardPresenter_ViewBinding implements Unbinder {
    private DashboardPresenter target;

    private View viewDashboardRtml;

    public DashboardPresenter_ViewBinding(final DashboardPresenter target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, with a message naming
        // the field.
        target.root = butterknife.internal.Utils.findRequiredView(source, R.id.dashboard, "field 'root'");
        target.dashboardComponents = butterknife.internal.Utils.findRequiredView(source, R.id.dashboard_components, "field 'dashboardComponents'");
        view = butterknife.internal.Utils.findRequiredView(source, R.id.dashboard_rtml, "field 'dashboardRtml' and method 'onRtmlClicked'");
        target.dashboardRtml = view;
        viewDashboardRtml = view;
        // The debouncing listener suppresses rapid repeated clicks on the RTML view.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRtmlClicked();
            }
        });
        // The typed lookup also checks that the view is a ViewGroup and throws if it is not.
        target.speedometerPlaceholder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.speedometer_place_holder, "field 'speedometerPlaceholder'", ViewGroup.class);
        target.radarsPlaceholder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.radars_place_holder, "field 'radarsPlaceholder'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DashboardPresenter target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.dashboardComponents = null;
        target.dashboardRtml = null;
        target.speedometerPlaceholder = null;
        target.radarsPlaceholder = null;

        // The listener is removed through the kept reference, since target.dashboardRtml is
        // already nulled above.
        viewDashboardRtml.setOnClickListener(null);
        viewDashboardRtml = null;
    }
}
