/*
 * Looks up the quick search fragment's views in an inflated layout, stores them in its fields, and
 * wires three views to click handlers on that fragment. The constructor does all binding at once.
 * unbind then reverses it exactly once: it clears the fields, detaches the listeners and drops the
 * held views. A second unbind call throws, because the target reference is cleared first.
 */
package com.sysator.ui.quick_search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;

public class QuickSearchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private QuickSearchFragment target;

    private View microphoneView;

    /**
     * Held only so unbind can detach the listener, since the fragment has no field for this view.
     */
    private View clearTextBtnView;

    /**
     * Like clearTextBtnView, this view exists only as a click target and is reachable only through
     * this field.
     */
    private View searchBoxExtendedAreaView;

    public QuickSearchFragment_ViewBinding(final QuickSearchFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout or the view has another
        // type, and the quoted description names what was expected in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
        view = Utils.findRequiredView(source, R.id.microphone, "field 'microphone' and method 'onMicrophoneClick'");
        target.microphone = view;
        this.microphoneView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // has run, so a fast double tap calls onMicrophoneClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMicrophoneClick();
            }
        });
        target.textButtons = Utils.findRequiredViewAsType(source, R.id.text_buttons, "field 'textButtons'", ViewGroup.class);
        target.emptyTextFragmentContainer = Utils.findRequiredViewAsType(source, R.id.empty_text_fragment, "field 'emptyTextFragmentContainer'", ViewGroup.class);
        target.waitingSpinner = Utils.findRequiredView(source, R.id.waiting_spinner, "field 'waitingSpinner'");
        target.textFragmentContainer = Utils.findRequiredViewAsType(source, R.id.text_fragment, "field 'textFragmentContainer'", ViewGroup.class);
        target.nBanner = Utils.findRequiredViewAsType(source, R.id.nbanner, "field 'nBanner'", NBanner.class);
        // Only a listener is bound here, because the fragment keeps no reference to the clear
        // button.
        view = Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
        this.clearTextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClearTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_box_extended_area, "method 'onExtendedSearchBoxAreaClicked'");
        this.searchBoxExtendedAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExtendedSearchBoxAreaClicked();
            }
        });
    }

    @Override
    public void unbind() {
        QuickSearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a later unbind call fails at the null check above.
        this.target = null;

        target.toolbar = null;
        target.searchBox = null;
        target.microphone = null;
        target.textButtons = null;
        target.emptyTextFragmentContainer = null;
        target.waitingSpinner = null;
        target.textFragmentContainer = null;
        target.nBanner = null;

        // Listeners are removed before the views are dropped, because each anonymous listener
        // captures the target fragment.
        this.microphoneView.setOnClickListener(null);
        this.microphoneView = null;
        this.clearTextBtnView.setOnClickListener(null);
        this.clearTextBtnView = null;
        this.searchBoxExtendedAreaView.setOnClickListener(null);
        this.searchBoxExtendedAreaView = null;
    }
}
