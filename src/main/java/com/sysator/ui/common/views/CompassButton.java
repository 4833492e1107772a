/*
 * Inflates a compass button layout into a FrameLayout and rotates its direction pointer child to a
 * given angle.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;

public class CompassButton extends FrameLayout {

  @BindView(R.id.direction_pointer) View directionPointer;

  public CompassButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.compass_button, this);
    ButterKnife.bind(this);
  }

  /**
   * The angle goes to View.setRotation, so it is in degrees, clockwise, about the pointer's pivot.
   */
  public void setDirection(float angle) {
    directionPointer.setRotation(angle);
  }
}
