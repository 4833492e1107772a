/*
 * Keeps a collapsing toolbar from growing by the status bar height when its height is
 * unconstrained. dispatchApplyWindowInsets records the latest insets, and onMeasure reads them
 * after the normal measure pass. Insets must therefore be dispatched before a measure for the
 * correction to take effect.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.WindowInsets;

public class CollapsingToolbarWrapsContent extends CollapsingToolbarLayout {

  private WindowInsets lastWindowInsets = null;

  public CollapsingToolbarWrapsContent(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
    // Stores the insets only while the view fits system windows; otherwise null, so onMeasure makes no
    // correction.
    lastWindowInsets = ViewCompat.getFitsSystemWindows(this) ? insets : null;
    return super.dispatchApplyWindowInsets(insets);
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Only applies when the height is UNSPECIFIED and the API level is 20 or higher, where
    // WindowInsets exists.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      final WindowInsets lastWindowInsets = this.lastWindowInsets;
      final int topInset = lastWindowInsets != null ? lastWindowInsets.getSystemWindowInsetTop() : 0;
      if (topInset > 0) {
        // E.g. a measured height of 300 with a top inset of 24 is measured again at exactly 276.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - topInset, MeasureSpec.EXACTLY));
      }
    }
  }

}
