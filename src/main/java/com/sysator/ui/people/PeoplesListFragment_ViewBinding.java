/*
 * Butter Knife binding for PeoplesListFragment. The constructor finds each @BindView view in the
 * given layout by id, assigns it to the fragment, and wires the clear-text button to
 * onClearTextClick. findRequiredView fails when an id is absent, naming the field or method in its
 * message. The target and the clear button are kept so unbind can null the fragment's view fields
 * and detach the listener.
 */
package com.sysator.ui.people;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.ui.common.views.EmptyStateView;

public class PeoplesListFragment_ViewBinding implements Unbinder {
    private PeoplesListFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View clearTextButton;

    public PeoplesListFragment_ViewBinding(final PeoplesListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.contacts_empty_view, "field 'emptyView'", EmptyStateView.class);
        // Typed as a plain View, so no cast is needed.
        target.searchEditLayout = Utils.findRequiredView(source, R.id.search_edit_layout, "field 'searchEditLayout'");
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
        target.textButtons = Utils.findRequiredViewAsType(source, R.id.text_buttons, "field 'textButtons'", ViewGroup.class);
        target.nBanner = Utils.findRequiredViewAsType(source, R.id.nbanner, "field 'nBanner'", NBanner.class);

        View view;
        view = Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
        clearTextButton = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a
        // double tap clears only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearTextClick();
            }
        });
    }

    @Override
    public void unbind() {
        PeoplesListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.emptyView = null;
        target.searchEditLayout = null;
        target.searchBox = null;
        target.textButtons = null;
        target.nBanner = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        clearTextButton.setOnClickListener(null);
        clearTextButton = null;
    }
}
