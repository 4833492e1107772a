/*
 * Binds SendFeedbackFragment's two text fields and toolbar to the layout, and sends debounced
 * clicks on the email container to onEmailClick. On unbind it clears those fields and the
 * listener; a second unbind throws.
 */
package com.sysator.ui.support;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SendFeedbackFragment_ViewBinding implements Unbinder {
    private SendFeedbackFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View emailContainerView;

    public SendFeedbackFragment_ViewBinding(final SendFeedbackFragment target, View source) {
        this.target = target;

        target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", EditText.class);
        target.emailBody = Utils.findRequiredViewAsType(source, R.id.email_body, "field 'emailBody'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The container has a click handler but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.email_container, "method 'onEmailClick'");
        emailContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailClick();
            }
        });
    }

    @Override public void unbind() {
        SendFeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailAddress = null;
        target.emailBody = null;
        target.toolbar = null;

        // Clearing the listener drops the anonymous class's reference to the fragment.
        emailContainerView.setOnClickListener(null);
        emailContainerView = null;
    }
}
