/*
 * Connects the category search fragment to its layout. Each required view is looked up by id in
 * the root view and stored in the matching fragment field. The filter, search and clear buttons
 * get click listeners that call the fragment's handlers. unbind reverses this by clearing the
 * fields and removing the listeners.
 */
package com.sysator.automotive.ui.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveCategorySearchFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, which is how a second unbind is detected.
     */
    private AutomotiveCategorySearchFragment target;
    /**
     * The three button views are kept here so unbind can remove their listeners. The search and
     * clear buttons have no fragment field of their own.
     */
    private View filterButton;
    private View searchButton;
    private View clearTextButton;

    public AutomotiveCategorySearchFragment_ViewBinding(AutomotiveCategorySearchFragment target, View source) {
        this.target = target;

        // Reused for each button: it holds the found view just long enough to store it and attach
        // its listener.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
        target.titleContainer = Utils.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
        target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title_text, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.actionbar_subtitle_text, "field 'subtitle'", TextView.class);
        target.searchEditLayout = Utils.findRequiredView(source, R.id.search_edit_layout, "field 'searchEditLayout'");
        target.spinner = Utils.findRequiredView(source, R.id.waiting_spinner, "field 'spinner'");
        target.searchFilterLayout = Utils.findRequiredView(source, R.id.search_filter_layout, "field 'searchFilterLayout'");
        view = Utils.findRequiredView(source, R.id.filter_btn, "field 'filterBtn' and method 'onFilterClick'");
        target.filterBtn = view;
        filterButton = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // forwards to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClick();
            }
        });
        target.noResultsContainer = Utils.findRequiredView(source, R.id.empty_view_container, "field 'noResultsContainer'");
        target.noResultsView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'noResultsView'", AutomotiveEmptyStateView.class);
        // The description names only a method, because search_btn is bound for its click alone
        // with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onShowSearchClick'");
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowSearchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
        clearTextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearTextClick();
            }
        });
    }

    @Override
    public void unbind() {
        AutomotiveCategorySearchFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled first. The listeners are then removed through the references kept
        // in this class, since two of those buttons were never stored in the fragment.
        target.recyclerView = null;
        target.toolbar = null;
        target.titleContainer = null;
        target.title = null;
        target.subtitle = null;
        target.searchEditLayout = null;
        target.spinner = null;
        target.searchFilterLayout = null;
        target.filterBtn = null;
        target.noResultsContainer = null;
        target.noResultsView = null;

        filterButton.setOnClickListener(null);
        this.filterButton = null;
        searchButton.setOnClickListener(null);
        this.searchButton = null;
        clearTextButton.setOnClickListener(null);
        this.clearTextButton = null;
    }
}
