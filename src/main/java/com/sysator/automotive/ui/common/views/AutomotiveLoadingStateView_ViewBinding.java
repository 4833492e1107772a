/*
 * Fills the four view fields of an AutomotiveLoadingStateView from a source view, including the
 * NSpinner and the text container, and nulls them all on unbind.
 */
package com.sysator.automotive.ui.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NSpinner;

public class AutomotiveLoadingStateView_ViewBinding implements Unbinder {

    private AutomotiveLoadingStateView target;

    public AutomotiveLoadingStateView_ViewBinding(AutomotiveLoadingStateView target, View source) {

        this.target = target;

        // Each lookup throws if its id is absent, and the three typed lookups also throw on a view
        // of another class. The text container is looked up untyped, as a plain View.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NSpinner.class);
        target.emptyStatePrimaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_primary_text, "field 'emptyStatePrimaryTextView'", TextView.class);
        target.emptyStateSecondaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_secondary_text, "field 'emptyStateSecondaryTextView'", TextView.class);
        target.textContainer = Utils.findRequiredView(source, R.id.text_container, "field 'textContainer'");
    }

    @Override
    public void unbind() {

        AutomotiveLoadingStateView target = this.target;
        // A repeat unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.spinner = null;
        target.emptyStatePrimaryTextView = null;
        target.emptyStateSecondaryTextView = null;
        target.textContainer = null;
    }
}
