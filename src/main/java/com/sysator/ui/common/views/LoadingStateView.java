/*
 * Shows a tinted spinner above two lines of text, inflated and configured from XML at
 * construction. The spinner tint and text colors are theme attribute ids read from the attributes
 * and resolved through ThemeUtils. They default to the primary color and the line text color
 * attributes. The landscape check runs once at construction, so it reflects the orientation at
 * that time. The text setters match EmptyStateView's, except that they skip the color lookup in
 * the layout editor.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;

public class LoadingStateView extends FrameLayout {

  @BindView(R.id.empty_state_primary_text) TextView emptyStatePrimaryTextView;
  @BindView(R.id.empty_state_secondary_text) TextView emptyStateSecondaryTextView;
  @BindView(R.id.spinner) NSpinner spinner;
  @BindView(R.id.text_container) View textContainer;

  public LoadingStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.loading_state_layout, this);
    ButterKnife.bind(this);

    // Stays false without attrs, so landscape then hides the texts.
    boolean keepTextInLandscape = false;
    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingStateView, defStyleAttr, 0);

      // Index 5 holds a theme attribute id for the spinner color, not a color; it defaults to the
      // primary color attribute.
      final int spinnerColor = a.getResourceId(5, R.attr.primary_color);

      // Indices 0 and 3 are the two lines, 1 and 4 their color attributes and 2 the landscape
      // flag, within R.styleable.LoadingStateView.
      final String firstLine = a.getString(0);
      final String secondLine = a.getString(3);
      final int firstLineColor =
          a.getResourceId(1, R.attr.primary_line_text_color);
      final int secondLineColor =
          a.getResourceId(4, R.attr.secondary_line_text_color);

      keepTextInLandscape = a.getBoolean(2, false);
      a.recycle();

      // The layout editor skips the theme lookup, so the spinner keeps its inflated tint.
      if (!isInEditMode()) {
        spinner.setTint(ThemeUtils.getThemeColor(getContext(), spinnerColor));
      }

      // Null or empty lines hide their text views.
      setPrimaryText(firstLine, firstLineColor);
      setSecondaryText(secondLine, secondLineColor);
    }

    // in landscape the texts are hidden unless the attribute keeps them
    final boolean isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    // Only the container changes and each line keeps its own visibility, so text set later in
    // landscape still stays hidden.
    textContainer.setVisibility((isLandscape && !keepTextInLandscape) ? View.GONE : View.VISIBLE);
  }

  /**
   * Set text, "0" to remove the text and hide it
   */
  public void setFirstLine(int primaryTextId) {
    if (primaryTextId != 0) {
      setPrimaryText(getContext().getResources().getString(primaryTextId), R.attr.primary_line_text_color);
    } else {
      setPrimaryText(null, R.attr.primary_line_text_color);
    }
  }

  public void setFirstLine(String primaryText) {
    setPrimaryText(primaryText, R.attr.primary_line_text_color);
  }

  public void setPrimaryText(String primaryText, int colorRes) {
    // Null or empty text hides the line with GONE; the text is still set.
    emptyStatePrimaryTextView.setVisibility(TextUtils.isEmpty(primaryText) ? View.GONE : View.VISIBLE);
    emptyStatePrimaryTextView.setText(primaryText);
    // The color lookup is skipped in the layout editor.
    if (!isInEditMode()) {
      emptyStatePrimaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), colorRes));
    }
  }

  /**
   * Set text, "0" to remove the text and hide it
   */
  public void setSecondLine(int secondaryTextId) {
    if (secondaryTextId != 0) {
      setSecondaryText(getContext().getResources().getString(secondaryTextId), R.attr.secondary_line_text_color);
    } else {
      setSecondaryText(null, R.attr.secondary_line_text_color);
    }
  }

  public void setSecondLine(String secondaryText) {
    setSecondaryText(secondaryText, R.attr.secondary_line_text_color);
  }

  public void setSecondaryText(String secondaryText, int colorRes) {
    // Same rules as setPrimaryText, applied to the second line.
    emptyStateSecondaryTextView.setVisibility(TextUtils.isEmpty(secondaryText) ? View.GONE : View.VISIBLE);
    emptyStateSecondaryTextView.setText(secondaryText);
    if (!isInEditMode()) {
      emptyStateSecondaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), colorRes));
    }
  }

}
