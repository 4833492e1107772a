/*
 * Draws a ring whose band widens toward the centre as its progress grows. setColor and setProgress
 * only store a value and invalidate. onDraw derives the inner radius from progress and draws the
 * band between the inner and outer radius as one stroked circle.
 */
package com.sysator.ui.common.views.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;

public class RingView extends View {
    private Paint paint;
    private float progress = 0;
    private int inset;

    public RingView(Context context) {
        super(context);
        init(context, null, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        inset = DimensionUtils.dpToPx(1, context);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        // Invalidation is skipped when progress is unchanged, since updateRings sets every ring on
        // each scroll step.
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float squareSize = Math.min(getWidth(), getHeight());
        // The inset keeps the stroke inside the view's bounds.
        float outerRadius = squareSize / 2 - inset;

        float maxRingWidth = squareSize * 0.0625f;
        float innerRadius = AnimationHelper.lerpFloat(outerRadius - maxRingWidth, 0, AnimationHelper.fractionOfFloat(0,1,progress));

        paint.setStrokeWidth(outerRadius - innerRadius + inset); // + inset just makes sure the stroke is not remove when the center radius is zero
        // A stroke centred at the mean radius, with width outer minus inner, covers exactly that
        // band. Outer 21 and inner 18 give radius 19.5 and width 3 before the inset is added.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outerRadius + innerRadius) / 2, paint);
    }
}
