/*
 * Shows a strip of lane icons from the presenter's lane list, sliding it down into place or up out
 * of view. onLanesLoaded rebuilds the child ImageViews and calls animateLanes, which runs
 * FragmentFader; each progress value it reports goes through animateLanesTo to setLanesShown,
 * which sets visibility and vertical offset and clears the icons once fully hidden.
 * lanesShownPercentage is the shared progress state: it is saved across recreation and is the
 * starting point of every fade. After layout, a one-shot pre-draw listener hides the strip when
 * the last icon reaches past the parent's right edge.
 */
package com.sysator.automotive.ui.navigation;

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
import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;
import com.sysator.support.FragmentFader;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.navigation.presenters.LaneGuidancePresenter;

import java.util.List;

@nucleus5.factory.RequiresPresenter(LaneGuidancePresenter.class)
public class AutomotiveLanesFragment extends PresenterFragment<LaneGuidancePresenter> implements LaneGuidancePresenter.LanesCallback {
    private static final String LOG_TAG = "AutomotiveLanesFragment";

    private int iconHeight;
    private int iconWidth;

    private int separatorWidth;
    private int separatorMargin;

    @BindView(R.id.lanes_container)
    ViewGroup lanesContainer;

    @State
    float lanesShownPercentage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes are computed once here and reused for every lane view built in onLanesLoaded;
        // icons are square because iconWidth copies iconHeight.
        iconHeight = DimensionUtils.dpToPx(32, getContext());
        iconWidth = iconHeight; // 1:1
        separatorWidth = DimensionUtils.dpToPx(5, getContext());
        separatorMargin = DimensionUtils.dpToPx(1, getContext());
    }

    @Override
    public void onLanesLoaded(List<LaneGuidancePresenter.UiLane> lanes) {
        // An empty list only starts the hide animation and leaves the current icons in place;
        // setLanesShown removes them once progress reaches zero.
        if (lanes.isEmpty()) {
            animateLanes(false);
            return;
        }
        // Each load is a full rebuild, so icons from the previous list never remain beside the new
        // ones.
        lanesContainer.removeAllViews();
        for (LaneGuidancePresenter.UiLane uiLane : lanes) {
            ImageView laneView = new ImageView(getContext());
            laneView.setImageResource(uiLane.getResId());
            LinearLayout.LayoutParams params;
            // Dividers are narrow, separatorWidth wide with separatorMargin on each side, while
            // regular lanes use the square icon size; all share iconHeight so the row stays level.
            if (uiLane.isDivider()) {
                params = new LinearLayout.LayoutParams(separatorWidth, iconHeight);
                params.setMargins(separatorMargin, 0, separatorMargin, 0);
            } else {
                params = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            }

            laneView.setLayoutParams(params);
            int colorRes = uiLane.isActive()
                    ? R.attr.automotive_lane_icon_color
                    : R.attr.automotive_inactive_lane_icon_color;
            // SRC_IN paints the theme color over only the icon's opaque pixels, so one drawable
            // serves both the active and the inactive look.
            laneView.setColorFilter(ThemeUtils.getThemeColor(getContext(), colorRes),
                    PorterDuff.Mode.SRC_IN);
            if (uiLane.shouldRotate()) {
                laneView.setRotation(180);
            }
            lanesContainer.addView(laneView);
        }
        if (lanesContainer.getChildCount() == 0) {
            animateLanes(false);
        } else {
            animateLanes(true);
            // The overflow check is registered only when more than one view was added; a single
            // icon is shown without it.
            if (lanesContainer.getChildCount() > 1) {
                // The listener removes itself on its first call, so it runs once per load, after
                // layout has given the children their positions.
                lanesContainer.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }


    }

    private void animateLanes(boolean show) {
        // The fade starts from the current progress, so a hide that interrupts a show continues
        // from where the show had reached instead of jumping.
        FragmentFader.fadeFragmentView(show, lanesShownPercentage, this, (p) -> animateLanesTo(show, p));
    }

    private void animateLanesTo(boolean show, float percentage) {
        setLanesShown(percentage, show);
    }

    private void setLanesShown(float lanesShownPercentage, boolean show) {
        this.lanesShownPercentage = lanesShownPercentage;
        this.lanesContainer.setVisibility(lanesShownPercentage <= 0 ? View.INVISIBLE : View.VISIBLE);
        // Moves the container from minus its own height at progress 0 up to its resting place at
        // 1, so it appears to slide down from above.
        lanesContainer.setTranslationY(AnimationHelper.lerpInt(-lanesContainer.getHeight(), 0, lanesShownPercentage));
        // Icons are dropped only when fully hidden and hiding, so a show animation that begins at
        // progress 0 keeps the views just added.
        if (lanesShownPercentage <= 0 && !show) {
            lanesContainer.removeAllViews();
        }
    }

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The field is null after the views are unbound; returning true still lets the frame
            // draw.
            if (lanesContainer == null) {
                return true;
            }
            lanesContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            View lastChild = lanesContainer.getChildAt(lanesContainer.getChildCount() - 1);
            ViewGroup parent = (ViewGroup) lanesContainer.getParent();
            if (lastChild != null && parent != null) {
                Rect parentBounds = new Rect();
                parent.getDrawingRect(parentBounds);
                // If the last icon's right edge, its x plus its width, lies beyond the parent's
                // right bound, the whole strip is hidden rather than shown clipped.
                if (parentBounds.right < lastChild.getX() + lastChild.getWidth()) {
                    animateLanes(false);
                    Log.d(LOG_TAG, "Lanes view too big");
                }
            } else {
                Log.d(LOG_TAG, "No Children in Lanes view");
            }
            // Always returns true, so this check never cancels the frame being drawn.
            return true;
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_lanes_widget;
    }

}
