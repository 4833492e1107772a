/*
 * Confirmation dialog shown before an update download starts. It sets a title and a subtitle that
 * contains the download size from preferences. It then adds two options, cancel and download.
 * Choosing download passes the "ok_pressed" key to dismissWithResult, which opens the progress
 * screen. Choosing cancel only closes the dialog.
 */
package com.sysator.automotive.ui.apk_update;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutomotiveApkUpdatePopup extends AutomotiveAbstractDialog {
    /**
     * The companion has no members and only exists as a static holder.
     */
    public static final Companion Companion = new Companion(null);

    @BindView(R.id.dialog_container_for_buttons)
    @NotNull
    public LinearLayout containerForButtons;

    @BindView(R.id.dialog_subtitle)
    @NotNull
    public TextView txtSubTitle;

    @BindView(R.id.dialog_title)
    @NotNull
    public TextView txtTitle;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each bound view is checked before use; a null one throws, naming the missing field.
        TextView textView = this.txtTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtTitle");
        }
        textView.setText(getString(R.string.apk_update_download_warning_title));
        TextView subTitleView = this.txtSubTitle;
        if (subTitleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtSubTitle");
        }
        // Shows the size of the update download
        subTitleView.setText(getString(R.string.apk_update_download_warning_msg, Formatter.formatShortFileSize(getContext(), appPreferences.getApkUpdate().apkUpdateSize().get().longValue())));
        // The button container is filled here rather than in the layout, so the options come from
        // the base dialog's addOptionViews.
        LinearLayout linearLayout = this.containerForButtons;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("containerForButtons");
        }
        // Cancel carries no result key, while download carries "ok_pressed"; that key is the only
        // one dismissWithResult acts on.
        addOptionViews(linearLayout, CollectionsKt.listOf(new AutomotiveAbstractDialog.Option[]{new AutomotiveAbstractDialog.Option(getString(R.string.cancel_btn_uppercase)), new AutomotiveAbstractDialog.Option(getString(R.string.download_btn_uppercase), "ok_pressed")}));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.automotive_n_dialog_message;
    }

    @Override
    protected void dismissWithResult(@Nullable String resultKey, int i) {
        // The base dismissal runs first for every option; the progress screen is pushed afterwards
        // only for the download option.
        super.dismissWithResult(resultKey, i);
        // areEqual copes with a null key, which the cancel option produces, and simply returns
        // false for it.
        if (Intrinsics.areEqual((Object) resultKey, (Object) "ok_pressed")) {
            pushFragment(AutomotiveApkUpdateProgressFragment.class);
        }
    }
}
