/*
 * Wraps the show and close steps of the gallery fragment in scale animations on the pager. The
 * entrance animation runs only on first creation, and dismissal waits until the exit animation
 * ends or is cancelled.
 */
package com.sysator.ui.details;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.support.AnimationHelper;
import com.sysator.ui.common.fragments.NFragment;

/**
 * {@link GalleryFullScreenImageFragment} that scales the images in when first shown
 * and scales them out before dismissing.
 */
public class GalleryFullScreenImageOverlayFragment extends GalleryFullScreenImageFragment implements NFragment.Marker {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Skipped when state is restored, so a recreated fragment appears without replaying the
        // entrance.
        if (savedInstanceState == null) {
            AnimationHelper.showWithScale(view, viewPager, null);
        }
        return view;
    }

    @Override
    @OnClick(R.id.fullscreen_close)
    public void requestDismiss() {
        // Animates fullScreenLayout and viewPager out; both end and cancel call dismissSuper, so a
        // cancelled animation still closes the screen.
        AnimationHelper.hideWithScale(fullScreenLayout, viewPager, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissSuper();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                dismissSuper();
            }
        });
    }

    /**
     * Goes to the base requestDismiss; calling requestDismiss here would loop back into the
     * animated override.
     */
    private void dismissSuper() {
        super.requestDismiss();
    }

}
