/*
 * Binds the recycler view and toolbar fields of AutomotiveRoadbookFragment from the given root
 * view, and both ids must be present with the expected types. unbind sets the two fields back to
 * null.
 */
package com.sysator.automotive.ui.route_planner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveRoadbookFragment_ViewBinding implements Unbinder {
  private AutomotiveRoadbookFragment target;

  public AutomotiveRoadbookFragment_ViewBinding(AutomotiveRoadbookFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
  }

  @Override
  public void unbind() {
    AutomotiveRoadbookFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
