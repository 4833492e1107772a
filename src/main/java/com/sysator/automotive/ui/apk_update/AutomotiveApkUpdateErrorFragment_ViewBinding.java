/*
 * Binds the error screen's message view and connects its cancel and retry buttons to the
 * fragment's click handlers. unbind later clears the same fields and listeners.
 */
package com.sysator.automotive.ui.apk_update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public final class AutomotiveApkUpdateErrorFragment_ViewBinding implements Unbinder {
    private AutomotiveApkUpdateErrorFragment target;
    /**
     * The button views are kept so that unbind can remove the listeners set on them.
     */
    private View cancelButtonView;
    private View retryButtonView;

    public AutomotiveApkUpdateErrorFragment_ViewBinding(final AutomotiveApkUpdateErrorFragment automotiveApkUpdateErrorFragment, View view) {
        this.target = automotiveApkUpdateErrorFragment;
        // Lookup throws if the id is missing or the view is not a TextView; the quoted text names
        // the field in that error.
        automotiveApkUpdateErrorFragment.errorMsg = Utils.findRequiredViewAsType(view, R.id.error_message, "field 'errorMsg'", TextView.class);
        View cancelButton = Utils.findRequiredView(view, R.id.cancel_button, "method 'onCancelClicked'");
        this.cancelButtonView = cancelButton;
        // The debouncing listener ignores repeated taps that arrive before the first click is
        // handled, so onCancelClicked runs once per tap burst.
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                automotiveApkUpdateErrorFragment.onCancelClicked();
            }
        });
        View retryButton = Utils.findRequiredView(view, R.id.retry_button, "method 'onRetryClicked'");
        this.retryButtonView = retryButton;
        // Same debounced wiring as cancel, so a double tap cannot push two progress screens.
        retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                automotiveApkUpdateErrorFragment.onRetryClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AutomotiveApkUpdateErrorFragment automotiveApkUpdateErrorFragment = this.target;
        // target doubles as the bound flag: it is set in the constructor and nulled on the first
        // unbind.
        if (automotiveApkUpdateErrorFragment != null) {
            this.target = null;
            automotiveApkUpdateErrorFragment.errorMsg = null;
            this.cancelButtonView.setOnClickListener(null);
            this.cancelButtonView = null;
            this.retryButtonView.setOnClickListener(null);
            this.retryButtonView = null;
            return;
        }
        // A second unbind reaches this throw because target was nulled the first time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
