/*
 * Binds the favourite fragment's three dialog views after the base dialog's own bindings, and
 * clears them before the base bindings are cleared.
 */
package com.sysator.ui.details;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment_ViewBinding;

public class CreateFavouriteFragment_ViewBinding extends NDialogFragment_ViewBinding {
    private CreateFavouriteFragment target;

    public CreateFavouriteFragment_ViewBinding(CreateFavouriteFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws, naming the quoted field, when the view is missing or of another
        // type.
        target.radioGroupFavouriteType = Utils.findRequiredViewAsType(source, R.id.radiogroup_favourite_type, "field 'radioGroupFavouriteType'", RadioGroup.class);
        target.customFavouriteNameEditText = Utils.findRequiredViewAsType(source, R.id.custom_favourite_name_edittext, "field 'customFavouriteNameEditText'", EditText.class);
        target.radioFavouriteCustom = Utils.findRequiredViewAsType(source, R.id.radio_favourite_custom, "field 'radioFavouriteCustom'", RadioButton.class);
    }

    @Override
    public void unbind() {
        CreateFavouriteFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroupFavouriteType = null;
        target.customFavouriteNameEditText = null;
        target.radioFavouriteCustom = null;

        // The fields are cleared before the base class unbinds its own views, reversing the order
        // used in the constructor.
        super.unbind();
    }
}
