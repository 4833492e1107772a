/*
 * Lets the base binding look up the option row first through super, then looks up the message's
 * three views in the same source. unbind clears those views before handing over to the base
 * unbind.
 */
package com.sysator.automotive.ui.common.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

/**
 * Binds the title, subtitle and button container of the message on top of the base dialog
 * bindings.
 */
public class AutomotiveDialogMessage_ViewBinding extends AutomotiveAbstractDialog_ViewBinding {
    /**
     * Kept apart from the base's private target, so this class can detect its own second unbind
     * and reach the subclass fields.
     */
    private AutomotiveDialogMessage target;

    public AutomotiveDialogMessage_ViewBinding(AutomotiveDialogMessage target, View source) {
        super(target, source);
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.dialog_subtitle, "field 'subtitle'", TextView.class);
        target.containerForButtons = Utils.findRequiredViewAsType(source, R.id.dialog_container_for_buttons, "field 'containerForButtons'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AutomotiveDialogMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;
        target.containerForButtons = null;

        // Called last, as @CallSuper on the base requires, so the base field and target are
        // cleared too.
        super.unbind();
    }
}
