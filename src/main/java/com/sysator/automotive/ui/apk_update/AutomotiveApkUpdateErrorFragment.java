/*
 * Error screen for a failed update download. It shows a message resource passed in its arguments
 * and offers two ways out. Cancel closes every fragment on the stack. Retry swaps this screen for
 * a fresh download progress screen.
 */
package com.sysator.automotive.ui.apk_update;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutomotiveApkUpdateErrorFragment extends NFragment {
    /**
     * Despite its name, Args is the static entry point other screens use to build this fragment's
     * arguments.
     */
    public static final Args Companion = new Args(null);

    @BindView(R.id.error_message)
    @NotNull
    public TextView errorMsg;

    public static final class Args {
        private Args() {
        }

        public Args(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Bundle createArguments(int i) {
            // The message resource id is stored under "message_key", the same key onViewCreated
            // reads back.
            Bundle bundle = new Bundles.BundleBuilder().putInt("message_key", i).getBundle();
            Intrinsics.checkExpressionValueIsNotNull(bundle, "BundleUtils.BundleBuilde…AGE_KEY, message).build()");
            return bundle;
        }
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = this.errorMsg;
        // errorMsg is filled by the view binding; null here means the view was not bound, and the
        // call throws.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorMsg");
        }
        // Without a "message_key" entry the generic download-failed text is shown.
        textView.setText(getArguments().getInt("message_key", R.string.apk_update_download_failed));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_apk_error_layout;
    }

    @OnClick(R.id.cancel_button)
    public final void onCancelClicked() {
        this.fragmentStack.dismissAll();
    }

    @OnClick(R.id.retry_button)
    public final void onRetryClicked() {
        // REPLACE swaps this error screen for the progress screen, which starts the download again
        // instead of stacking on top of the error.
        pushFragment(AutomotiveApkUpdateProgressFragment.class, null, FragmentNavigator.BackStackMode.REPLACE);
    }
}
