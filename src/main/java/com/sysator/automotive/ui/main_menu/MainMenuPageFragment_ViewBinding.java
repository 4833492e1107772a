/*
 * Binds the page fragment's row container from its layout by id and clears that field on unbind. A
 * missing view throws at bind time, and a second unbind throws IllegalStateException.
 */
package com.sysator.automotive.ui.main_menu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class MainMenuPageFragment_ViewBinding implements Unbinder {
  private MainMenuPageFragment target;

  public MainMenuPageFragment_ViewBinding(MainMenuPageFragment target, View source) {
    this.target = target;

    target.containerForSliderChild = Utils.findRequiredViewAsType(source, R.id.container_for_slider_child, "field 'containerForSliderChild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainMenuPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerForSliderChild = null;
  }
}
