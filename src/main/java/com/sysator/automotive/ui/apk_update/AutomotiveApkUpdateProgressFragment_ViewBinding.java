/*
 * Binds the progress screen's cancel button and progress bar to the fragment's fields, and unbind
 * clears them again. No click listener is set here, because the fragment sets its own.
 */
package com.sysator.automotive.ui.apk_update;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.RoundedProgressView;

public final class AutomotiveApkUpdateProgressFragment_ViewBinding implements Unbinder {
    private AutomotiveApkUpdateProgressFragment target;

    public AutomotiveApkUpdateProgressFragment_ViewBinding(AutomotiveApkUpdateProgressFragment automotiveApkUpdateProgressFragment, View view) {
        this.target = automotiveApkUpdateProgressFragment;
        // The cancel button is bound as a plain View, with no type check beyond being present.
        automotiveApkUpdateProgressFragment.cancelButton = Utils.findRequiredView(view, R.id.cancel_button, "field 'cancelButton'");
        // This lookup throws if the id is missing or the view is not a RoundedProgressView.
        automotiveApkUpdateProgressFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", RoundedProgressView.class);
    }

    @Override
    public void unbind() {
        AutomotiveApkUpdateProgressFragment automotiveApkUpdateProgressFragment = this.target;
        // target is nulled on the first unbind, so a repeat call goes on to the throw.
        if (automotiveApkUpdateProgressFragment != null) {
            this.target = null;
            automotiveApkUpdateProgressFragment.cancelButton = null;
            automotiveApkUpdateProgressFragment.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
