/*
 * A pager whose touch handling can be switched off. While swipeable is false, which is its
 * starting value, touches are neither intercepted nor handled, so pages change only from code.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NViewPager extends RtlViewPager {

  private boolean swipeable;

  public NViewPager(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSwipeable(final boolean swipeable) {
    this.swipeable = swipeable;
  }

  @Override
  public boolean onTouchEvent(final MotionEvent ev) {
    if (this.swipeable) {
      return super.onTouchEvent(ev);
    }
    // Returning false leaves the touch unconsumed, so it can go to other views.
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(final MotionEvent ev) {
    if (this.swipeable) {
      return super.onInterceptTouchEvent(ev);
    }
    return false;
  }
}
