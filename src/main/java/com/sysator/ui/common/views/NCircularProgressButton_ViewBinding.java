/*
 * Binds the progress ring and both icon views of an NCircularProgressButton from its inflated
 * layout into the button's fields, and nulls them on unbind. Each lookup throws if the id is
 * missing from source or the view has another type.
 */
package com.sysator.ui.common.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.NCircularProgress;

public class NCircularProgressButton_ViewBinding implements Unbinder {
  private NCircularProgressButton target;

  public NCircularProgressButton_ViewBinding(NCircularProgressButton target, View source) {
    this.target = target;

    target.circularProgress = Utils.findRequiredViewAsType(source, R.id.circular_progress, "field 'circularProgress'", NCircularProgress.class);
    target.downloadIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'downloadIconIv'", ImageView.class);
    target.secondaryIconIv = Utils.findRequiredViewAsType(source, R.id.secondary_icon_iv, "field 'secondaryIconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NCircularProgressButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which makes this binding single-use: a second
    // unbind hits the check above and throws.
    this.target = null;

    target.circularProgress = null;
    target.downloadIconIv = null;
    target.secondaryIconIv = null;
  }
}
