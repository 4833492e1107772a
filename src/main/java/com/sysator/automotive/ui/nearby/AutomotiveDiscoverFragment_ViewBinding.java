/*
 * Connects AutomotiveDiscoverFragment's four view fields to the views with matching ids under the
 * given root, and clears them again on unbind. The constructor fills the fields; after unbind the
 * fragment must not use them.
 */
package com.sysator.automotive.ui.nearby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;

public class AutomotiveDiscoverFragment_ViewBinding implements Unbinder {
  private AutomotiveDiscoverFragment target;

  public AutomotiveDiscoverFragment_ViewBinding(AutomotiveDiscoverFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.noResultsContainer = Utils.findRequiredView(source, R.id.discover_empty_view, "field 'noResultsContainer'");
    target.noInternetContainer = Utils.findRequiredView(source, R.id.discover_no_internet, "field 'noInternetContainer'");
  }

  @Override
  public void unbind() {
    AutomotiveDiscoverFragment target = this.target;
    // Unbinding twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.spinner = null;
    target.noResultsContainer = null;
    target.noInternetContainer = null;
  }
}
