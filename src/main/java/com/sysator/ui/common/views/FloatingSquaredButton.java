/*
 * Inflates a square button layout and shows an icon with an optional tint. Both are read from XML
 * attributes at construction and can be changed later through setIcon and setTint.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;

public class FloatingSquaredButton extends FrameLayout {

  @BindView(R.id.icon) AppCompatImageView iconView;

  public FloatingSquaredButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.floating_squared_button, this);
    ButterKnife.bind(this);

    int tint = 0;
    int icon = 0;
    // In the layout editor or without attrs both stay 0, so the icon is empty and the tint is
    // cleared.
    if (attrs != null && !isInEditMode()) {
      final TypedArray a =
          context.obtainStyledAttributes(attrs, R.styleable.FloatingSquaredButton, defStyleAttr, 0);
      // Index 1 is the tint and index 0 the icon within R.styleable.FloatingSquaredButton.
      tint = a.getColor(1, 0);
      icon = a.getResourceId(0, 0);
      a.recycle();
    }
    setTint(tint);
    setIcon(icon);
  }

  public void setIcon(int iconResId) {
    // Resource id 0 leaves the image view without a drawable.
    iconView.setImageResource(iconResId);
  }

  public void setTint(int color) {
    // 0 means no tint, so fully transparent black cannot be used as a tint.
    if (color == 0) {
      this.iconView.clearColorFilter();
    } else {
      this.iconView.setColorFilter(color);
    }
  }
}
