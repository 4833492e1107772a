package com.sysator.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import kotlin.Pair;

/**
 * Interpolation arithmetic and small view animations shared by the screens.
 */
public class AnimationHelper {

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    /** Drags shorter than this (in dp) leave the decision to the progress reached. */
    private static final float SWIPE_THRESHOLD_DP = 48f;

    private static final long SCALE_DURATION = 250L;
    private static final float SCALE_HIDDEN = 0.8f;

    /** Two ends read when needed, since they often follow view sizes. */
    public static abstract class Range {
        public abstract int getMin();

        public abstract int getMax();
    }

    /** An AnimatorListener with one callback at the end: completed is false when the animation was canceled. */
    public static abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
        private boolean canceled;

        @Override
        public void onAnimationStart(Animator animation) {
            canceled = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onFinished(!canceled);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        protected abstract void onFinished(boolean completed);
    }

    public static Interpolator getInterpolator() {
        return INTERPOLATOR;
    }

    public static float lerpFloat(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    public static int lerpInt(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }

    /** Where value lies between from and to, clamped to 0..1. */
    public static float fractionOfFloat(float from, float to, float value) {
        if (from == to) {
            return value >= to ? 1f : 0f;
        }
        return clampFloat(0f, 1f, (value - from) / (to - from));
    }

    public static float clampFloat(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }

    /** The value at fraction between the range's min (0) and max (1). */
    public static int interpolateInt(Range range, float fraction) {
        return lerpInt(range.getMin(), range.getMax(), fraction);
    }

    /** Where value lies between the range's min (0) and max (1), clamped to 0..1. */
    public static float lerpInRange(Range range, int value) {
        return fractionOfFloat(range.getMin(), range.getMax(), value);
    }

    /** lerpFloat with the fraction clamped to 0..1 and passed through the interpolator. */
    public static float interpolateWith(float from, float to, float fraction, Interpolator interpolator) {
        return lerpFloat(from, to, interpolator.getInterpolation(clampFloat(0f, 1f, fraction)));
    }

    public static void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static ViewPropertyAnimator setAnimatorListener(ViewPropertyAnimator animator, Animator.AnimatorListener listener) {
        return animator.setListener(listener);
    }

    /**
     * Where a released drag goes: first is true when it goes on to progress 1, second the duration
     * of the rest of the way. A drag of more than the threshold along dy decides by its direction
     * (positive towards 1); a shorter one by the progress reached.
     */
    public static Pair<Boolean, Long> computeSwipeDismiss(Context context, float dy, long duration, float progress) {
        final float dyDp = dy / context.getResources().getDisplayMetrics().density;
        final boolean toEnd;
        if (dyDp > SWIPE_THRESHOLD_DP) {
            toEnd = true;
        } else if (dyDp < -SWIPE_THRESHOLD_DP) {
            toEnd = false;
        } else {
            toEnd = progress >= 0.5f;
        }
        final float left = clampFloat(0f, 1f, toEnd ? 1f - progress : progress);
        return new Pair<>(toEnd, (long) (duration * left));
    }

    /** Fades the background in and scales the content up to full size. */
    public static void showWithScale(View background, View content, Animator.AnimatorListener listener) {
        background.setAlpha(0f);
        setScale(content, SCALE_HIDDEN);
        animateScale(background, content, 1f, 1f, listener);
    }

    /** Fades the background out and scales the content down. */
    public static void hideWithScale(View background, View content, Animator.AnimatorListener listener) {
        animateScale(background, content, 0f, SCALE_HIDDEN, listener);
    }

    private static void animateScale(View background, View content, float alpha, float scale, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(background, View.ALPHA, alpha),
                ObjectAnimator.ofFloat(content, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(content, View.SCALE_Y, scale));
        set.setDuration(SCALE_DURATION);
        set.setInterpolator(INTERPOLATOR);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
