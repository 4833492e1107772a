/*
 * Binds the code-entry fragment's toolbar, code field and submit button to its inflated view, and
 * routes clicks on the submit and clear buttons to the fragment through debouncing listeners. The
 * constructor throws if any of the four views is missing or has the wrong type. unbind clears the
 * fragment's three fields and both listeners, and throws if called a second time.
 */
package com.sysator.automotive.ui.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveEnterCodeFragment_ViewBinding implements Unbinder {
    private AutomotiveEnterCodeFragment target;

    private View clearView;
    private View enterCodeView;

    public AutomotiveEnterCodeFragment_ViewBinding(final AutomotiveEnterCodeFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.enter_code_edit_text, "field 'codeEditText'", EditText.class);
        // The submit button is both the enterCodeButton field and a click source, so one lookup
        // feeds both, and the raw view is kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.enter_code_btn, "field 'enterCodeButton' and method 'onSubmitClicked'");
        target.enterCodeButton = Utils.castView(view, R.id.enter_code_btn, "field 'enterCodeButton'", Button.class);
        enterCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.enter_code_clear_btn, "method 'onClearClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for nulling its fields after this.target is
        // cleared, which marks the binding as spent.
        AutomotiveEnterCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.codeEditText = null;
        target.enterCodeButton = null;

        enterCodeView.setOnClickListener(null);
        enterCodeView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
