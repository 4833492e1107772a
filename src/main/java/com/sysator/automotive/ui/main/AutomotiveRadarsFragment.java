/*
 * Shows the radars widget that the dashboard places in its radars placeholder. DistancePresenter
 * drives it through the DistanceView methods. showVisible shows or hides the container, and it
 * slides horizontally only while the fragment is resumed. showState chooses between the start and
 * end images, and the two text methods fill the velocity and distance labels. The on-screen safety
 * cameras alert setting overrides everything, keeping the container hidden while the setting is
 * off.
 */
package com.sysator.automotive.ui.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.AlertState;
import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.navigation.presenters.DistancePresenter;

@nucleus5.factory.RequiresPresenter(DistancePresenter.class)
public class AutomotiveRadarsFragment extends PresenterFragment<DistancePresenter> implements DistancePresenter.DistanceView {

    private static final String TAG = "AutomotiveRadarsFragment";

    @BindView(R.id.radars_velocity) TextView radarsVelocityText;
    @BindView(R.id.radars_distance) TextView radarsDistanceText;
    @BindView(R.id.radars_container) View radarsContainer;
    @BindView(R.id.radars_image_start) View radarsImageStart;
    @BindView(R.id.radars_image_end) View radarsImageEnd;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The widget layout is inflated and bound here, and the view returned by super is not
        // used.
        View view = inflater.inflate(R.layout.automotive_radars_widget, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void showVisible(Boolean visible) {
        Log.d(TAG, "Show radar" + visible);
        // The Boolean is unboxed when passed on, so a null value would throw; isResumed chooses
        // between the instant path and the animated path.
        updateVisibility(visible, isResumed());
    }

    private void updateVisibility(boolean visible, boolean resumed) {
        // The container is null until onCreateView binds views, so earlier calls are ignored.
        if (this.radarsContainer == null) {
            return;
        }

        // 1. is radars active?
        if (!appSettings.getAlerts().getOnScreenSafetyCameras().getValue()) {
            radarsContainer.setVisibility(View.GONE);
            return;
        }

        // 2. is fragment resumed?
        if (!resumed) {
            // When not resumed, visibility is set immediately with no animation.
            radarsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        } else {
            // hidden, no need to do anything
            if (!visible && radarsContainer.getVisibility() == View.GONE) {
                return;
            }

            // fragment resumed, animate the change
            radarsContainer.setVisibility(View.VISIBLE);

            View rootView = radarsContainer.getRootView();

            Rect loc = ThemeUtils.getRelativeBounds(radarsContainer, rootView);

            // The offset comes from the container's right edge relative to the root, passed
            // through DimensionUtils.toPixels. It is negative on a tablet and positive on a phone,
            // so showing slides from startTX to 0 and hiding slides from 0 back to startTX.
            float startTX = -DimensionUtils.toPixels(loc.right, getContext()) * (isTablet() ? 1 : -1);

            radarsContainer.setTranslationX(visible ? startTX : 0);

            radarsContainer.animate()
                    .translationX(visible ? 0 : startTX)
                    .setInterpolator(AnimationHelper.getInterpolator())
                    .setListener(new AnimationHelper.SimpleAnimatorListener() {
                        // Only a completed animation re-runs the non-animated path, which sets the
                        // final GONE after hiding. A cancelled one leaves the views as they are.
                        @Override protected void onFinished(boolean completed) {
                            if (completed) {
                                updateVisibility(visible, false);
                            }
                        }
                    });
        }
    }

    @Override public void showState(AlertState.AlertType alertType) {
        // ZONE_START and FIXED show the start image, and ZONE_END shows the end image. Any other
        // type leaves both images unchanged.
        switch (alertType) {
            case ZONE_START:
            case FIXED:
                radarsImageStart.setVisibility(View.VISIBLE);
                radarsImageEnd.setVisibility(View.GONE);
                break;

            case ZONE_END:
                radarsImageStart.setVisibility(View.GONE);
                radarsImageEnd.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override public void showDistance(String velocity) {
        radarsVelocityText.setText(velocity);
    }

    @Override public void showEta(String distance) {
        radarsDistanceText.setText(distance);
        // TextUtils.isEmpty counts null as empty, so a null or empty distance hides the label.
        radarsDistanceText.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
    }
}
