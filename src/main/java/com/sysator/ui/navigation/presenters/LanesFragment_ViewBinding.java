/*
 * Binds LanesFragment's lanesContainer to its required layout view, and nulls it again on
 * unbind(). A second call to unbind() throws IllegalStateException.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class LanesFragment_ViewBinding implements Unbinder {
  private LanesFragment target;

  public LanesFragment_ViewBinding(LanesFragment target, View source) {
    this.target = target;

    target.lanesContainer = Utils.findRequiredViewAsType(source, R.id.lanes_container, "field 'lanesContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LanesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, the pre-draw listener's null check makes it return without doing
    // anything.
    target.lanesContainer = null;
  }
}
