/*
 * Binds the verify fragment's spinner, message text and back button to its inflated view;
 * showVerifying and showVerifyFailed then toggle them. Back-button clicks go to onBackClicked
 * through a debouncing listener. A missing view, or a message view that is not a TextView, throws
 * during construction. unbind clears the three fields and the listener, and throws if repeated.
 */
package com.sysator.automotive.ui.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveTokenVerifyFragment_ViewBinding implements Unbinder {
    private AutomotiveTokenVerifyFragment target;

    private View backButtonView;

    public AutomotiveTokenVerifyFragment_ViewBinding(final AutomotiveTokenVerifyFragment target, View source) {
        this.target = target;

        // The spinner is bound as a plain View, so any view type with this id is accepted.
        target.spinner = Utils.findRequiredView(source, R.id.token_verify_spinner, "field 'spinner'");
        target.message = Utils.findRequiredViewAsType(source, R.id.token_verify_message, "field 'message'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.token_verify_back_btn, "field 'backButton' and method 'onBackClicked'");
        target.backButton = view;
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AutomotiveTokenVerifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.message = null;
        target.backButton = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
