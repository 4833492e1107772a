/*
 * Looks up the text fragment's tab layout, result list and empty-state view in its root view and
 * stores them in the fragment's fields. unbind clears them and throws if called a second time.
 */
package com.sysator.ui.quick_search;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;

public class QuickSearchTextFragment_ViewBinding implements Unbinder {
    private QuickSearchTextFragment target;

    public QuickSearchTextFragment_ViewBinding(QuickSearchTextFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quick_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
    }

    @Override
    public void unbind() {
        QuickSearchTextFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind fails at the null check above.
        this.target = null;

        target.tabLayout = null;
        target.recyclerView = null;
        target.emptyStateView = null;

    }
}
