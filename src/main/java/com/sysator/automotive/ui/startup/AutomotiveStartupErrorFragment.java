/*
 * Shows a startup error screen with a retry button that hands control back to the inherited
 * startupHandler. A single retrying flag decides which of the two bound views is visible:
 * updateViews shows the button when idle and the waiting view while a retry runs. The flag is kept
 * across state restoration by the companion state saver, and onViewCreated redraws the views from
 * it.
 */
package com.sysator.automotive.ui.startup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutomotiveStartupErrorFragment extends NFragment {

    @BindView(R.id.ase_button) @NotNull public Button button;
    /**
     * Becomes true on the first retry click; in this class only setRetrying or state restoration
     * sets it back.
     */
    @State private boolean retrying;
    @BindView(R.id.ase_loading_map) @NotNull public View waitingButton;

    public final void setRetrying(boolean retrying) {
        this.retrying = retrying;
    }

    public final boolean getRetrying() {
        return this.retrying;
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        updateViews();
    }

    @Override
    public boolean handleBackPressed() {
        // Back finishes the whole hosting activity instead of leaving just this screen.
        getActivity().finish();
        return false;
    }

    // Shows the retry button, or the waiting indicator while a retry is running.
    public final void updateViews() {
        Button button = this.button;
        // Both views are null before binding and after unbind, so calling this outside that window
        // throws UninitializedPropertyAccessException.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
        }
        // Exactly one of the two views shows at a time.
        button.setVisibility(this.retrying ? View.GONE : View.VISIBLE);
        View view = this.waitingButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("waitingButton");
        }
        view.setVisibility(this.retrying ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ase_button)
    public final void onRetryClicked() {
        // A click while retrying does nothing, so retry runs once for each change from idle to
        // retrying.
        if (!this.retrying) {
            this.retrying = true;
            // The views switch first, so the waiting view is already showing when retry starts.
            updateViews();
            startupHandler.retry();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_startup_error_layout;
    }
}
