/*
 * Toolbar that sets its top padding to the status-bar height only on KitKat and only when the
 * status bar is translucent, so its content sits below the status bar.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.sysator.support.StatusBarUtils;

public class ToolbarCompat extends Toolbar {

  public ToolbarCompat(Context context, AttributeSet attrs) {
    super(context, attrs);

    applyStatusBarPadding();
  }

  private void applyStatusBarPadding() {
    if (!StatusBarUtils.isTranslucent) {
      return;
    }
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
      return;
    }
    // A null height leaves the padding unchanged.
    Integer statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
    if (statusBarHeight != null) {
      // Sets all four paddings, so any left, right or bottom padding from XML is reset to 0.
      setPadding(0, statusBarHeight, 0, 0);
    }
  }
}
