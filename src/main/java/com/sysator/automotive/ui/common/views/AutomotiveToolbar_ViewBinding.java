/*
 * Binds six views of the toolbar's layout to its fields, and wires the menu icon and the title
 * container to onMainMenuClicked and onTitleClicked through debouncing listeners. Construction
 * throws if any view is missing or has the wrong type, so the layout and this class must change
 * together. unbind clears every field and both listeners, and a second unbind throws.
 */
package com.sysator.automotive.ui.common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

/**
 * Binds the toolbar's icon, title, search box and child containers, and routes the icon and title
 * clicks.
 */
public class AutomotiveToolbar_ViewBinding implements Unbinder {

    private AutomotiveToolbar target;

    private View mainMenuIconView;
    private View titleContainerView;

    public AutomotiveToolbar_ViewBinding(final AutomotiveToolbar target, View source) {

        this.target = target;

        View view;
        // The menu icon is both a field and a click source, so one lookup serves both and castView
        // checks its type. The raw view is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_main_menu_icon, "field 'mainMenuIcon' and method 'onMainMenuClicked'");
        target.mainMenuIcon = Utils.castView(view, R.id.toolbar_main_menu_icon, "field 'mainMenuIcon'", AutomotiveToolbarIcon.class);
        mainMenuIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMainMenuClicked();
            }
        });
        target.customButtons = Utils.findRequiredViewAsType(source, R.id.toolbar_custom_buttons, "field 'customButtons'", ViewGroup.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
        // Clicks are taken on the whole title container, not only on the title text view.
        view = Utils.findRequiredView(source, R.id.toolbar_title_container, "field 'titleContainer' and method 'onTitleClicked'");
        target.titleContainer = Utils.castView(view, R.id.toolbar_title_container, "field 'titleContainer'", ViewGroup.class);
        titleContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClicked();
            }
        });
        target.customTitleContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_custom_title_container, "field 'customTitleContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {

        // The local copy keeps the toolbar reachable while this.target is cleared first, which
        // marks the binding as spent.
        AutomotiveToolbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainMenuIcon = null;
        target.customButtons = null;
        target.title = null;
        target.searchBox = null;
        target.titleContainer = null;
        target.customTitleContainer = null;

        mainMenuIconView.setOnClickListener(null);
        mainMenuIconView = null;
        titleContainerView.setOnClickListener(null);
        titleContainerView = null;
    }
}
