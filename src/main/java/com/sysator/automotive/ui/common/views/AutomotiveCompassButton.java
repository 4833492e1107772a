/*
 * Custom frame layout that inflates a compass button layout into itself and rotates the bound
 * direction_pointer child on request. ButterKnife.bind fills the pointer field from the matching
 * view binding right after inflation, so the pointer exists before any setDirection call.
 */
package com.sysator.automotive.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;

public class AutomotiveCompassButton extends FrameLayout {

    @BindView(R.id.direction_pointer)
    View directionPointer;

    public AutomotiveCompassButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.automotive_compass_button, this);
        ButterKnife.bind(this);
    }

    /**
     * The angle is in degrees, as View.setRotation takes it, turning the pointer about its pivot.
     * An angle of 0 restores the unrotated layout.
     */
    public void setDirection(float angle) {

        directionPointer.setRotation(angle);
    }
}
