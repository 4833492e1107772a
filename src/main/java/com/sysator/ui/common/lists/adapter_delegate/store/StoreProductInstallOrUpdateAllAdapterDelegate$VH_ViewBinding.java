/*
 * Connects the two views of StoreProductInstallOrUpdateAllAdapterDelegate.VH, the size text and
 * the install button, by id when the holder is created, and clears both on unbind. Each lookup
 * checks the view's type. A second unbind throws IllegalStateException because the first has
 * already set the target to null.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class StoreProductInstallOrUpdateAllAdapterDelegate$VH_ViewBinding implements Unbinder {
    private StoreProductInstallOrUpdateAllAdapterDelegate.VH target;

    public StoreProductInstallOrUpdateAllAdapterDelegate$VH_ViewBinding(StoreProductInstallOrUpdateAllAdapterDelegate.VH target, View source) {
        this.target = target;

        target.sizeText = Utils.findRequiredViewAsType(source, R.id.install_update_text, "field 'sizeText'", TextView.class);
        target.installButton = Utils.findRequiredViewAsType(source, R.id.install_update_button, "field 'installButton'", Button.class);
    }

    @Override
    public void unbind() {
        StoreProductInstallOrUpdateAllAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sizeText = null;
        target.installButton = null;
    }
}
