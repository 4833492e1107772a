/*
 * Sets the icon field of an AutomotiveToolbarIcon from a source view, and clears it again on
 * unbind.
 */
package com.sysator.automotive.ui.common.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveToolbarIcon_ViewBinding implements Unbinder {

    private AutomotiveToolbarIcon target;

    public AutomotiveToolbarIcon_ViewBinding(AutomotiveToolbarIcon target, View source) {

        this.target = target;

        // Throws if the icon id is missing or the view found is not an ImageView.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {

        AutomotiveToolbarIcon target = this.target;
        // unbind works only once; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.icon = null;
    }
}
