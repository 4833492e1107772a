/*
 * Finds the toolbar, tab layout and pager in the source view and assigns them to NearByFragment's
 * bound fields; unbind nulls those fields and the stored target.
 */
package com.sysator.ui.near_by;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

/**
 * Binds the toolbar, tabs and pager of NearByFragment; unbinding twice throws.
 */
public class NearByFragment_ViewBinding implements Unbinder {
  private NearByFragment target;

  public NearByFragment_ViewBinding(NearByFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NearByFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind see null.
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
