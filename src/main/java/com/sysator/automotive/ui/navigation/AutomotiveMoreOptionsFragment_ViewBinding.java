/*
 * Wires the more-options dialog to its layout. After the base dialog binding runs, it binds the
 * required options container and attaches click listeners to the route-overview and
 * stop-navigation buttons, which call the fragment's handlers. It keeps the two button views so
 * that unbind can remove their listeners, then clears its own references before handing off to the
 * base unbind.
 */
package com.sysator.automotive.ui.navigation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog_ViewBinding;

public class AutomotiveMoreOptionsFragment_ViewBinding extends AutomotiveAbstractDialog_ViewBinding {
    private AutomotiveMoreOptionsFragment target;

    private View routeOverviewButton;
    private View stopNavigationButton;

    public AutomotiveMoreOptionsFragment_ViewBinding(final AutomotiveMoreOptionsFragment target, View source) {
        // The base binding runs first, so the base dialog's views are bound before this class's
        // views.
        super(target, source);

        this.target = target;

        target.containerForOptions = Utils.findRequiredViewAsType(source, R.id.dialog_container_for_buttons, "field 'containerForOptions'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.route_overview_btn, "method 'onRouteOverviewClick'");
        routeOverviewButton = view;
        // DebouncingOnClickListener ignores a repeat click that arrives right after the previous
        // one, so a quick double tap does not send two results.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRouteOverviewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_navigation_btn, "method 'onStopNavigationClick'");
        stopNavigationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStopNavigationClick();
            }
        });
    }

    @Override
    public void unbind() {
        AutomotiveMoreOptionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerForOptions = null;

        // The listeners capture the fragment, and removing them drops that reference along with
        // the button views.
        routeOverviewButton.setOnClickListener(null);
        routeOverviewButton = null;
        stopNavigationButton.setOnClickListener(null);
        stopNavigationButton = null;

        // The base dialog's bindings are cleared last, after this class has released its own
        // views.
        super.unbind();
    }
}
