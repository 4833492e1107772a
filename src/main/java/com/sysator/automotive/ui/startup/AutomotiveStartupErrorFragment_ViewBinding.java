/*
 * Binds the error fragment's button and waiting view from its inflated layout and routes button
 * clicks to onRetryClicked. unbind reverses this and can run only once.
 */
package com.sysator.automotive.ui.startup;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public final class AutomotiveStartupErrorFragment_ViewBinding implements Unbinder {
    private AutomotiveStartupErrorFragment target;
    private View buttonView;

    public AutomotiveStartupErrorFragment_ViewBinding(AutomotiveStartupErrorFragment target, View source) {
        this.target = target;
        // findRequiredView fails with this description if the layout has no view with the id.
        View view = Utils.findRequiredView(source, R.id.ase_button, "field 'button' and method 'onRetryClicked'");
        target.button = Utils.castView(view, R.id.ase_button, "field 'button'", Button.class);
        this.buttonView = view;
        // The debouncing listener drops rapid repeat clicks, on top of the retrying guard in the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRetryClicked();
            }
        });
        target.waitingButton = Utils.findRequiredView(source, R.id.ase_loading_map, "field 'waitingButton'");
    }

    @Override
    public void unbind() {
        AutomotiveStartupErrorFragment target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so a second call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.button = null;
        target.waitingButton = null;
        // Removing the listener stops the view from keeping a reference to the fragment.
        this.buttonView.setOnClickListener(null);
        this.buttonView = null;
    }
}
