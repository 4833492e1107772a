/*
 * Fills the tile's icon, label and selector fields from its inflated view. It throws if any view
 * is missing, or if the icon or label has the wrong type. unbind clears them and throws when run
 * twice.
 */
package com.sysator.automotive.ui.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class MainMenuButton_ViewBinding implements Unbinder {

    private MainMenuButton target;

    public MainMenuButton_ViewBinding(MainMenuButton target, View source) {

        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.main_menu_button_icon, "field 'icon'", ImageView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.main_menu_button_label, "field 'label'", TextView.class);
        // The selector is bound as a plain View, since only its visibility is changed.
        target.selector = Utils.findRequiredView(source, R.id.main_menu_button_selector, "field 'selector'");
    }

    @Override
    public void unbind() {

        MainMenuButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.label = null;
        target.selector = null;
    }
}
