/*
 * Binds the update dialog's title, subtitle and button container on top of the views bound for the
 * base dialog. unbind clears them before handing over to the base unbind.
 */
package com.sysator.automotive.ui.apk_update;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog_ViewBinding;

public final class AutomotiveApkUpdatePopup_ViewBinding extends AutomotiveAbstractDialog_ViewBinding {
    private AutomotiveApkUpdatePopup target;

    public AutomotiveApkUpdatePopup_ViewBinding(AutomotiveApkUpdatePopup automotiveApkUpdatePopup, View view) {
        // The superclass binds the base dialog's views before this class looks up its own three.
        super(automotiveApkUpdatePopup, view);
        this.target = automotiveApkUpdatePopup;
        // Each lookup throws if the id is missing or holds another view type, naming the field in
        // the message.
        automotiveApkUpdatePopup.txtTitle = Utils.findRequiredViewAsType(view, R.id.dialog_title, "field 'txtTitle'", TextView.class);
        automotiveApkUpdatePopup.txtSubTitle = Utils.findRequiredViewAsType(view, R.id.dialog_subtitle, "field 'txtSubTitle'", TextView.class);
        automotiveApkUpdatePopup.containerForButtons = Utils.findRequiredViewAsType(view, R.id.dialog_container_for_buttons, "field 'containerForButtons'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AutomotiveApkUpdatePopup automotiveApkUpdatePopup = this.target;
        if (automotiveApkUpdatePopup != null) {
            // Nulling target first makes any later unbind call end in the IllegalStateException
            // below.
            this.target = null;
            automotiveApkUpdatePopup.txtTitle = null;
            automotiveApkUpdatePopup.txtSubTitle = null;
            automotiveApkUpdatePopup.containerForButtons = null;
            // The base bindings are released only after this class's own fields are cleared.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
