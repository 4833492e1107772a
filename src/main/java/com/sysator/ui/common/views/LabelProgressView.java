/*
 * Shows a rounded progress bar with optional labels on its left and right, set up from XML at
 * construction and updated through setters. Bar colors default to theme colors and can be
 * overridden by attributes. Labels from attributes are applied only when non-empty. The setters
 * hide an empty label with INVISIBLE so it keeps its space, while an empty XML label keeps its
 * visibility as inflated.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;

public class LabelProgressView extends FrameLayout {

  @BindView(R.id.left_label_text) TextView leftLabelText;
  @BindView(R.id.right_label_text) TextView rightLabelText;
  @BindView(R.id.progressbar) RoundedProgressView progressBar;

  public LabelProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.label_progress_layout, this);
    ButterKnife.bind(this);

    // Theme defaults are resolved first, so attributes that are not set keep them.
    int progressBarColor = ThemeUtils.getThemeColor(context, R.attr.primary_color);
    int progressBarBackgroundColor = ThemeUtils.getThemeColor(context, R.attr.details_price_text_disabled_color);

    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelProgressView, defStyleAttr, 0);
      // Indices 2 and 1 are the bar and background colors, and 0 and 3 the left and right labels,
      // within R.styleable.LabelProgressView.
      progressBarColor = a.getColor(2, progressBarColor);
      progressBarBackgroundColor = a.getColor(1, progressBarBackgroundColor);

      String leftLabelText = a.getString(0);
      String rightLabelText = a.getString(3);

      // An empty attribute leaves the label's visibility as inflated.
      if (!TextUtils.isEmpty(leftLabelText)) {
        this.leftLabelText.setVisibility(VISIBLE);
        this.leftLabelText.setText(leftLabelText);
      }

      if (!TextUtils.isEmpty(rightLabelText)) {
        this.rightLabelText.setVisibility(VISIBLE);
        this.rightLabelText.setText(rightLabelText);
      }

      a.recycle();
    }
    // The colors are applied even without attrs, so the bar gets at least the theme defaults.
    this.progressBar.setBarBackgroundColor(progressBarBackgroundColor);
    this.progressBar.setBarForegroundColor(progressBarColor);
  }

  public void setLeftLabel(String label) {
    if (!TextUtils.isEmpty(label)) {
      leftLabelText.setVisibility(VISIBLE);
      leftLabelText.setText(label);
    } else {
      // INVISIBLE keeps the label's space so the layout does not shift; the old text stays set but
      // hidden.
      leftLabelText.setVisibility(INVISIBLE);
    }
  }

  public void setRightLabel(String label) {
    if (!TextUtils.isEmpty(label)) {
      rightLabelText.setVisibility(VISIBLE);
      rightLabelText.setText(label);
    } else {
      rightLabelText.setVisibility(INVISIBLE);
    }
  }

  public void setProgress(float progress) {
    // Passed straight to RoundedProgressView, with no range check here.
    progressBar.setProgress(progress);
  }
}
