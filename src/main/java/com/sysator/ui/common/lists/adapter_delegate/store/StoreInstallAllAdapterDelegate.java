/*
 * Turns the shared install-or-update-all row into the install-all variant by relabelling its
 * button and giving it the themed install-all background selector.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.support.v4.view.ViewCompat;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;

public class StoreInstallAllAdapterDelegate extends StoreProductInstallOrUpdateAllAdapterDelegate {

    public StoreInstallAllAdapterDelegate(InstallAllListener listener) {
        super(listener);
    }

    @Override
    public void bindInstallAll(VH holder, InstallAllItem item) {
        // Runs first so the label and background set below override whatever the parent bound.
        super.bindInstallAll(holder, item);
        holder.installButton.setText(R.string.install_all_btn);
        ViewCompat.setBackground(holder.installButton, ThemeUtils.getDrawable(holder.getContext(), R.attr.selector_store_install_all));
    }

}
