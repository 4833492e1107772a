/*
 * Binds ReRouteFragment's container field and sends clicks on the cancel button to
 * onCancelClicked. unbind clears the field and the listener, and it can run only once.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ReRouteFragment_ViewBinding implements Unbinder {
    private ReRouteFragment target;

    /**
     * Kept so that unbind can remove the click listener, because the button is not a fragment
     * field.
     */
    private View cancelButton;

    public ReRouteFragment_ViewBinding(final ReRouteFragment target, View source) {
        this.target = target;

        target.reRouteContainer = Utils.findRequiredView(source, R.id.reroute_container, "field 'reRouteContainer'");
        View view = Utils.findRequiredView(source, R.id.reroute_cancel_btn, "method 'onCancelClicked'");
        cancelButton = view;
        // Debounced, so taps in quick succession reach onCancelClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReRouteFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so a repeated unbind fails the check above.
        this.target = null;

        target.reRouteContainer = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
