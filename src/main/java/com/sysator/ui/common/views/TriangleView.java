/*
 * Fills a right triangle with corners at the view's top-right, bottom-right and bottom-left, so
 * the long edge runs from the bottom-left to the top-right. The path is rebuilt on each size
 * change and drawn with a fill paint. Its color comes from a styled attribute or the setter and
 * defaults to white.
 */
package com.sysator.ui.common.views;

import com.sysator.androidtmndrive.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleView extends View {
    private Paint fillPaint;
    /**
     * Null until the first size change, and onDraw draws nothing until then.
     */
    private Path trianglePath;

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        int fillColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TriangleView, defStyle, 0);
            // Reads the first entry of the styleable array, and white if it is absent.
            fillColor = a.getColor(0, Color.WHITE);
            a.recycle();
        }
        setTriangleColor(fillColor);
    }

    public void setTriangleColor(int backColor) {
        fillPaint.setColor(backColor);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        trianglePath = new Path();
        trianglePath.setFillType(Path.FillType.EVEN_ODD);
        // For a 100x40 view the path runs (100,0) to (100,40) to (0,40), and close() joins it back
        // to (100,0).
        trianglePath.moveTo(w, 0);
        trianglePath.lineTo(w, h);
        trianglePath.lineTo(0, h);
        trianglePath.close();

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (trianglePath != null) {
            canvas.drawPath(trianglePath, fillPaint);
        }
    }
}
