/*
 * Connects the root, icon, title, subtitle and right-hand text of a search result row to a
 * ResultAdapterDelegate.VH. Each lookup throws when its id is missing, and all but root also check
 * the view type. unbind nulls the five fields and throws on a second call.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ResultAdapterDelegate$VH_ViewBinding implements Unbinder {
  private ResultAdapterDelegate.VH target;

  public ResultAdapterDelegate$VH_ViewBinding(ResultAdapterDelegate.VH target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // The icon id is written fully qualified, naming the same R class the other lookups use.
    target.icon = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.rightText = null;
  }
}
