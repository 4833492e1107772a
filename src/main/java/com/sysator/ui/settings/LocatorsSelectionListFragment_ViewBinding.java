/*
 * Finds the fragment's toolbar, locator list and banner in the inflated view by id, assigns them
 * to the fragment's fields, and sets them back to null on unbind.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;

public class LocatorsSelectionListFragment_ViewBinding implements Unbinder {
  private LocatorsSelectionListFragment target;

  public LocatorsSelectionListFragment_ViewBinding(LocatorsSelectionListFragment target, View source) {
    this.target = target;

    // A required lookup fails and names the quoted field if the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.settings_locator_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.locatorList = Utils.findRequiredViewAsType(source, R.id.settings_locator_list, "field 'locatorList'", RecyclerView.class);
    target.nBanner = Utils.findRequiredViewAsType(source, R.id.nbanner, "field 'nBanner'", NBanner.class);
  }

  @Override
  public void unbind() {
    LocatorsSelectionListFragment target = this.target;
    // A second unbind throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.locatorList = null;
    target.nBanner = null;
  }
}
