/*
 * Binds and clears the two view fields of AutomotiveChangeStartingPointFragment with ButterKnife.
 * The constructor looks up the toolbar and the recycler view in the given root view and fails if
 * either id is missing or has the wrong type. unbind sets both fields back to null so the fragment
 * no longer holds the views.
 */
package com.sysator.automotive.ui.route_planner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveChangeStartingPointFragment_ViewBinding implements Unbinder {
  private AutomotiveChangeStartingPointFragment target;

  public AutomotiveChangeStartingPointFragment_ViewBinding(AutomotiveChangeStartingPointFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
  }

  @Override
  public void unbind() {
    AutomotiveChangeStartingPointFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
