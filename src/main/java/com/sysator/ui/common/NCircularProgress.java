/*
 * Draws a ring-shaped progress indicator: a full background circle with a tinted arc on top that
 * starts at twelve o'clock and sweeps clockwise in proportion to progress over maxProgress. The
 * constructor reads colors, stroke thickness and an initial progress from XML attributes into two
 * stroke paints. onMeasure and onSizeChanged square the view and compute the arc rectangle that
 * onDraw uses. Progress changes go through animateProgress, whose ValueAnimator keeps updating the
 * progress field and invalidating the view, so onDraw draws the latest animated value.
 */
package com.sysator.ui.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sysator.androidtmndrive.R;
import com.sysator.support.DimensionUtils;

/**
 * Styleable circular progress indicator.
 * Progress is drawn over the background color, progress arc starts at the top, grows clockwise.
 * XML attributes:
 * - progress (0..1)
 * - background
 * - tint - progress color
 * - thickness - pixels
 */
public class NCircularProgress extends View {

    private static final String TAG = "NCircularProgress";

    private float maxProgress;
    /**
     * Value currently drawn; during an animation it holds the animator's latest frame, not the
     * target.
     */
    private float progress = 0.0f;
    private int   thickness;
    /**
     * Side of the drawing square in pixels; both onMeasure and onSizeChanged set it.
     */
    private int   diameter = 0;

    private Paint   backgroundPaint;
    private Paint   tintPaint;
    private RectF   arcBounds;

    /**
     * Only one animator is kept; animateProgress cancels a running one before starting another.
     */
    private ValueAnimator progressAnimator;


    public NCircularProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0, 0);
    }

    //--
    // Private
    //--

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {

        this.maxProgress = 1.0f;
        this.progress = 0.0f;
        // Default stroke width, used when the thickness attribute is absent; in the layout editor
        // a fixed 4 px is used instead of converting 2 dp.
        this.thickness = isInEditMode() ? 4 : DimensionUtils.dpToPx(2.0f, getContext());

        // Both colors default to fully transparent, so a view with no color attributes draws
        // nothing visible.
        int background = 0x00000000,
                tint = 0x00000000;
        float initialProgress = 0.0f;

        // Load attributes
        if (attrs != null) {

            final TypedArray attributeValues = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.NCircularProgress,
                    defStyleAttr,
                    0);

            background = attributeValues.getColor(R.styleable.NCircularProgress_background, 0);
            tint = attributeValues.getColor(R.styleable.NCircularProgress_tint, 0);

            initialProgress = attributeValues.getFloat(R.styleable.NCircularProgress_progress, 0.0f);
            this.thickness = attributeValues.getDimensionPixelSize(R.styleable.NCircularProgress_thickness, thickness);

            // The TypedArray must be recycled after reading, so every value is read into a local
            // first.
            attributeValues.recycle();
        }

        // Create paints
        this.tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tintPaint.setColor(tint);
        this.tintPaint.setStyle(Paint.Style.STROKE);
        this.tintPaint.setStrokeWidth(thickness);
        // BUTT caps make the arc end exactly at its angle instead of extending past it by half the
        // thickness.
        this.tintPaint.setStrokeCap(Paint.Cap.BUTT);

        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(background);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(thickness);
        this.backgroundPaint.setStrokeCap(Paint.Cap.BUTT);

        this.arcBounds = new RectF();

        // Animate to the initial progress
        if (initialProgress > 0.0f) {
            // Goes through the 300 ms animation, so a progress set in XML grows from zero when the
            // view appears.
            this.setProgress(initialProgress);
        }
    }

    //--
    // Getters, setters
    //--

    public void setTint(final int tint) {
        this.tintPaint.setColor(tint);
        invalidate();
    }

    public void setBackground(final int background) {
        this.backgroundPaint.setColor(background);
        invalidate();
    }

    //--
    // Events
    //--

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int paddingHorizontally = getPaddingLeft() + getPaddingRight();
        final int paddingVertically = getPaddingTop() + getPaddingBottom();
        final int horizontalPixels = getMeasuredWidth() - paddingHorizontally;
        final int verticalPixels = getMeasuredHeight() - paddingVertically;
        // Uses the smaller content side so the ring fits; for a 200x120 view with 10 px padding on
        // every side, content is 180x100, diameter is 100 and the measured size becomes 120x120.
        this.diameter = (horizontalPixels >= verticalPixels) ? verticalPixels : horizontalPixels;
        setMeasuredDimension(diameter + paddingHorizontally, diameter + paddingVertically);
    }

    @Override
    protected void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Update bounds
        this.diameter = (width >= height) ? height : width;
        // The stroke is centered on the path, so the rectangle is inset by half the thickness to
        // keep the whole stroke inside the view; with thickness 4 the inset is 2 px.
        final float bounds = this.thickness / 2.0f;
        this.arcBounds.set(
                getPaddingLeft() + bounds,
                getPaddingTop() + bounds,
                this.diameter - getPaddingRight() - bounds,
                this.diameter - getPaddingBottom() - bounds
        );
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawArc(this.arcBounds, 0, 360, false, this.backgroundPaint);
        // Android angles run clockwise from three o'clock, so 270 is twelve o'clock; progress 0.25
        // of 1.0 sweeps 90 degrees and ends at three o'clock.
        canvas.drawArc(this.arcBounds, 270, (this.progress / this.maxProgress) * 360.0f, false, this.tintPaint);
    }

    //--
    // Public API
    //--

    public void setProgress(final float progress) {
        animateProgress(progress, 300);
    }

    public void animateProgress(final float progress, final long animationDuration) {

        // Canceling first stops the old animator from writing progress after the new one starts.
        if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
            this.progressAnimator.cancel();
        }

        if (animationDuration > 0) {
            // Starting from the currently drawn value lets an interrupted animation continue from
            // where it stopped.
            this.progressAnimator = ValueAnimator.ofFloat(this.progress, progress);
            this.progressAnimator.setDuration(animationDuration);
            this.progressAnimator.setInterpolator(new LinearInterpolator());
            this.progressAnimator.addUpdateListener(this::updateProgress);
            this.progressAnimator.start();
        } else {
            // A zero or negative duration jumps straight to the new value; the invalidate below
            // still schedules a redraw.
            this.progress = progress;
        }

        invalidate();
    }

    //--
    // Private
    //--

    private void updateProgress(final ValueAnimator animator) {
        // The animated value is a boxed Float, unboxed by the cast.
        this.progress = (float) animator.getAnimatedValue();
        invalidate();
    }
}
