/*
 * A clickable main-menu tile whose icon, caption and selector views come from the layout that
 * getLayout() names. The setters change those views directly, so they work only once the binding
 * has filled the fields.
 */
package com.sysator.automotive.ui.common.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TabIconWithWarning;

/**
 * A main-menu tile: an icon above its caption, with a selector frame shown for the selected tile.
 */
public class MainMenuButton extends TabIconWithWarning {

    @BindView(R.id.main_menu_button_icon)
    ImageView icon;

    @BindView(R.id.main_menu_button_label)
    TextView label;

    @BindView(R.id.main_menu_button_selector)
    View selector;

    public MainMenuButton(Context context) {

        super(context);
        setClickable(true);
    }

    @Override
    protected int getLayout() {

        return R.layout.automotive_main_menu_button;
    }

    public void setLabel(int textRes) {

        label.setText(textRes);
    }

    public void setIconResource(int iconRes) {

        icon.setImageResource(iconRes);
    }

    public void setIconColor(int color) {

        // SRC_IN paints the icon's opaque pixels in the given colour and keeps its transparency,
        // so the icon's shape stays.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setCaptionColor(int color) {

        label.setTextColor(color);
    }

    public void setSelectorVisible(boolean visible) {

        selector.setVisibility(visible ? VISIBLE : GONE);
    }
}
