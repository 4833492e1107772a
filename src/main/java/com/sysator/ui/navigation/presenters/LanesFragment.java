/*
 * Shows the lane guidance strip. The presenter passes a list of lanes, each lane becomes a tinted
 * ImageView in lanesContainer, and the strip slides down into view or back up out of it. The slide
 * fraction lanesShownPercentage is kept in saved state and handed to FragmentFader as the starting
 * point of each animation. When there is more than one lane, a one-shot pre-draw check hides the
 * strip if its last lane would pass the right edge of the parent panel.
 */
package com.sysator.ui.navigation.presenters;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.support.DimensionUtils;
import com.sysator.support.FragmentFader;
import com.sysator.support.AnimationHelper;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;

import java.util.List;

@nucleus5.factory.RequiresPresenter(value = LaneGuidancePresenter.class)
public class LanesFragment extends PresenterFragment<LaneGuidancePresenter> implements LaneGuidancePresenter.LanesCallback{
    private static final String TAG = "LanesFragment";
    /**
     * Zero means fully hidden. applyLanesShown overwrites it on every animation step.
     */
    @State
    float lanesShownPercentage = 0.0f;
    @BindView(R.id.lanes_container)
    ViewGroup lanesContainer;

    private int laneHeight;
    private int laneWidth;
    private int narrowLaneWidth;

    @Override
    protected int getLayoutResId() {
        return R.layout.lanes_widget;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lanes are 32dp squares; dividers keep the 32dp height but are only 5dp wide.
        laneHeight = DimensionUtils.dpToPx(32.0f, getContext());
        laneWidth = laneHeight;
        narrowLaneWidth = DimensionUtils.dpToPx(5.0f, getContext());
    }

    @Override
    public void onLanesLoaded(List<LaneGuidancePresenter.UiLane> lanes) {
        // An empty list starts the hide animation. The old icons stay until the fraction reaches
        // zero, when applyLanesShown removes them.
        if (lanes.isEmpty()) {
            animateLanes(false);
        } else {
            // Old icons are cleared so that every non-empty list rebuilds the strip from scratch.
            lanesContainer.removeAllViews();
            for (LaneGuidancePresenter.UiLane uiLane : lanes) {
                final ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(uiLane.getResId());
                final ViewGroup.LayoutParams layoutParams =
                        uiLane.isDivider() ?
                                new LinearLayout.LayoutParams(narrowLaneWidth, laneHeight) :
                                new LinearLayout.LayoutParams(laneWidth, laneHeight);
                imageView.setLayoutParams(layoutParams);
                // Active and inactive lanes take their tint from theme attributes. SRC_IN keeps
                // each icon's shape and replaces its colors.
                final int activeLaneColorAttr = uiLane.isActive() ? R.attr.lane_icon_color : R.attr.inactive_lane_icon_color;
                imageView.setColorFilter(ThemeUtils.resolveColor(getContext(), activeLaneColorAttr), PorterDuff.Mode.SRC_IN);
                if(uiLane.shouldRotate()){
                    imageView.setRotation(180);
                }
                lanesContainer.addView(imageView);
            }
            // A single lane skips the width check. Two or more lanes register the pre-draw
            // listener, which looks at the laid-out strip before the next draw.
            if (lanesContainer.getChildCount() != 0) {
                animateLanes(true);
                if (lanesContainer.getChildCount() > 1) {
                    // multiple lanes - check if they would extend partially off-screen
                    lanesContainer.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                }
            } else {
                animateLanes(false);
            }
        }
    }

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if(lanesContainer == null){
                // view not created yet or destroyed
                return true;
            }
            // Removed first so the check runs once per lane update, whichever way it ends.
            lanesContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            final View lastLane = lanesContainer.getChildAt(lanesContainer.getChildCount() - 1);
            final ViewGroup navInfoPanel = (ViewGroup) lanesContainer.getParent();
            if (lastLane == null || navInfoPanel == null) {
                Log.d(TAG, "No Children in Lanes view");
                return true;
            }
            Rect clipBounds = new Rect();
            navInfoPanel.getDrawingRect(clipBounds);
            // Example: the panel's drawing rect has right 400, and the last lane sits at x 380
            // with width 32. Since 412 > 400, the strip is hidden.
            if (clipBounds.right < lastLane.getX() + lastLane.getWidth()) {
                animateLanes(false);
                Log.d(TAG, "Lanes view too big");
            }
            // Returning true lets the pending draw go ahead in every case.
            return true;
        }
    };

    private void animateLanes(final boolean open) {
        // The current fraction is passed as the start, so a reversal in mid-animation continues
        // from that point.
        FragmentFader.fadeFragmentView(open, lanesShownPercentage, this, (percentage) -> applyLanesShown(open, percentage));
    }

    /**
     * Only swaps the argument order to match the callback's (open, percentage) shape.
     */
    private void applyLanesShown(boolean open, float percentage) {
        applyLanesShown(percentage, open);
    }

    private void applyLanesShown(float percentage, boolean open) {
        lanesShownPercentage = percentage;
        lanesContainer.setVisibility(percentage <= 0.0f ? View.INVISIBLE : View.VISIBLE);
        // The translation runs from minus the container height at 0 to 0 at 1. For example, a 64px
        // strip at 0.5 sits 32px above its resting place.
        lanesContainer.setTranslationY(AnimationHelper.lerpInt(-lanesContainer.getHeight(), 0, percentage));
        // Icons are dropped only at the end of a close, so an opening strip that is still at 0
        // keeps its new icons.
        if (percentage <= 0.0f && !open) {
            lanesContainer.removeAllViews();
        }
    }
}
