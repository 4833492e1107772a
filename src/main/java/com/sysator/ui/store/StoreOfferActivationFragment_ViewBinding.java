/*
 * Attaches the required `message` text view from the given root view to the fragment's `message`
 * field, on top of the base dialog bindings. `unbind` nulls that field and then the base bindings,
 * and a second `unbind` throws because the target has already been cleared.
 */
package com.sysator.ui.store;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment_ViewBinding;

public class StoreOfferActivationFragment_ViewBinding extends NDialogFragment_ViewBinding {
    private StoreOfferActivationFragment target;

    public StoreOfferActivationFragment_ViewBinding(StoreOfferActivationFragment target, View view) {
        super(target, view);

        this.target = target;

        target.message = Utils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreOfferActivationFragment target = this.target;
        if (target ==  null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.message = null;

        super.unbind();
    }
}
