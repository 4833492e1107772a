/*
 * Fills the three view fields of an AutomotiveEmptyStateView from a source view and clears them
 * again. After unbind, the target's setters would meet null fields.
 */
package com.sysator.automotive.ui.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveEmptyStateView_ViewBinding implements Unbinder {

    private AutomotiveEmptyStateView target;

    public AutomotiveEmptyStateView_ViewBinding(AutomotiveEmptyStateView target, View source) {

        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the stated class. The
        // layout must therefore provide all three views with matching types.
        target.emptyStateImage = Utils.findRequiredViewAsType(source, R.id.empty_state_image, "field 'emptyStateImage'", ImageView.class);
        target.emptyStatePrimaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_primary_text, "field 'emptyStatePrimaryTextView'", TextView.class);
        target.emptyStateSecondaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_secondary_text, "field 'emptyStateSecondaryTextView'", TextView.class);
    }

    @Override
    public void unbind() {

        AutomotiveEmptyStateView target = this.target;
        // unbind may run only once: the target reference is dropped before the fields are cleared,
        // so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.emptyStateImage = null;
        target.emptyStatePrimaryTextView = null;
        target.emptyStateSecondaryTextView = null;
    }
}
