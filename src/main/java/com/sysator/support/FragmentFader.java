/*
 * Fades a fragment's view between a start alpha and fully shown or hidden, by feeding alpha values
 * to a caller-supplied FadeTarget. The shorter overloads fill in a 300 ms duration and
 * AnimationHelper's interpolator. When the fragment is not resumed or the duration is zero or
 * less, the end value is applied at once instead of animating.
 */
package com.sysator.support;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import com.sysator.ui.common.fragments.NFragment;

public class FragmentFader {

    public static void fadeFragmentView(boolean fadeIn, float startAlpha, NFragment fragment, FadeTarget target) {
        fadeFragmentView(fadeIn, startAlpha, fragment, 300L, target);
    }

    public static void fadeFragmentView(boolean fadeIn, float startAlpha, NFragment fragment, long duration, FadeTarget target) {
        fadeFragmentView(fadeIn, startAlpha, fragment, duration, AnimationHelper.getInterpolator(), target);
    }

    public static void fadeFragmentView(boolean fadeIn, float startAlpha, NFragment fragment, long duration, Interpolator interpolator, FadeTarget target) {
        // With no view there is nothing to fade, so neither the end value nor an animation is
        // delivered.
        if (fragment.getView() == null) {
            return;
        }

        if (!fragment.isResumed() || duration <= 0) {
            target.animate(fadeIn ? 1f : 0f);
            return;
        }

        // startAlpha is used as given, not read from the view; e.g. a fade-in from 0.4 over 300 ms
        // runs from 0.4 to 1.
        final ValueAnimator anim = ValueAnimator.ofFloat(startAlpha, fadeIn ? 1f : 0f);
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);
        anim.addUpdateListener(valueAnimator -> dispatchAnimatedValue(fragment, target, valueAnimator));
        anim.start();
    }

    private static void dispatchAnimatedValue(NFragment fragment, FadeTarget target, ValueAnimator valueAnimator) {
        // The animator keeps running after the view is destroyed; this check stops updates from
        // reaching a target whose view is gone.
        if (fragment.getView() == null) {
            return;
        }
        target.animate((Float) valueAnimator.getAnimatedValue());
    }


    public interface FadeTarget {
        void animate(float animatedValue);
    }
}
