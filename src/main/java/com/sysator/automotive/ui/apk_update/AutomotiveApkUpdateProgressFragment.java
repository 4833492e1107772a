/*
 * Screen shown while an update downloads. Its presenter reports back through onProgress and
 * onDownloadFinished. Progress moves the bar, and an error replaces this screen with the error
 * fragment, carrying a matching message. A finished download launches the package installer and
 * closes this screen. The cancel button does not stop anything itself. It opens a confirmation
 * dialog, and if the user confirms, the "exit_popup" result reaches restoreFragmentState, which
 * closes this screen.
 */
package com.sysator.automotive.ui.apk_update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveDialogMessage;
import com.sysator.common.services.apkupdate.ApkDownloadProgress;
import com.sysator.common.services.apkupdate.DownloadError;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.views.RoundedProgressView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The annotation tells the presenter framework which presenter class to create and attach to this
 * view.
 */
@nucleus5.factory.RequiresPresenter(AutomotiveApkUpdateProgressPresenter.class)
public final class AutomotiveApkUpdateProgressFragment extends PresenterFragment<AutomotiveApkUpdateProgressPresenter> implements AutomotiveApkUpdateProgressPresenter.ProgressView {
    public static final Companion Companion = new Companion(null);

    @BindView(R.id.cancel_button)
    @NotNull
    public View cancelButton;

    @BindView(R.id.progress_bar)
    @NotNull
    public RoundedProgressView progressBar;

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
        View cancelButton = this.cancelButton;
        if (cancelButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
        }
        // A plain listener is set here because the binding class binds cancelButton only as a
        // field, not as a click target.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Only the yes button carries the "exit_popup" result; the cancel button of the
                // dialog returns without a result key.
                AutomotiveApkUpdateProgressFragment.this.pushFragment(AutomotiveDialogMessage.class, AutomotiveDialogMessage.builder().setTitleResId(R.string.apk_update_download_confirmation_title).setSubtitleResId(R.string.apk_update_download_confirmation_msg).addButton(AutomotiveApkUpdateProgressFragment.this.getString(R.string.cancel_btn_uppercase)).addButtonWithResult(AutomotiveApkUpdateProgressFragment.this.getString(R.string.yes_btn_uppercase), "exit_popup").build());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_apk_download_layout;
    }

    @Override
    public void onProgress(@NotNull ApkDownloadProgress downloadProgress) {
        int messageRes;
        Intrinsics.checkParameterIsNotNull(downloadProgress, "downloadProgress");
        RoundedProgressView roundedProgressView = this.progressBar;
        if (roundedProgressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }
        // The bar is updated before the error check, so the last reported percentage is set even
        // when the download failed.
        roundedProgressView.setProgress(downloadProgress.getPercentage());
        DownloadError error = downloadProgress.getError();
        if (error != null) {
            // Each known error maps to its own message; an unexpected value throws
            // NoWhenBranchMatchedException.
            switch (error) {
                case NO_INTERNET:
                    messageRes = R.string.apk_update_download_failed_network_unavailable;
                    break;
                case INSUFFICIENT_SPACE:
                    messageRes = R.string.apk_update_download_failed_storage_full;
                    break;
                case GENERIC:
                    messageRes = R.string.apk_update_download_failed;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // This screen is removed first, so the REPLACE push that follows leaves only the error
            // screen.
            this.fragmentStack.remove((NFragment) this);
            pushFragment(AutomotiveApkUpdateErrorFragment.class, AutomotiveApkUpdateErrorFragment.Companion.createArguments(messageRes), FragmentNavigator.BackStackMode.REPLACE);
        }
    }

    @Override
    @SuppressLint({"SetWorldReadable"})
    public void onDownloadFinished(@NotNull String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        // The install action goes to the system package installer with the downloaded file as its
        // data.
        Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
        // From Android N, exposing a file URI to another app throws FileUriExposedException, so
        // those versions need a content URI instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The installer reads the file directly, so it has to be accessible to other apps
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                // Making the parent directory executable for everyone lets the installer reach the
                // file inside it.
                parentFile.setExecutable(true, false);
            }
            file.setReadable(true, false);
            intent.setData(Uri.fromFile(file));
        } else {
            Context context = getContext();
            Context packageContext = getContext();
            Intrinsics.checkExpressionValueIsNotNull(packageContext, "context");
            // The authority is the package name plus ".fileprovider", and it has to match a
            // FileProvider declared for the app.
            intent.setDataAndType(FileProvider.getUriForFile(context, packageContext.getPackageName() + ".fileprovider", new File(filePath)), "application/vnd.android.package-archive");
            // The read-URI grant is what lets the installer open the content URI; NEW_TASK starts
            // it in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
        // This screen closes after the installer has been started.
        requestDismiss();
    }

    @Override
    protected void restoreFragmentState(@NotNull Bundle result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        super.restoreFragmentState(result);
        // Only the presence of the key matters; its value is not read.
        if (result.containsKey("exit_popup")) {
            requestDismiss();
        }
    }
}
