/*
 * A dialog with two actions, route overview and stop navigation, plus a single cancel option added
 * at run time. Each action first requests dismissal and then sends a result bundle with one
 * boolean flag set to true, so the receiver tells them apart by which key is present.
 */
package com.sysator.automotive.ui.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog;

import java.util.Collections;

public class AutomotiveMoreOptionsFragment extends AutomotiveAbstractDialog {
    @BindView(R.id.dialog_container_for_buttons)
    LinearLayout containerForOptions;

    @Override
    protected int getContentLayout() {
        return R.layout.automotive_more_options_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the cancel option is passed to the base dialog's addOptionViews; the two action
        // buttons come from the layout and are wired through click bindings.
        this.addOptionViews(this.containerForOptions, Collections.singletonList(new AutomotiveAbstractDialog.Option(this.getString(R.string.cancel_btn_uppercase))));
    }

    @OnClick(R.id.route_overview_btn)
    void onRouteOverviewClick() {
        requestDismiss();
        Bundle resultData = new Bundle();
        // This key is the only signal of which action was chosen, and the stop action uses
        // "stop_navigation" in the same way.
        resultData.putBoolean("route_overview", true);
        sendResult(resultData);
    }

    @OnClick(R.id.stop_navigation_btn)
    void onStopNavigationClick() {
        requestDismiss();
        Bundle resultData = new Bundle();
        resultData.putBoolean("stop_navigation", true);
        sendResult(resultData);
    }
}
