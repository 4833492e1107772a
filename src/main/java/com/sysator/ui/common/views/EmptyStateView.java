/*
 * Builds an empty-state screen from the layout returned by getLayout. init relies on the bound
 * views being set when super.init returns, then reads the image, both text lines with their color
 * attributes, the area weights, the button text and the spinner and solid-color flags. It pushes
 * these through the same public setters used at runtime. Orientation drives visibility: in
 * landscape the other area and the solid color view are hidden, and the image shows only when
 * showImageWhenEmpty is set. Text colors are theme attribute ids resolved through ThemeUtils.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.image_loader.ImageLoadListener;
import com.sysator.ui.image_loader.glide.GlideHelper;

/**
 * View for empty states: an image, two lines of text, an optional button and a spinner.
 */
public class EmptyStateView extends TabIconWithWarning {

  @BindView(R.id.empty_state_image) ImageView emptyStateImage;
  @BindView(R.id.empty_state_primary_text) TextView emptyStatePrimaryTextView;
  @BindView(R.id.empty_state_secondary_text) TextView emptyStateSecondaryTextView;
  /**
   * Visible only in portrait, and only while an image shows; after a load it also needs
   * showSolidColor.
   */
  @BindView(R.id.solid_color_view) View solidColorView;
  @BindView(R.id.content_area) View contentArea;
  @BindView(R.id.other_area) View otherArea;
  @BindView(R.id.empty_state_button) Button emptyStateButton;
  @BindView(R.id.empty_state_spinner) NSpinner spinner;

  /**
   * Set from the attribute in init; lets the image show in landscape too.
   */
  private boolean showImageWhenEmpty;
  /**
   * Set from the attribute in init; the load listener uses it to decide whether the solid color
   * shows after a successful load.
   */
  private boolean showSolidColor;

  public EmptyStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init(AttributeSet attrs, int defStyle, int defStyleRes) {
    super.init(attrs, defStyle, defStyleRes);

    if (attrs != null) {
      // The numeric indices are positions within R.styleable.EmptyStateView and must match its
      // attribute order.
      final TypedArray a =
          getContext().obtainStyledAttributes(attrs, R.styleable.EmptyStateView, defStyle, 0);
      final int emptyStateImage = a.getResourceId(7, 0);
      final String firstLine = a.getString(2);
      final String secondLine = a.getString(9);
      // The fallbacks are theme attribute ids, not colors; setPrimaryText and setSecondaryText
      // resolve them through ThemeUtils.
      final int firstLineColor =
          a.getResourceId(3, R.attr.primary_line_text_color);
      final int secondLineColor =
          a.getResourceId(10, R.attr.secondary_line_text_color);
      // With the default weights 0.75 and 0.25, the content area and the other area split the
      // space three to one.
      final float topWeight = a.getFloat(1, 0.75f);
      final float bottomWeight = a.getFloat(8, 0.25f);
      final String buttonText = a.getString(0);
      // Defaults to the field's current value, which is false unless it was set earlier.
      showImageWhenEmpty = a.getBoolean(4, showImageWhenEmpty);
      final boolean spinnerVisible = a.getBoolean(6, false);

      showSolidColor = a.getBoolean(5, showSolidColor);
      a.recycle();

      // The cast requires both areas to sit in a LinearLayout; calling setLayoutParams again makes
      // the new weight take effect.
      LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) contentArea.getLayoutParams();
      layoutParam.weight = topWeight;
      contentArea.setLayoutParams(layoutParam);
      layoutParam = (LinearLayout.LayoutParams) otherArea.getLayoutParams();
      layoutParam.weight = bottomWeight;
      otherArea.setLayoutParams(layoutParam);
      // setImage runs before setSolidColorVisible, so the solid color attribute overrides the
      // visibility setImage derives from the image.
      setImage(emptyStateImage);
      setButtonText(buttonText);
      setSolidColorVisible(showSolidColor);
      setSpinnerVisible(spinnerVisible);

      // Skipped in the layout editor, so the inflated texts stay as they are there.
      if (!isInEditMode()) {
        setPrimaryText(firstLine, firstLineColor);
        setSecondaryText(secondLine, secondLineColor);
      }
    }
  }

  /**
   * @param buttonTextRes String resource id, or "0" to remove the button.
   */
  public void setButtonText(int buttonTextRes) {
    setButtonText(buttonTextRes == 0 ? null : getResources().getString(buttonTextRes));
  }

  public void setButtonText(String buttonText) {
    emptyStateButton.setText(buttonText);
    // Null or empty text hides the button with GONE, so it takes no space.
    emptyStateButton.setVisibility(!TextUtils.isEmpty(buttonText) ? View.VISIBLE : View.GONE);
  }

  public void setEmptyStateBtnListener(OnClickListener onClickListener) {
    this.emptyStateButton.setOnClickListener(onClickListener);
  }

  public void setSpinnerVisible(boolean visible) {
    spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setSolidColorVisible(boolean visible) {
    // Landscape hides the solid color view whatever the flag says.
    solidColorView.setVisibility(visible && !isLandscape() ? View.VISIBLE : View.GONE);
  }

  /**
   * @param imageId Resource id for image, "0" for no image. In landscape the image is only displayed with
   *                configured options
   */
  public void setImage(int imageId) {
    final boolean isLandscape = isLandscape();
    // With the other area GONE in landscape, the content area gets all of the weighted space.
    otherArea.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    // E.g. in landscape a nonzero id shows the image only if showImageWhenEmpty is true; id 0
    // hides it in either orientation.
    final boolean showImage = imageId != 0 && (!isLandscape || showImageWhenEmpty);
    emptyStateImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
    // Shows the solid color together with the image at first; the load listener then limits it to
    // a successful load with showSolidColor set.
    setSolidColorVisible(showImage);
    if (isInEditMode()) {
      return;
    }
    if (showImage) {
      // Loads the resource as a bitmap tinted with the theme's edge_case_image_color, with no disk
      // cache and no animation, straight into the image view.
      GlideHelper.with(getContext())
          .asBitmap()
          .load(imageId)
          .transform(new jp.wasabeef.glide.transformations.ColorFilterTransformation(ThemeUtils.getThemeColor(getContext(), R.attr.edge_case_image_color)))
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .dontAnimate()
          .listener(new ImageLoadListener<Bitmap>() {
            @Override
            public void onLoadFinished(boolean success) {
              setSolidColorVisible(success && showSolidColor);
            }
          })
          .into(emptyStateImage);
    } else {
      // Clears any pending or shown load so that an earlier request cannot fill the hidden view
      // later.
      Glide.with(getContext()).clear(emptyStateImage);
    }
  }

  /**
   * Set text, "0" to remove the text and hide it
   */
  public void setFirstLine(int primaryTextId) {
    if (primaryTextId != 0) {
      setPrimaryText(getResources().getString(primaryTextId), R.attr.primary_line_text_color);
    } else {
      setPrimaryText(null, R.attr.primary_line_text_color);
    }
  }

  public void setFirstLine(String primaryText) {
    setPrimaryText(primaryText, R.attr.primary_line_text_color);
  }

  public void setPrimaryText(String primaryText, int colorRes) {
    // Null or empty text hides the view with GONE; colorRes is a theme attribute id, not a color
    // value.
    emptyStatePrimaryTextView.setVisibility(TextUtils.isEmpty(primaryText) ? View.GONE : View.VISIBLE);
    emptyStatePrimaryTextView.setText(primaryText);
    emptyStatePrimaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), colorRes));
  }

  /**
   * Set text, "0" to remove the text and hide it
   */
  public void setSecondLine(int secondaryTextId) {
    if (secondaryTextId != 0) {
      setSecondaryText(getResources().getString(secondaryTextId), R.attr.secondary_line_text_color);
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
    emptyStateSecondaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), colorRes));
  }

  @Override
  protected int getLayout() {
    return R.layout.empty_state_layout;
  }

}
