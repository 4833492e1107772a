/*
 * Binds the recents fragment's recycler view, empty view, toolbar and edit button from an inflated
 * layout into its fields, and nulls all four on unbind. Each lookup throws if its id is missing,
 * and the empty view and edit button are kept as plain Views without a type check.
 */
package com.sysator.automotive.ui.quick_search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveQuickRecentsFragment_ViewBinding implements Unbinder {
  private AutomotiveQuickRecentsFragment target;

  public AutomotiveQuickRecentsFragment_ViewBinding(AutomotiveQuickRecentsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
    target.quickRecentsEmptyView = Utils.findRequiredView(source, R.id.quick_recents_empty_view, "field 'quickRecentsEmptyView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
    target.btnOpenEditMode = Utils.findRequiredView(source, R.id.actionbar_edit, "field 'btnOpenEditMode'");
  }

  @Override
  public void unbind() {
    AutomotiveQuickRecentsFragment target = this.target;
    // Clearing target below makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.quickRecentsEmptyView = null;
    target.toolbar = null;
    target.btnOpenEditMode = null;
  }
}
