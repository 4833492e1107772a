/*
 * Connects a FullScreenImageFragment to its inflated layout. The constructor looks up five views
 * by id, assigns them to the fragment's fields and wires the close button to requestDismiss, and
 * unbind reverses all of this. Each required lookup throws, naming the field, if the id is missing
 * or the view has another type.
 */
package com.sysator.ui.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.ui.common.views.NViewPager;
import com.sysator.androidtmndrive.R;

public class FullScreenImageFragment_ViewBinding implements Unbinder {
  private FullScreenImageFragment target;

  private View fullscreenCloseView;

  public FullScreenImageFragment_ViewBinding(final FullScreenImageFragment target, View source) {
    this.target = target;

    View view;
    target.fullScreenLayout = Utils.findRequiredViewAsType(source, R.id.full_screen_layout, "field 'fullScreenLayout'", ViewGroup.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.source_icon_small, "field 'smallIcon'", ImageView.class);
    target.largeIcon = Utils.findRequiredViewAsType(source, R.id.source_icon_large, "field 'largeIcon'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NViewPager.class);
    target.screenNumber = Utils.findRequiredViewAsType(source, R.id.screen_number, "field 'screenNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullscreen_close, "method 'requestDismiss'");
    fullscreenCloseView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenImageFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullScreenLayout = null;
    target.smallIcon = null;
    target.largeIcon = null;
    target.viewPager = null;
    target.screenNumber = null;

    // Removing the listener drops its reference to the fragment through the captured target.
    fullscreenCloseView.setOnClickListener(null);
    fullscreenCloseView = null;
  }
}
