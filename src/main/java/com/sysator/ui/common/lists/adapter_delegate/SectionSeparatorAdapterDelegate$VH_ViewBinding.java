/*
 * Fills a section separator holder with its text view, a spacer view and an icon, then nulls them
 * on unbind. The spacer is stored as a plain View, so it uses the untyped required-view helper.
 * Every lookup throws if its id is absent.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SectionSeparatorAdapterDelegate$VH_ViewBinding implements Unbinder {
  private SectionSeparatorAdapterDelegate.VH target;

  public SectionSeparatorAdapterDelegate$VH_ViewBinding(SectionSeparatorAdapterDelegate.VH target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.extraPadding = Utils.findRequiredView(source, com.sysator.androidtmndrive.R.id.extra_padding, "field 'extraPadding'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SectionSeparatorAdapterDelegate.VH target = this.target;
    // Throws on a second unbind, once the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.extraPadding = null;
    target.icon = null;
  }
}
