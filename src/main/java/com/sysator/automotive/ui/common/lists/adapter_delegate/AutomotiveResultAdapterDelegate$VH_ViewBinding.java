/*
 * Connects an AutomotiveResultAdapterDelegate.VH to the views of its row. The constructor looks up
 * the root, icon, title, subtitle and right-hand text views in the source view by id and stores
 * them in the holder's public fields. unbind later nulls those fields and drops the holder, so it
 * can run only once.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveResultAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveResultAdapterDelegate.VH target;

    public AutomotiveResultAdapterDelegate$VH_ViewBinding(AutomotiveResultAdapterDelegate.VH target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is absent from source.
        // A row layout that lacks any of these ids therefore cannot be bound.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.icon = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    }

    @Override
    public void unbind() {
        AutomotiveResultAdapterDelegate.VH target = this.target;
        // The held target is cleared before the fields are nulled, so a second unbind fails here
        // rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.icon = null;
        target.title = null;
        target.subtitle = null;
        target.rightText = null;
    }
}
