/*
 * Connects the fields of ThumbnailsAdapterDelegate.VH to the views in a thumbnails row and
 * disconnects them again. The constructor finds each required view by id under the given root and
 * assigns it to the matching field. unbind nulls those fields and drops its target, so the holder
 * no longer references the views.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ThumbnailsAdapterDelegate$VH_ViewBinding implements Unbinder {
  private ThumbnailsAdapterDelegate.VH target;

  public ThumbnailsAdapterDelegate$VH_ViewBinding(ThumbnailsAdapterDelegate.VH target, View view) {
    this.target = target;
    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type.
    target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(view, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
    target.other = Utils.findRequiredViewAsType(view, com.sysator.androidtmndrive.R.id.other_text, "field 'other'", TextView.class);
    target.content = Utils.findRequiredViewAsType(view, com.sysator.androidtmndrive.R.id.content_container, "field 'content'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(view, com.sysator.androidtmndrive.R.id.row_header, "field 'header'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    ThumbnailsAdapterDelegate.VH target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.icon = null;
    target.title = null;
    target.other = null;
    target.content = null;
    target.header = null;
  }
}
