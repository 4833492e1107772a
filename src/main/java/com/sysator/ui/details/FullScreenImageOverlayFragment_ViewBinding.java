/*
 * Binds the overlay fragment by running the base binding first and then attaching its own click
 * listener to the same close view, which replaces the one the base set. Both listeners call
 * requestDismiss, which resolves to the overlay's animated version.
 */
package com.sysator.ui.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class FullScreenImageOverlayFragment_ViewBinding extends FullScreenImageFragment_ViewBinding {
  private FullScreenImageOverlayFragment target;

  private View fullscreenCloseView;

  public FullScreenImageOverlayFragment_ViewBinding(final FullScreenImageOverlayFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fullscreen_close, "method 'requestDismiss'");
    fullscreenCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    // This level's target and listener are checked and cleared first; super.unbind then clears the
    // view fields and removes the listener again through its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fullscreenCloseView.setOnClickListener(null);
    fullscreenCloseView = null;

    super.unbind();
  }
}
