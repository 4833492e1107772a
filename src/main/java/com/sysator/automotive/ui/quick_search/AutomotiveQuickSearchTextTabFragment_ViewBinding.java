/*
 * Assigns the tab fragment's list and empty-state views, found by id, to its fields, and unbind
 * sets them back to null. The constructor throws when a required id is absent or holds the wrong
 * view type.
 */
package com.sysator.automotive.ui.quick_search;

import android.view.View;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;

public class AutomotiveQuickSearchTextTabFragment_ViewBinding implements Unbinder {

    private AutomotiveQuickSearchTextTabFragment target;

    public AutomotiveQuickSearchTextTabFragment_ViewBinding(AutomotiveQuickSearchTextTabFragment target, View source) {
        this.target = target;

        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
        target.emptyStateContainer = butterknife.internal.Utils.findRequiredView(source, R.id.empty_state_container, "field 'emptyStateContainer'");
        target.emptyStateView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", AutomotiveEmptyStateView.class);
    }

    @Override
    public void unbind() {
        AutomotiveQuickSearchTextTabFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields releases the fragment's hold on the destroyed view hierarchy.
        target.recyclerView = null;
        target.emptyStateContainer = null;
        target.emptyStateView = null;
    }
}
