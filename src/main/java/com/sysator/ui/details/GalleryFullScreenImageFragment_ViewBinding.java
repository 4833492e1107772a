/*
 * Attaches GalleryFullScreenImageFragment to its inflated layout. The constructor assigns the
 * container, pager and counter views to the fragment's fields and makes the close button call
 * requestDismiss, and unbind clears those fields and the listener. A missing id or a wrong view
 * type makes the lookup throw, naming the field.
 */
package com.sysator.ui.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.ui.common.views.NViewPager;
import com.sysator.androidtmndrive.R;

public class GalleryFullScreenImageFragment_ViewBinding implements Unbinder {
  private GalleryFullScreenImageFragment target;

  private View fullscreenCloseView;

  public GalleryFullScreenImageFragment_ViewBinding(final GalleryFullScreenImageFragment target,
      View source) {
    this.target = target;

    View view;
    target.fullScreenLayout = Utils.findRequiredViewAsType(source, R.id.full_screen_layout, "field 'fullScreenLayout'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NViewPager.class);
    target.screenNumber = Utils.findRequiredViewAsType(source, R.id.screen_number, "field 'screenNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullscreen_close, "method 'requestDismiss'");
    fullscreenCloseView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not start two dismissals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    GalleryFullScreenImageFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullScreenLayout = null;
    target.viewPager = null;
    target.screenNumber = null;

    fullscreenCloseView.setOnClickListener(null);
    fullscreenCloseView = null;
  }
}
