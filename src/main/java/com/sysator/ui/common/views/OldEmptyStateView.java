/*
 * A vertical, centered empty-state panel with an optional image and two optional text lines. It is
 * inflated from a layout and set up from the EmptyStateView XML attributes. Each text line hides
 * itself when its text is empty. The image hides when no resource is set, and also in landscape
 * unless showImageInLandscape allows it. Line colors are given as theme attribute ids and resolved
 * each time a line is set.
 */
package com.sysator.ui.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;

@Deprecated
public class OldEmptyStateView extends LinearLayout {

  @BindView(R.id.empty_state_image) ImageView emptyStateImage;
  @BindView(R.id.empty_state_primary_text) TextView emptyStatePrimaryTextView;
  @BindView(R.id.empty_state_secondary_text) TextView emptyStateSecondaryTextView;
  /**
   * Read from XML before init calls setImage, so it applies to the first image. Its value is also
   * used on every later setImage call.
   */
  private boolean showImageInLandscape = false;

  public OldEmptyStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  @SuppressLint("CustomViewStyleable")
  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    LayoutInflater.from(context).inflate(R.layout.old_empty_state_layout, this);
    ButterKnife.bind(this);

    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView, defStyleAttr, 0);
      // The numbers are positions in the EmptyStateView styleable array. The color entries are
      // read as resource ids of theme attributes, with the usual primary and secondary line
      // attributes as defaults.
      final int imageRes = a.getResourceId(7, 0);
      String primaryLine = a.getString(2);
      String secondaryLine = a.getString(9);
      final int primaryLineAttr = a.getResourceId(3, R.attr.primary_line_text_color);
      final int secondaryLineAttr = a.getResourceId(10, R.attr.secondary_line_text_color);
      showImageInLandscape = a.getBoolean(4, showImageInLandscape);
      a.recycle();

      setImage(imageRes);
      // In the layout editor only the image is applied. Without attrs, neither the image nor the
      // lines are set here.
      if (!isInEditMode()) {
        setPrimaryLine(primaryLine, primaryLineAttr);
        setSecondaryLine(secondaryLine, secondaryLineAttr);
      }
    }
  }

  public void setImage(final int resId) {
    final int orientation = getContext().getResources().getConfiguration().orientation;
    final boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
    // Example: in landscape with showImageInLandscape false, the image is GONE even for a valid
    // resId. A resId of 0 hides it in either orientation. Orientation is read on each call, so
    // after a rotation it takes effect on the next call.
    emptyStateImage.setVisibility((isLandscape && !showImageInLandscape) || resId == 0 ? View.GONE : View.VISIBLE);
    emptyStateImage.setImageResource(resId);
  }

  public void setFirstLine(final int resId) {
    // A resId of 0 clears the line and hides it, rather than looking up a string.
    if (resId != 0) {
      setPrimaryLine(getContext().getResources().getString(resId), R.attr.primary_line_text_color);
    } else {
      setPrimaryLine(null, R.attr.primary_line_text_color);
    }
  }

  public void setFirstLine(final String text) {
    setPrimaryLine(text, R.attr.primary_line_text_color);
  }

  public void setPrimaryLine(final String text, final int colorAttr) {
    // Null or empty text hides the view. The text and color are still set either way.
    emptyStatePrimaryTextView.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    emptyStatePrimaryTextView.setText(text);
    emptyStatePrimaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), colorAttr));
  }

  public void setSecondLine(final int resId) {
    // As with the first line, a resId of 0 clears and hides the secondary line.
    if (resId != 0) {
      setSecondaryLine(getContext().getResources().getString(resId), R.attr.secondary_line_text_color);
    } else {
      setSecondaryLine(null, R.attr.secondary_line_text_color);
    }
  }

  public void setSecondLine(final String text) {
    setSecondaryLine(text, R.attr.secondary_line_text_color);
  }

  public void setSecondaryLine(final String text, final int colorAttr) {
    // Same rule as the primary line: empty text hides the view, and the color attribute is
    // resolved from the current theme.
    emptyStateSecondaryTextView.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    emptyStateSecondaryTextView.setText(text);
    emptyStateSecondaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), colorAttr));
  }
}
