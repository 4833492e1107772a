/*
 * Links the category row holder's root container and title text to its fields, and nulls both on
 * unbind. Each lookup fails when its id is missing or has the wrong type, and the error names the
 * field. unbind clears the target first, so a second call throws instead of touching a released
 * holder.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveCategoryFilterAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveCategoryFilterAdapterDelegate.VH target;

    @UiThread
    public AutomotiveCategoryFilterAdapterDelegate$VH_ViewBinding(AutomotiveCategoryFilterAdapterDelegate.VH target, View source) {
        this.target = target;

        target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'dialogRoot'", ViewGroup.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        AutomotiveCategoryFilterAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogRoot = null;
        target.text = null;
    }
}
