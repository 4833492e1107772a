/*
 * Shows the speed limit sign for SpeedPresenter. showSpeedFlag shows or hides it, showSpeedText
 * fills in the value, and showSpeedWarning fades and slides it. A Mode passed through
 * createArguments sets the text size once the view exists, and for automotive also the text
 * colour. Hiding resets alpha to 0, so after being shown again the sign stays transparent until
 * showSpeedWarning fades it in.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.AnimationHelper;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = SpeedPresenter.class)
public class SpeedLimitFragment extends PresenterFragment<SpeedPresenter> implements SpeedPresenter.SpeedView {

    @BindView(R.id.speed_limit)
    View speedLimitContainer;
    @BindView(R.id.speed_limit_text)
    TextView speedLimitText;

    private Mode mode = Mode.NORMAL;

    public static Bundle createArguments(Mode mode) {
        // onCreate reads the mode back under the same "argMode" key.
        return new Bundles.BundleBuilder().putSerializable("argMode", mode).getBundle();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the mode stays NORMAL. With arguments that lack the key it becomes
        // null, which matches neither branch in onViewCreated and so keeps the layout's styling,
        // just as NORMAL does.
        if (getArguments() != null) {
            mode = (Mode) getArguments().getSerializable("argMode");
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (Mode.MINIMIZED == mode) {
            speedLimitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (Mode.AUTOMOTIVE == this.mode) {
            speedLimitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            speedLimitText.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.automotive_map_speed_limit_text_color));
        }
    }

    @Override
    public void showSpeedFlag(final boolean show) {
        if (show) {
            speedLimitContainer.setVisibility(View.VISIBLE);
        } else {
            speedLimitContainer.setAlpha(0);
            speedLimitContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSpeedText(final String limit) {
        speedLimitText.setText(limit);
    }

    @Override
    public void showSpeedWarning(final boolean inOverSpeed) {
        if (speedLimitContainer == null) {
            return;
        }

        // Already at the target alpha: set it directly instead of animating
        if (inOverSpeed
            ? 1.0f == speedLimitContainer.getAlpha()
            : 0.0f == speedLimitContainer.getAlpha()) {
            speedLimitContainer.setAlpha(inOverSpeed
                ? 1.0f
                : 0.0f);
        } else {
            // Entering overspeed, the sign fades to 1 while it jumps 10dp down and slides back
            // into place. Leaving overspeed, it fades to 0 while it slides 10dp down from its
            // place.
            speedLimitContainer.animate()
                .alpha(inOverSpeed
                    ? 1.0f
                    : 0.0f)
                .start();

            final float alphaWarningTranslation = DimensionUtils.dpToPx(10.0f, getContext());
            speedLimitContainer.setTranslationY(inOverSpeed
                ? alphaWarningTranslation
                : 0.0f);
            // This second animation has no start call, because a ViewPropertyAnimator starts
            // pending changes on its own.
            speedLimitContainer.animate()
                .translationY(inOverSpeed
                    ? 0.0f
                    : alphaWarningTranslation)
                .setInterpolator(AnimationHelper.getInterpolator());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.speed_limit_widget;
    }

    public enum Mode {
        MINIMIZED,
        NORMAL,
        AUTOMOTIVE
    }
}
