/*
 * A pager that ignores its own touch input and is instead driven by a touch listener attached to
 * another view. Horizontal movement beyond the system touch slop starts a fake drag that follows
 * the finger, and a confirmed single tap calls the given click listener. Drag state lives in each
 * created listener, so each listener tracks one gesture at a time.
 */
package com.sysator.ui.route_planner;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sysator.ui.common.views.RtlViewPager;

public class ManeuversViewPager extends RtlViewPager {

  public ManeuversViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    //We will do a manual dragging of the pager, so lets ignore all touch events from the pager
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false here as well means the pager never consumes touches itself.
    return false;
  }

  public OnTouchListener createTouchListener(final OnClickListener clickListener) {
    final GestureDetector gestureDetector = new GestureDetector(getContext(),
      new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
          clickListener.onClick(ManeuversViewPager.this);
          return true;
        }
      });

    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    return new OnTouchListener() {
      float touchPosStart = 0;
      boolean dragging = false;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // With a null clickListener no taps are detected; only drags are handled.
        if (clickListener != null) {
          gestureDetector.onTouchEvent(event);
        }

        switch (MotionEventCompat.getActionMasked(event)) {
          case MotionEvent.ACTION_DOWN:
            touchPosStart = event.getX();
            break;

          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            if (dragging) {
              endFakeDrag();
            }
            dragging = false;
            break;

          case MotionEvent.ACTION_MOVE:
            // Delta is measured from the down position until dragging starts, then from the last event.
            float delta = event.getX() - touchPosStart;
            // For example, with a slop of 16 px, a move 20 px from the down point starts the drag
            // and moves the pager by 20. If beginFakeDrag returns false, dragging stays off and
            // later moves try again.
            if (!dragging && Math.abs(delta) > touchSlop) {
              //Start dragging?
              dragging = beginFakeDrag();
            }
            if (dragging) {
              fakeDragBy(delta);
              touchPosStart = event.getX();
            }
            break;
        }

        // The event is consumed every time so this view keeps receiving the rest of the gesture.
        return true;
      }
    };
  }
}
