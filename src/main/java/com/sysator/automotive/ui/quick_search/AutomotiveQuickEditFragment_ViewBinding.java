/*
 * Looks up the quick edit fragment's toolbar, delete action and recycler view in an inflated
 * layout, stores them in its fields, and nulls them on unbind. Lookups throw if an id is missing,
 * and the delete action is kept as a plain View without a type check.
 */
package com.sysator.automotive.ui.quick_search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveQuickEditFragment_ViewBinding implements Unbinder {
  private AutomotiveQuickEditFragment target;

  public AutomotiveQuickEditFragment_ViewBinding(AutomotiveQuickEditFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
    target.actionbarDelete = Utils.findRequiredView(source, R.id.actionbar_delete, "field 'actionbarDelete'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
  }

  @Override
  public void unbind() {
    AutomotiveQuickEditFragment target = this.target;
    // Clearing target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.actionbarDelete = null;
    target.recyclerView = null;
  }
}
