/*
 * Binds the toolbar, spinner and error views of the catalog loader screen. Required lookups fail
 * at bind time if an id is missing or the toolbar has the wrong type.
 */
package com.sysator.ui.store;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class StoreLoadOsmCatalogFragment_ViewBinding implements Unbinder {
  private StoreLoadOsmCatalogFragment target;

  public StoreLoadOsmCatalogFragment_ViewBinding(StoreLoadOsmCatalogFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.error = Utils.findRequiredView(source, R.id.error_view, "field 'error'");
  }

  /**
   * Clears the target reference first, so a second unbind throws instead of nulling fields twice.
   */
  @Override public void unbind() {
    StoreLoadOsmCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spinner = null;
    target.error = null;
  }
}
