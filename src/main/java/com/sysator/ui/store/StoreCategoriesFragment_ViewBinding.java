/*
 * Binds the toolbar, tab layout and view pager of a StoreCategoriesFragment, each type-checked
 * against its support-library class, and clears them on unbind. findRequiredViewAsType fails at
 * bind time if an id is missing or has the wrong type. unbind nulls target first, so a second call
 * throws IllegalStateException instead of clearing again.
 */
package com.sysator.ui.store;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class StoreCategoriesFragment_ViewBinding implements Unbinder {
  private StoreCategoriesFragment target;

  public StoreCategoriesFragment_ViewBinding(StoreCategoriesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StoreCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
