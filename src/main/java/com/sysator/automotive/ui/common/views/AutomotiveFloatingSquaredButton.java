/*
 * Square floating button: a frame layout that inflates an icon layout into itself, binds the icon
 * view, and applies an icon resource and an optional color tint taken from XML. setTint and
 * setIcon can also be called later to change either one.
 */
package com.sysator.automotive.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;

public class AutomotiveFloatingSquaredButton extends FrameLayout {

    @BindView(R.id.icon)
    AppCompatImageView iconView;

    public AutomotiveFloatingSquaredButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.automotive_floating_squared_button, this);
        ButterKnife.bind(this);

        // These defaults apply when there are no attrs or in the layout editor: no tint and no
        // icon. They still pass through the setters below, so the icon starts empty and
        // unfiltered.
        int tint = Color.TRANSPARENT;
        int iconRes = 0;

        if (attrs != null && !isInEditMode()) {

            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.AutomotiveFloatingSquaredButton, defStyleAttr, 0);

            // Values are read before recycle; a missing attribute yields the same defaults as
            // above.
            tint = a.getColor(1, Color.TRANSPARENT);
            iconRes = a.getResourceId(0, 0);

            a.recycle();
        }

        setTint(tint);
        setIcon(iconRes);
    }

    public void setIcon(int iconRes) {

        iconView.setImageResource(iconRes);
    }

    /**
     * Color.TRANSPARENT (0) stands for "no tint" and removes any filter, so a fully transparent
     * color can never be applied as a tint. Any other value, e.g. 0xFFFF0000, tints the icon red
     * through setColorFilter.
     */
    public void setTint(int tint) {

        if (tint == Color.TRANSPARENT) {

            iconView.clearColorFilter();

        } else {

            iconView.setColorFilter(tint);
        }
    }
}
