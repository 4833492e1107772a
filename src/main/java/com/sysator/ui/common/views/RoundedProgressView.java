/*
 * Draws a horizontal progress bar as a thick round-capped line. A full-length background stroke is
 * drawn first, then a foreground stroke covering the progress fraction of the track. Each size
 * change sets the stroke width from the view's smaller side. The fill grows from the left, or from
 * the right under a right-to-left theme, and colors come from styled attributes or the setters.
 */
package com.sysator.ui.common.views;

import com.sysator.androidtmndrive.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sysator.support.ThemeUtils;

public class RoundedProgressView extends View {
  private Paint backgroundPaint;
  private Paint foregroundPaint;
  /**
   * Fraction of the track to fill; 0.5 fills half, and any value at or below 0 draws no
   * foreground.
   */
  private float progress = 0;
  private float barWidth = 0;
  private boolean leftToRight = true;

  public RoundedProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context, attrs, 0);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

    foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    foregroundPaint.setStyle(Paint.Style.STROKE);
    foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

    int backColor = 0;
    int progressColor = Color.GRAY;
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedProgressView,
          defStyle, 0);
      // Reads the first two entries of the styleable array; with no attributes, the background
      // stays 0 (fully transparent) and the foreground is gray.
      backColor = a.getColor(0, 0);
      progressColor = a.getColor(1, Color.GRAY);
      a.recycle();
    }
    setBarBackgroundColor(backColor);
    setBarForegroundColor(progressColor);
    // The direction is read once at construction.
    leftToRight = !ThemeUtils.isRtl(getContext());
  }

  public void setBarBackgroundColor(int backColor) {
    backgroundPaint.setColor(backColor);
    invalidate();
  }

  public void setBarForegroundColor(int progressColor) {
    foregroundPaint.setColor(progressColor);
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The stroke is as thick as the smaller side, so a 200x10 view gets a bar 10 px thick.
    barWidth = Math.min(w, h);

    backgroundPaint.setStrokeWidth(barWidth);
    foregroundPaint.setStrokeWidth(barWidth);

    invalidate();
  }

  public void setProgress(float value) {
    progress = value;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    float yPos = (float) getHeight() / 2;
    // Round caps reach half a stroke width past each end point, so the line is inset by
    // barWidth/2: for width 200 and barWidth 10, the track runs from 5 to 195.
    float startX = barWidth / 2;
    float endX = getWidth() - (barWidth / 2);

    canvas.drawLine(startX, yPos, endX, yPos, backgroundPaint);

    if (progress > 0) {
      // With a track of 190 and progress 0.25, the fill is 47.5 px; Math.max keeps the length at
      // zero when endX falls before startX.
      float length = Math.max(0, endX - startX) * progress;
      if (leftToRight) {
        canvas.drawLine(startX, yPos, startX + length, yPos, foregroundPaint);
      } else {
        canvas.drawLine(endX - length, yPos, endX, yPos, foregroundPaint);
      }
    }
  }
}
