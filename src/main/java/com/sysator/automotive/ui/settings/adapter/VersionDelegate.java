/*
 * Registers the layout for a static version row. The item carries no data, so binding has nothing
 * to set.
 */
package com.sysator.automotive.ui.settings.adapter;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.ViewDelegate;

public class VersionDelegate extends ViewDelegate<VersionDelegate.VersionItem> {

    public VersionDelegate() {
        super(VersionItem.class, R.layout.automotive_version_logotype);
    }

    /**
     * Left empty because all of the row's content comes from its layout.
     */
    @Override
    public void bindItem(DelegateViewHolder viewHolder, VersionItem model) {
    }

    public static class VersionItem {
    }
}
