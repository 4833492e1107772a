/*
 * Applies system window insets as CoordinatorLayout normally does, except below Lollipop. There
 * the inset handling may change the top padding, and this class puts the old top padding back
 * while keeping the other paddings as they now are.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class CoordinatorLayoutCompat extends CoordinatorLayout {

  public CoordinatorLayoutCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected boolean fitSystemWindows(Rect insets) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return super.fitSystemWindows(insets);
    }

    final int oldPaddingTop = getPaddingTop();
    final boolean cond = super.fitSystemWindows(insets);
    final int currentPaddingTop = getPaddingTop();
    // Restores only when the value changed, which avoids an extra setPadding; the super call's
    // return value is still passed on.
    if (currentPaddingTop != oldPaddingTop) {
      setPadding(getPaddingLeft(), oldPaddingTop, getPaddingRight(), getPaddingBottom());
    }
    return cond;
  }

}
