/*
 * Butter Knife binding that looks up the tab layout and view pager, throwing if either is missing
 * or of the wrong type, and nulls both on unbind.
 */
package com.sysator.ui.quick_search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

/**
 * Binds the tabs and pager of EmptyQuickSearchFragment; unbinding twice throws.
 */
public class EmptyQuickSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private EmptyQuickSearchFragment target;

  public EmptyQuickSearchFragment_ViewBinding(EmptyQuickSearchFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EmptyQuickSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
