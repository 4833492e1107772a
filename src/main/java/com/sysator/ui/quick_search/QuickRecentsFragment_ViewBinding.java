/*
 * Looks up QuickRecentsFragment's list and empty-state view by id in the supplied root and stores
 * them in the fragment, requiring each to exist with the declared type. unbind clears both fields
 * and the stored target. A second call throws IllegalStateException, so each instance can be
 * released only once.
 */
package com.sysator.ui.quick_search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;

public class QuickRecentsFragment_ViewBinding implements Unbinder {
    private QuickRecentsFragment target;

    public QuickRecentsFragment_ViewBinding(QuickRecentsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.quickRecentsEmptyView = Utils.findRequiredViewAsType(source, R.id.quick_recents_empty_view, "field 'quickRecentsEmptyView'", EmptyStateView.class);
    }

    @Override public void unbind() {
        QuickRecentsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting the target to null here is what makes a second unbind hit the check above.
        this.target = null;

        target.recyclerView = null;
        target.quickRecentsEmptyView = null;
    }
}
