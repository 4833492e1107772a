/*
 * Reads the route options from the arguments in onCreate and shows their allowances as three
 * switches once the view exists. On each switch change it rebuilds the allowances from all three
 * switches and sends a copy of the options back to the opener. The options are kept in a field, so
 * each change builds on the result of the one before.
 */
package com.sysator.automotive.ui.details;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.support.Bundles.BundleBuilder;
import com.sysator.ui.common.fragments.NFragment;

/**
 * Lets the driver allow or avoid tolls, motorways and ferries. Every change is sent back as the
 * new route options under "changed".
 */
public class AutomotiveAvoidsFragment extends NFragment {

    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.avoids_tolls) SwitchCompat tollsSwitch;
    @BindView(R.id.avoids_motorways) SwitchCompat motorwaysSwitch;
    @BindView(R.id.avoids_ferries) SwitchCompat ferriesSwitch;

    private RouteOptions routeOptions;

    /**
     * The options travel as a Serializable under the same key that onCreate reads.
     */
    public static Bundle createArguments(RouteOptions routeOptions) {
        return new BundleBuilder().putSerializable("routeOptions", routeOptions).getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from createArguments; without them this throws, and onViewCreated
        // has no options to show.
        routeOptions = (RouteOptions) getArguments().getSerializable("routeOptions");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setMainMenuClickListener(v -> requestDismiss());
        RouteOptions.Allows allows = routeOptions.getAllows();
        // A switch on means the road kind is allowed; a null allowance counts as off.
        tollsSwitch.setChecked(Boolean.TRUE.equals(allows.getTolls()));
        motorwaysSwitch.setChecked(Boolean.TRUE.equals(allows.getMotorways()));
        ferriesSwitch.setChecked(Boolean.TRUE.equals(allows.getFerries()));
        // Listeners are attached only after setChecked, so setting the initial values sends no
        // result.
        tollsSwitch.setOnCheckedChangeListener((button, checked) -> onAllowsChanged());
        motorwaysSwitch.setOnCheckedChangeListener((button, checked) -> onAllowsChanged());
        ferriesSwitch.setOnCheckedChangeListener((button, checked) -> onAllowsChanged());
    }

    private void onAllowsChanged() {
        // All three switches are read, not just the changed one, so the new Allows always matches
        // the whole screen. The constructor order is ferries, motorways, tolls.
        RouteOptions.Allows allows = new RouteOptions.Allows(ferriesSwitch.isChecked(), motorwaysSwitch.isChecked(), tollsSwitch.isChecked());
        // Mask 32765 keeps every option of the current ones except the allowances (bit 2).
        routeOptions = RouteOptions.copy(routeOptions, null, allows, null, null, null, null, null, null, null, null, null, null, null, null, null, 32765, null);
        sendResult(new BundleBuilder().putSerializable("changed", routeOptions).getBundle());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_avoids_fragment;
    }
}
