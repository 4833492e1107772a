/*
 * Assigns DiscoverFragment's five view fields from the inflated root and clears them again in
 * unbind. Every lookup is required, so a layout missing any of these ids fails at bind time rather
 * than later with a null field. unbind nulls the target first, so a second call throws instead of
 * clearing twice.
 */
package com.sysator.ui.near_by;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discovery_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Looked up as a plain View because the fragment only changes its visibility.
    target.emptyStateContainer = Utils.findRequiredView(source, R.id.empty_state_container, "field 'emptyStateContainer'");
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
    target.noNetContainer = Utils.findRequiredView(source, R.id.no_net_container, "field 'noNetContainer'");
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NSpinner.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyStateContainer = null;
    target.emptyStateView = null;
    target.noNetContainer = null;
    target.spinner = null;
  }
}
