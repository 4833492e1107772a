/*
 * Binds the favorites fragment's recycler view, toolbar and edit button from an inflated layout
 * into its fields, and nulls them on unbind. Each lookup throws if its id is missing, and the edit
 * button is kept as a plain View.
 */
package com.sysator.automotive.ui.quick_search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveQuickFavoritesFragment_ViewBinding implements Unbinder {
  private AutomotiveQuickFavoritesFragment target;

  public AutomotiveQuickFavoritesFragment_ViewBinding(AutomotiveQuickFavoritesFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
    target.btnOpenEditMode = Utils.findRequiredView(source, R.id.actionbar_edit, "field 'btnOpenEditMode'");
  }

  @Override
  public void unbind() {
    AutomotiveQuickFavoritesFragment target = this.target;
    // Clearing target below makes a second unbind throw here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.btnOpenEditMode = null;
  }
}
