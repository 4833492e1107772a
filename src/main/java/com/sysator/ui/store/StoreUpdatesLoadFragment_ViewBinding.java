/*
 * Butter Knife binding for StoreUpdatesLoadFragment. The constructor assigns the toolbar, spinner,
 * error view and no-results view from their ids in the source view. unbind nulls those fields and
 * forgets the target.
 */
package com.sysator.ui.store;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;

public class StoreUpdatesLoadFragment_ViewBinding implements Unbinder {
  private StoreUpdatesLoadFragment target;

  public StoreUpdatesLoadFragment_ViewBinding(StoreUpdatesLoadFragment target, View source) {
    this.target = target;

    // A required view that is missing from the layout makes this lookup throw.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinner = butterknife.internal.Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.updateErrorView = butterknife.internal.Utils.findRequiredView(source, R.id.update_error_view, "field 'updateErrorView'");
    target.updateNoResultsView = butterknife.internal.Utils.findRequiredView(source, R.id.update_no_results_view, "field 'updateNoResultsView'");
  }

  @Override
  public void unbind() {
    StoreUpdatesLoadFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spinner = null;
    target.updateErrorView = null;
    target.updateNoResultsView = null;
  }
}
