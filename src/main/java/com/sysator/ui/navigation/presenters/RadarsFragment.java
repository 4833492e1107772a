/*
 * Shows the safety-camera alert widget, with DistancePresenter driving its visibility, alert type
 * and two texts. A visibility change slides the container sideways while the fragment is resumed
 * and switches it instantly otherwise. The on-screen safety camera setting in appSettings
 * overrides both and keeps the widget hidden. A fixed camera also spins its icon unless the app is
 * in low performance mode. Each completed slide calls animateVisibility again without animation,
 * and that call sets the final visibility.
 */
package com.sysator.ui.navigation.presenters;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.guidance.state.AlertState;
import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = DistancePresenter.class)
public class RadarsFragment extends PresenterFragment<DistancePresenter> implements DistancePresenter.DistanceView {
    private static final String TAG = "RadarsFragment";

    @BindView(R.id.radars_container)
    View radarsContainer;
    @BindView(R.id.radars_distance)
    TextView radarsDistanceText;
    @BindView(R.id.radars_velocity)
    TextView radarsVelocityText;
    @BindView(R.id.radars_image)
    ImageView radarsImage;
    @BindView(R.id.zone_radars_image_start)
    View zoneRadarsImageStart;
    @BindView(R.id.zone_radars_image_end)
    View zoneRadarsImageEnd;

    /**
     * One full turn from 360 to 0 degrees around the icon's centre, which makes it run
     * counter-clockwise. The constructor makes it repeat forever, linearly, at three seconds per
     * turn.
     */
    private final RotateAnimation radarAnimation = new RotateAnimation(
            360.0f, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    public RadarsFragment() {
        radarAnimation.setRepeatCount(Animation.INFINITE);
        radarAnimation.setInterpolator(new LinearInterpolator());
        radarAnimation.setDuration(3000);
    }

    @Override
    public void showVisible(final Boolean visible) {
        // The Boolean is unboxed here, so it must not be null. isResumed decides between sliding
        // and instant switching.
        animateVisibility(visible, isResumed());
    }

    private void animateVisibility(final boolean visible, boolean animated) {
        // Skips the call when the container is not bound.
        if (radarsContainer == null) {
            return;
        }

        if (!appSettings.getAlerts().getOnScreenSafetyCameras().getValue()) {
            radarsContainer.setVisibility(View.GONE);
            return;
        }

        if (!animated) {
            radarsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (visible || radarsContainer.getVisibility() != View.GONE) {
            radarsContainer.setVisibility(View.VISIBLE);

            // Off-screen offset, mirrored depending on the device layout
            final float routePreviewRight = -DimensionUtils.dpToPx(ThemeUtils.getRelativeRect(radarsContainer,
                radarsContainer.getRootView()).right, getContext()) * (isTablet()
                ? 1.0f
                : -1.0f);

            // Showing starts at the offset and slides to 0, while hiding starts at 0 and slides to
            // the offset. If right is 100, a phone gets +dpToPx(100) and a tablet gets
            // -dpToPx(100).
            radarsContainer.setTranslationX(visible
                ? routePreviewRight
                : 0.0f);

            radarsContainer.animate()
                .translationX(visible
                    ? 0.0f
                    : routePreviewRight)
                .setInterpolator(AnimationHelper.getInterpolator())
                .setListener(new AnimationHelper.SimpleAnimatorListener() {
                    @Override
                    protected void onFinished(final boolean success) {
                        // The final visibility is set only when success is true, through the
                        // non-animated branch.
                        if (success) {
                            animateVisibility(visible, false);
                        }
                    }
                });
        }
    }

    @Override
    public void showState(final AlertState.AlertType alertType) {
        // FIXED, ZONE_START and ZONE_END each show exactly one icon. Any other type, or null,
        // hides all three.
        radarsImage.setVisibility(AlertState.AlertType.FIXED == alertType
            ? View.VISIBLE
            : View.GONE);
        zoneRadarsImageStart.setVisibility(AlertState.AlertType.ZONE_START == alertType
            ? View.VISIBLE
            : View.GONE);
        zoneRadarsImageEnd.setVisibility(AlertState.AlertType.ZONE_END == alertType
            ? View.VISIBLE
            : View.GONE);

        // Every case other than a spinning fixed camera clears the rotation, and
        // setAnimation(null) also drops the reference to it.
        if (!App2.get().isLowPerformanceMode() && AlertState.AlertType.FIXED == alertType) {
            radarsImage.startAnimation(radarAnimation);
        } else {
            radarsImage.clearAnimation();
            radarsImage.setAnimation(null);
        }
    }

    @Override
    public void showDistance(final String distance) {
        radarsVelocityText.setText(distance);
    }

    @Override
    public void showEta(final String eta) {
        radarsDistanceText.setText(eta);
        // A null or empty eta hides this text view.
        radarsDistanceText.setVisibility(TextUtils.isEmpty(eta) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.radars_widget;
    }
}
