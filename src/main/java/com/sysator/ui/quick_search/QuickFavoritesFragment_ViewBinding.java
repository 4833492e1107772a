/*
 * Finds QuickFavoritesFragment's list and empty-state views by id in the given root and stores
 * them in the fragment's fields. Each id must resolve to a view of the declared type. unbind
 * clears both fields and the stored target, and a second call throws, so each instance can be
 * released only once.
 */
package com.sysator.ui.quick_search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;

public class QuickFavoritesFragment_ViewBinding implements Unbinder {
    private QuickFavoritesFragment target;

    public QuickFavoritesFragment_ViewBinding(QuickFavoritesFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quick_search_fav_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyListImageView = Utils.findRequiredViewAsType(source, R.id.empty_favorites_image, "field 'emptyListImageView'", EmptyStateView.class);
    }

    @Override public void unbind() {
        QuickFavoritesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first is what makes a repeated unbind reach the exception
        // above.
        this.target = null;

        target.recyclerView = null;
        target.emptyListImageView = null;
    }
}
