/*
 * A container that clips its own drawing to a rounded rectangle whose four corners can each have a
 * different size, read from XML attributes in pixels. Each onDraw rebuilds the clip path from the
 * canvas clip bounds and the radii array. If the canvas can't clip to a path, clipping is turned
 * off for the rest of the view's life.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import com.sysator.androidtmndrive.R;

public class RoundCornersFrameLayout extends TabIconWithWarning {

  /**
   * Eight values: an x and a y radius for each corner, in the order Path.addRoundRect expects
   * (top-left, top-right, bottom-right, bottom-left). Each setter writes the same value to both.
   */
  private float[] cornerRadii;
  private Path clipPath = new Path();
  private final Rect clipBounds = new Rect();
  private final RectF clipRect = new RectF();
  private boolean clipEnabled;

  public RoundCornersFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0, 0);
  }

  @Override
  protected void init(final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    super.init(attrs, defStyleAttr, defStyleRes);
    cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    clipEnabled = true;
    if (attrs != null) {
      // A ViewGroup normally skips onDraw, so this is needed for the clip to run. It is set only
      // when attrs are given.
      setWillNotDraw(false);
      // Below API 18 this forces a software layer so that path clipping can be applied.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
      }

      final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornersFrameLayout, defStyleAttr, defStyleRes);
      // Indices 2 and 3 are the top corners, and 0 and 1 the bottom corners. A missing value gives
      // 0, a square corner.
      setTopLeftCornerRadius(a.getDimensionPixelSize(2, 0));
      setTopRightCornerRadius(a.getDimensionPixelSize(3, 0));
      setBottomLeftCornerRadius(a.getDimensionPixelSize(0, 0));
      setBottomRightCornerRadius(a.getDimensionPixelSize(1, 0));
      a.recycle();
    }
  }

  public void setTopLeftCornerRadius(int radius) {
    cornerRadii[0] = radius;
    cornerRadii[1] = radius;
  }

  public void setTopRightCornerRadius(int radius) {
    cornerRadii[2] = radius;
    cornerRadii[3] = radius;
  }

  public void setBottomLeftCornerRadius(int radius) {
    cornerRadii[6] = radius;
    cornerRadii[7] = radius;
  }

  public void setBottomRightCornerRadius(int radius) {
    cornerRadii[4] = radius;
    cornerRadii[5] = radius;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (!isInEditMode()) {
      if (clipEnabled) {
        // The rectangle comes from the canvas's current clip bounds, not from the view's measured
        // size.
        canvas.getClipBounds(clipBounds);
        clipRect.set(clipBounds);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
        try {
          canvas.clipPath(clipPath);
        } catch (UnsupportedOperationException e) {
          // The canvas can't clip to a path; stop trying on later draws
          clipEnabled = false;
        }
      }
    }
    // The clip is set before super.onDraw, so the view's own drawing is cut to the rounded shape.
    super.onDraw(canvas);
  }

}
