/*
 * Finds the empty-state view by id in the supplied root and assigns it to
 * QuickSearchEmptyStateFragment, requiring it to exist with the declared type. unbind clears it
 * and the stored target, and throws if called a second time.
 */
package com.sysator.ui.quick_search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;

public class QuickSearchEmptyStateFragment_ViewBinding implements Unbinder {
    private QuickSearchEmptyStateFragment target;

    public QuickSearchEmptyStateFragment_ViewBinding(QuickSearchEmptyStateFragment target, View source) {
        this.target = target;

        target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.quick_search_empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
    }

    @Override public void unbind() {
        QuickSearchEmptyStateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what lets a repeated unbind be detected by the check above.
        this.target = null;

        target.emptyStateView = null;
    }
}
