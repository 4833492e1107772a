/*
 * Attaches CategoriesFragment's recycler view and no-maps empty state view by id from the
 * fragment's root view. unbind sets both fields back to null. A missing or wrongly typed view
 * makes the lookup fail at construction.
 */
package com.sysator.ui.near_by;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.category_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noMapsView = Utils.findRequiredViewAsType(source, R.id.no_maps, "field 'noMapsView'", EmptyStateView.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noMapsView = null;
  }
}
