/*
 * Binds a reviews header row's icon, title text, secondary text and clickable container into the
 * holder's fields, and releases them on unbind. The required-view lookups make a layout that is
 * missing any of these ids, or holds a mismatched view type, fail while the holder is being built.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ReviewsHeaderAdapterDelegate$VH_ViewBinding implements Unbinder {
  private ReviewsHeaderAdapterDelegate.VH target;

  public ReviewsHeaderAdapterDelegate$VH_ViewBinding(ReviewsHeaderAdapterDelegate.VH target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.other_text, "field 'other'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.row_header, "field 'header'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReviewsHeaderAdapterDelegate.VH target = this.target;
    // A repeated unbind throws because the target is already gone. The fields are nulled so the
    // holder no longer holds on to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.other = null;
    target.header = null;
  }
}
