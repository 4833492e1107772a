/*
 * A progress bar that is always indeterminate. Its spinning drawable is tinted from the NSpinner
 * XML attribute, or else from the theme's primary color. The tint is not applied in the layout
 * editor.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;

public class NSpinner extends ProgressBar {

  public NSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    setIndeterminate(true);
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NSpinner, defStyleAttr, 0);
    // The typed array is recycled on both paths: here before the edit-mode return, and below after
    // the color is read.
    if (isInEditMode()) {
      a.recycle();
      return;
    }

    final int tintColor = a.getColor(0, ThemeUtils.getThemeColor(getContext(), R.attr.primary_color));
    a.recycle();
    setTint(tintColor);
  }

  public void setTint(int color) {
    // SRC_IN recolors the spinner drawable and keeps its alpha.
    getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }
}
