/*
 * Binds the quick-search fragment's views by id into its fields and wires the clear-text button to
 * onClearTextClick; unbind reverses this. findRequiredView throws when a view id is absent from
 * the layout, so the layout and the fields must match.
 */
package com.sysator.automotive.ui.quick_search;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveQuickSearchFragment_ViewBinding implements Unbinder {

    private AutomotiveQuickSearchFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View clearTextView;

    public AutomotiveQuickSearchFragment_ViewBinding(final AutomotiveQuickSearchFragment target, View source) {
        this.target = target;

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
        target.textButtons = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_buttons, "field 'textButtons'", ViewGroup.class);
        target.waitingSpinner = butterknife.internal.Utils.findRequiredView(source, R.id.waiting_spinner, "field 'waitingSpinner'");
        target.textFragmentContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_fragment, "field 'textFragmentContainer'", ViewGroup.class);
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
        clearTextView = view;
        // Butter Knife's debouncing listener ignores a click that arrives right after another, so
        // rapid taps clear the text once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClearTextClick();
            }
        });
    }

    @Override
    public void unbind() {
        AutomotiveQuickSearchFragment target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null drops the fragment's references to the old view hierarchy.
        target.toolbar = null;
        target.textButtons = null;
        target.waitingSpinner = null;
        target.textFragmentContainer = null;

        clearTextView.setOnClickListener(null);
        clearTextView = null;
    }
}
