/*
 * Extends the gallery binding for the overlay fragment. The base constructor binds the views, and
 * then this one sets a new click listener on the close view that replaces the base one. It still
 * calls requestDismiss, which runs the overlay's animated dismissal.
 */
package com.sysator.ui.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class GalleryFullScreenImageOverlayFragment_ViewBinding extends GalleryFullScreenImageFragment_ViewBinding {
  private GalleryFullScreenImageOverlayFragment target;

  private View fullscreenCloseView;

  public GalleryFullScreenImageOverlayFragment_ViewBinding(
      final GalleryFullScreenImageOverlayFragment target, View source) {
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
    // This level's target and listener are cleared before super.unbind clears the view fields, so
    // the close view's listener is removed twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fullscreenCloseView.setOnClickListener(null);
    fullscreenCloseView = null;

    super.unbind();
  }
}
