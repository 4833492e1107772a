/*
 * Emits an event when the user taps quickly in an edge strip of a view. Touch events are narrowed
 * to ACTION_DOWN presses inside the strip, each press is timed against the previous one, and a
 * running count emits once it reaches eight. The stream is passed through RxUtils.ignoreErrors
 * before it reaches subscribers.
 */
package com.sysator.support;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.sysator.reactive.rxutils.RxUtils;

import rx.Observable;
import rx.schedulers.TimeInterval;

public class EdgeTapObserver {

    public static Observable<Void> observeEdgeTaps(View view, Integer edgePx) {
        return ThemeUtils.touchEvents(view)
            .filter(EdgeTapObserver::isActionDown)
            .filter(event -> isInEdgeZone(edgePx, view, event))
            .timeInterval()
            .scan(0, EdgeTapObserver::countTapsWithinWindow)
            .filter(EdgeTapObserver::isEighthTap)
            .map(EdgeTapObserver::toVoid)
            .compose(RxUtils.ignoreErrors());
    }

    private static Boolean isActionDown(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        return action == MotionEvent.ACTION_DOWN;
    }

    private static Boolean isInEdgeZone(Integer edgePx, View view, MotionEvent event) {
        if (edgePx == null) {
            return true;
        }
        // edgePx is converted from dp to pixels despite its name; a null value accepts taps
        // anywhere in the view.
        final int edgeSize = DimensionUtils.dpToPx(edgePx, view.getContext());
        // In right-to-left layouts the strip is the left edge, otherwise the right edge; e.g.
        // width 1080 and edgeSize 48 accepts x > 1032.
        if (ThemeUtils.isRtl()) {
            return event.getX() < edgeSize;
        } else {
            return event.getX() > view.getWidth() - edgeSize;
        }
    }

    // Taps more than 750 ms apart restart the count
    private static Integer countTapsWithinWindow(Integer tapCount, TimeInterval<?> event) {
        // The scan seed is 0 and the first interval is measured from subscription, so a burst
        // whose first tap comes after a pause starts at 0 and needs nine taps in total to reach 8.
        if (event.getIntervalInMilliseconds() >= 750L) {
            return 0;
        }
        return tapCount + 1;
    }

    private static Boolean isEighthTap(Integer tapCount) {
        // Only exactly 8 matches; a ninth quick tap gives 9 and is filtered out, so further
        // tapping emits nothing until a pause resets the count.
        return tapCount == 8;
    }

    private static Void toVoid(Integer _ignored) {
        return null;
    }
}
