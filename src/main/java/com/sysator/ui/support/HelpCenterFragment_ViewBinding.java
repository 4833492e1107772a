/*
 * Wires HelpCenterFragment's view fields to views found in an inflated layout, and detaches them
 * again later. The constructor looks up each required view by id, checks its type and stores it on
 * the target. It also attaches a debounced click listener to the clear-text button. unbind
 * reverses this by nulling every field and removing the listener. The constructor has to run on
 * the inflated root before the fragment reads any of these fields, and unbind may run only once.
 */
package com.sysator.ui.support;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;

public class HelpCenterFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the fragment's fields; setting it to null marks the binding as
     * cleared.
     */
    private HelpCenterFragment target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View clearTextButton;

    public HelpCenterFragment_ViewBinding(final HelpCenterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.search_empty_view, "field 'emptyView'", EmptyStateView.class);
        target.structureEmptyView = Utils.findRequiredViewAsType(source, R.id.structure_empty_view, "field 'structureEmptyView'", EmptyStateView.class);
        target.noNetView = Utils.findRequiredViewAsType(source, R.id.no_net_view, "field 'noNetView'", EmptyStateView.class);
        // Looked up without a type check, so the value is stored as a plain View.
        target.searchEditLayout = Utils.findRequiredView(source, R.id.search_edit_layout, "field 'searchEditLayout'");
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
        target.textButtons = Utils.findRequiredViewAsType(source, R.id.text_buttons, "field 'textButtons'", ViewGroup.class);
        target.searchSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'searchSpinner'", NSpinner.class);
        target.mainSpinner = Utils.findRequiredViewAsType(source, R.id.main_spinner, "field 'mainSpinner'", NSpinner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
        clearTextButton = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // calls onClearTextClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearTextClick();
            }
        });
    }

    @Override public void unbind() {
        HelpCenterFragment target = this.target;
        // A second unbind throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.emptyView = null;
        target.structureEmptyView = null;
        target.noNetView = null;
        target.searchEditLayout = null;
        target.searchBox = null;
        target.textButtons = null;
        target.searchSpinner = null;
        target.mainSpinner = null;

        // The anonymous listener refers to the fragment, so removing it keeps the button from
        // holding the fragment after unbinding.
        clearTextButton.setOnClickListener(null);
        clearTextButton = null;
    }
}
