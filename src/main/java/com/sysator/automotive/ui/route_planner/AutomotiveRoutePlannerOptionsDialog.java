/*
 * Options dialog for the automotive route planner. Its three click handlers each dismiss the
 * dialog and report the user's choice back as a Bundle holding a single true flag. It shows the
 * debug section only when debug settings are enabled, and its only button is cancel.
 */
package com.sysator.automotive.ui.route_planner;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog;

import java.util.Collections;

public class AutomotiveRoutePlannerOptionsDialog extends AutomotiveAbstractDialog {

    @BindView(R.id.debug_options)
    protected View debugOptions;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs after super.onViewCreated so that debugOptions is already bound; GONE also removes
        // the section from the layout.
        this.debugOptions.setVisibility(DebugSettings.flags().isDebugEnabled() ? View.VISIBLE : View.GONE);
        // A single-element list gives the dialog exactly one button, the uppercase cancel label.
        this.setOptions(Collections.singletonList(new Option(getString(R.string.cancel_btn_uppercase))));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.automotive_route_planner_options_dialog;
    }

    @OnClick(R.id.edit_start_point)
    void editStartPointClick() {
        // Each handler dismisses first, then sends a Bundle with one boolean key set to true; the
        // receiver tells the actions apart only by which key is present.
        this.requestDismiss();

        final Bundle bundle = new Bundle();
        bundle.putBoolean("change_origin", true);

        sendResult(bundle);
    }

    @OnClick(R.id.reverse_direction)
    void reverseDirectionClick() {
        this.requestDismiss();

        final Bundle bundle = new Bundle();
        bundle.putBoolean("reverse_direction", true);

        sendResult(bundle);
    }

    @OnClick(R.id.start_demo)
    void startDemoClick() {
        this.requestDismiss();

        final Bundle bundle = new Bundle();
        bundle.putBoolean("start_demo", true);

        sendResult(bundle);
    }
}
