/*
 * Binds the logo and spinner views of a SplashFragment from its root view and clears them on
 * unbind. findRequiredView fails if either id is missing from the layout. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.sysator.ui.startup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.spinner = null;
  }
}
