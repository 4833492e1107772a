/*
 * Shows the value passed to showSpeedLimitValue with its units, and recolours the dial and text on
 * overspeed. It also hosts a SpeedLimitFragment in minimized mode inside its placeholder, which is
 * added once in onViewCreated.
 */
package com.sysator.ui.navigation.presenters;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = SpeedLimitPresenter.class)
public class SpeedometerFragment extends PresenterFragment<SpeedLimitPresenter> implements SpeedLimitPresenter.SpeedLimitView {

    @BindView(R.id.speed_text)
    TextView speedText;
    @BindView(R.id.speed_units_text)
    TextView speedUnitsText;
    @BindView(R.id.speedometer_image)
    ImageView speedometerImage;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transaction is committed every time, but a child is added only when there is none;
        // after a restore, or when the view comes back from the back stack, the fragment manager
        // still holds the existing child, so adding again would stack duplicates.
        final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (getChildFragmentManager().findFragmentById(R.id.speed_limit_place_holder) == null) {
            // MINIMIZED gives the nested sign its 20dp text size.
            final SpeedLimitFragment speedLimitFragment = new SpeedLimitFragment();
            speedLimitFragment.setArguments(SpeedLimitFragment.createArguments(SpeedLimitFragment.Mode.MINIMIZED));
            fragmentTransaction.add(R.id.speed_limit_place_holder, speedLimitFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void showSpeedLimitValue(String speedLimit, int units) {
        speedText.setText(speedLimit);
        // units is a string resource id, because TextView.setText(int) looks the text up in
        // resources. An id that does not exist throws Resources.NotFoundException.
        speedUnitsText.setText(units);
    }

    @Override
    public void showSpeedLimitFlag(boolean inOverSpeed) {
        // Each branch sets both colours from theme attributes, so leaving overspeed fully restores
        // the normal look.
        if (inOverSpeed) {
            // SRC_IN paints the attribute colour over the image's opaque pixels only, which keeps
            // the shape but replaces its colours.
            speedometerImage.setColorFilter(ThemeUtils.getAttrColor(getContext(), R.attr.speedometer_graph_overspeed_color), PorterDuff.Mode.SRC_IN);
            speedText.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.speedometer_overspeed_text_color));
        } else {
            speedometerImage.setColorFilter(ThemeUtils.getAttrColor(getContext(), R.attr.speedometer_graph_color), PorterDuff.Mode.SRC_IN);
            speedText.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.speedometer_text_color));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.speedometer_widget;
    }
}
