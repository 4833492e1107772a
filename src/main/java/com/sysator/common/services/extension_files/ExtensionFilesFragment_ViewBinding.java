/*
 * Connects ExtensionFilesFragment's annotated view fields to views found under the inflated
 * layout, and clears them again on unbind. The constructor fills all six fields, and unbind nulls
 * the same six.
 */
package com.sysator.common.services.extension_files;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.OldEmptyStateView;
import com.sysator.ui.common.views.RoundedProgressView;

public class ExtensionFilesFragment_ViewBinding implements Unbinder {
    private ExtensionFilesFragment b;

    /**
     * findRequiredViewAsType throws if an id is missing or its view has the wrong type, so a
     * layout mismatch fails here at bind time rather than later.
     */
    public ExtensionFilesFragment_ViewBinding(ExtensionFilesFragment target, View source) {
        this.b = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.expansion_files_progress_bar, "field 'progressBar'", RoundedProgressView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'stateView'", OldEmptyStateView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.expansion_files_button2, "field 'cancelButton'", TextView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.expansion_files_button1, "field 'actionButton'", ViewGroup.class);
        target.actionButtonText = Utils.findRequiredViewAsType(source, R.id.expansion_files_button1_text, "field 'actionButtonText'", TextView.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.expansion_files_retry, "field 'retryButton'", ViewGroup.class);
    }

    /**
     * The target is cleared first, so a second call throws instead of silently nulling fields
     * twice, and the fragment no longer holds its views.
     */
    @Override
    public void unbind() {
        ExtensionFilesFragment target = this.b;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.b = null;

        target.progressBar = null;
        target.stateView = null;
        target.cancelButton = null;
        target.actionButton = null;
        target.actionButtonText = null;
        target.retryButton = null;
    }
}
