/*
 * Looks up the view with id root in an NViewPagerIndicator's layout and stores it as rootView, the
 * container the page indicator attaches to. unbind nulls it, and a second call throws.
 */
package com.sysator.ui.common.views;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class NViewPagerIndicator_ViewBinding implements Unbinder {
  private NViewPagerIndicator target;

  public NViewPagerIndicator_ViewBinding(NViewPagerIndicator target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    NViewPagerIndicator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
