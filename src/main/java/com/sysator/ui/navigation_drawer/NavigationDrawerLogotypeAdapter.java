/*
 * List delegate that shows the fixed navigation_drawer_logotype layout for a LogotypeItem; the
 * item carries no data, so only its type picks this row.
 */
package com.sysator.ui.navigation_drawer;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.ViewDelegate;

public class NavigationDrawerLogotypeAdapter extends ViewDelegate<NavigationDrawerLogotypeAdapter.LogotypeItem> {

    public static class LogotypeItem {}

    public NavigationDrawerLogotypeAdapter() {
        super(LogotypeItem.class, R.layout.navigation_drawer_logotype);
    }

    @Override
    public void bindItem(DelegateViewHolder holder, LogotypeItem item) {
    }

}
