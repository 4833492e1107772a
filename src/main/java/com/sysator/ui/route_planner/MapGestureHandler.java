/*
 * Turns raw map touch events into two callbacks: a confirmed single tap with its pixel position,
 * and one shared signal for scrolls and double taps. onTouch2 feeds each event to an Android
 * GestureDetector, and the detector's listeners call the GestureCallback.
 */
package com.sysator.ui.route_planner;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sysator.ui.gesture.MapGestureListener;

public class MapGestureHandler extends MapGestureListener.EmptyMapGestureListener {

	public interface GestureCallback {
		void onSingleTap(int x, int y);
		void onScrollOrDoubleTap();
	}

	private final GestureDetector gestureDetector;

	public MapGestureHandler(Context context, GestureCallback callback) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				callback.onScrollOrDoubleTap();

				// Returning false leaves the scroll unconsumed, so the callback only hears that
				// scrolling happened.
				return false;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
		gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// This fires only after the double-tap timeout passes without a second tap, so a
				// double tap never also counts as a single tap. Float coordinates are truncated
				// toward zero, so 12.7 becomes 12.
				callback.onSingleTap((int) e.getX(), (int) e.getY());

				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				callback.onScrollOrDoubleTap();

				return false;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}
		});
	}

	@Override
	public void onTouch2(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
	}
}
