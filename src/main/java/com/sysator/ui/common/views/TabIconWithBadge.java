/*
 * Tab icon made of a tintable base image with a warning overlay, both inflated from its layout by
 * the parent class's init and bound through the generated binding. The setters change the tint,
 * the image and the overlay's visibility.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;

public class TabIconWithBadge extends TabIconWithWarning {
    /**
     * Assigned by the binding while the parent constructor runs; these fields have no
     * initializers, so the subclass field setup that follows super() leaves them set.
     */
    @BindView(R.id.warning_icon) protected ImageView warningIcon;
    @BindView(R.id.base_icon) TintableImageView baseIcon;

    public TabIconWithBadge(Context context) {
        super(context);
    }

    public void setColors(ColorStateList colorList) {
        // SRC_IN keeps the icon's shape and replaces its colors with the tint for the current view
        // state.
        baseIcon.setTint(colorList, PorterDuff.Mode.SRC_IN);
    }

    public void setIcon(int icon) {
        baseIcon.setImageResource(icon);
    }

    public void setWarning(boolean onoff) {
        if (onoff) {
            warningIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the overlay's space, so toggling it does not change
            // the layout.
            warningIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.icon_tab;
    }
}
