/*
 * Connects the activation-required fragment to its inflated view. The constructor finds the
 * enter-code button in source, throwing at once if the layout lacks it, and routes its clicks to
 * onEnterCodeClicked through a debouncing listener. unbind detaches that listener and may run only
 * once.
 */
package com.sysator.automotive.ui.authentication;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveActivationRequiredFragment_ViewBinding implements Unbinder {
    private AutomotiveActivationRequiredFragment target;

    private View enterCodeView;

    public AutomotiveActivationRequiredFragment_ViewBinding(final AutomotiveActivationRequiredFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.activation_enter_code_btn, "method 'onEnterCodeClicked'");
        enterCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnterCodeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        enterCodeView.setOnClickListener(null);
        enterCodeView = null;
    }
}
