/*
 * Adds scale animations to the full-screen image fragment. The pager scales in when the view is
 * first created, and a close request scales it out and only then dismisses.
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

public class FullScreenImageOverlayFragment extends FullScreenImageFragment implements NFragment.Marker {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Skipped on recreation so the entrance animation does not replay, for example after a
        // configuration change.
        if (savedInstanceState == null) {
            AnimationHelper.showWithScale(view, viewPager, null);
        }
        return view;
    }

    @Override
    @OnClick(R.id.fullscreen_close)
    public void requestDismiss() {
        // Dismissal waits for the hide animation; a cancelled animation dismisses as well, so the
        // screen still closes.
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
     * Calling requestDismiss from the listener would re-enter this override and start another hide
     * animation, so this helper reaches the base version instead.
     */
    private void dismissSuper() {
        super.requestDismiss();
    }

}
