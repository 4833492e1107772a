/*
 * Drives the expansion-file download screen. It starts the download when created and, while
 * resumed, listens to extensionFilesService for state and progress. Each state change picks a
 * panel (error, storage permission, cellular or Wi-Fi prompt, network retry or license failure),
 * and that panel's buttons call back into extensionFilesService to cancel, retry, allow or decline
 * cellular, or check the license. Every panel is built with the inner DialogBuilder and drawn by
 * updateViews, which resets all bound views each time, so a new panel fully replaces the old one.
 * On DONE it stops the downloader, clears notifications and shows the splash screen.
 */
package com.sysator.common.services.extension_files;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.android.FragmentEvent;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.views.OldEmptyStateView;
import com.sysator.ui.common.views.RoundedProgressView;

/**
 * Listener callbacks touch the bound views, and they arrive only between onResume and onPause,
 * after onCreateView has bound them.
 */
public class ExtensionFilesFragment extends NFragment implements ExtensionFilesManager.Listener {
    @BindView(R.id.expansion_files_progress_bar)
    RoundedProgressView progressBar;
    @BindView(R.id.empty_state_view)
    OldEmptyStateView stateView;
    @BindView(R.id.expansion_files_button2)
    TextView cancelButton;
    @BindView(R.id.expansion_files_button1)
    ViewGroup actionButton;
    @BindView(R.id.expansion_files_button1_text)
    TextView actionButtonText;
    @BindView(R.id.expansion_files_retry)
    ViewGroup retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting here rather than in onResume asks for the download once per creation, not on
        // every return to the screen.
        extensionFilesService.startDownload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.expansion_files_downloader, container, false);
        ButterKnife.bind(this, view);

        // This initial panel is shown before any state arrives: a downloading title, a cancel
        // action and a visible progress bar, with the download event tracked on each view
        // creation.
        new DialogBuilder()
                .setTitle(R.string.state_downloading)
                .setActionButton(R.string.cancel_btn_lowercase, this::onCancelClicked)
                .enableProgress()
                .setEvent(TrackingLabel.ONBOARDING_OBB_DOWNLOAD)
                .show();

        return view;
    }

    private void onCancelClicked(View v) {
        cancelDownload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added before register, and onPause unregisters before removing it, so
        // updates reach this fragment only while it is resumed.
        extensionFilesService.addListener(this);
        extensionFilesService.register(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        extensionFilesService.unregister(getContext());
        extensionFilesService.removeListener(this);
    }


    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.ONBOARDING_OBB_DOWNLOAD;
    }

    private void showErrorMessage(boolean retryable, int stringResId) {
        // A zero resource id draws nothing. Otherwise the message is shown with a cancel action
        // and the progress bar.
        if (stringResId != 0) {
            new DialogBuilder()
                    .setTitle(stringResId)
                    .setActionButton(R.string.cancel_btn_lowercase, this::onErrorDismissClicked)
                    .enableProgress()
                    .show();
        }
    }

    private void onErrorDismissClicked(View v) {
        cancelDownload();
    }

    private void showWifiPrompt(int stringResId) {
        // Unlike the 3G prompt, this panel keeps the progress bar. Settings is the action, and the
        // cancel button abandons the download.
        new DialogBuilder()
                .setTitle(stringResId)
                .enableProgress()
                .setActionButton(R.string.settings_menu_btn, this::onOpenWifiSettingsClicked)
                .setCancelListener(this::onWifiLaterClicked)
                .show();
    }

    private void onOpenWifiSettingsClicked(View v) {
        openWifiSettings();
    }

    private void onWifiLaterClicked(View v) {
        cancelDownload();
    }

    /**
     * The activity is started from the application object rather than from an Activity, so Android
     * requires FLAG_ACTIVITY_NEW_TASK.
     */
    protected void openWifiSettings() {
        Intent myIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App2.getInstance().startActivity(myIntent);
    }

    private void showNetworkUnavailable() {
        // This panel has no action button, so retry and cancel are the only choices, and the
        // progress bar is hidden because enableProgress is not called.
        new DialogBuilder()
                .setTitle(R.string.state_paused_network_unavailable)
                .setRetryListener(this::onNetworkRetryClicked)
                .setCancelListener(this::onNetworkCancelClicked)
                .show();
    }

    private void onNetworkRetryClicked(View v) {
        retryDownload();
    }

    private void onNetworkCancelClicked(View v) {
        cancelDownload();
    }

    private void show3gPrompt() {
        new DialogBuilder()
                .setTitle(R.string.state_3g_permission)
                .setActionButton(R.string.continue_btn_lowercase, this::onAllow3gClicked)
                .setCancelListener(this::onDecline3gClicked)
                .show();
    }

    private void onAllow3gClicked(View v) {
        allowCellularDownload();
    }

    private void onDecline3gClicked(View v) {
        declineCellularDownload();
    }

    private void requestStoragePermission() {
        // Once the service reports that it has finished, the permission panel is skipped and the
        // license check runs at once.
        if (extensionFilesService.isFinished()) {
            extensionFilesService.checkLicense();
        } else {
            new DialogBuilder()
                    .setImage(R.drawable.ic_obb_storage_permission)
                    .setTitle(R.string.storage_permission_title)
                    .setMessage(R.string.storage_permission_msg)
                    .setActionButton(R.string.allow_btn, this::onStorageAllowClicked)
                    .setEvent(TrackingLabel.ONBOARDING_STORAGE_PERMISSION)
                    .show();
        }
    }

    private void onStorageAllowClicked(View v) {
        // The result is delivered on the scheduler from rx.android.schedulers.AndroidSchedulers and stops at DESTROY, so
        // onPermissionResult cannot run on a destroyed fragment.
        intentLauncher.requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .toObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindLifecycleAndSchedule(FragmentEvent.DESTROY))
                .compose(RxUtils.traceChain())
                .subscribe(this::onPermissionResult);
    }

    /**
     * A denied request does nothing, which leaves the permission panel and its Allow button on
     * screen so the user can ask again.
     */
    private void onPermissionResult(IntentLauncher.PermissionResult result) {
        if (result.granted) {
            extensionFilesService.checkLicense();
        }
    }

    private void showLicenseError(int stringResId) {
        new DialogBuilder()
                .setImage(R.drawable.ic_obb_error)
                .setTitle(stringResId)
                .setActionButton(R.string.ok_btn, this::onNavigationClick)
                .setEvent(TrackingLabel.ONBOARDING_OBB_DOWNLOAD_ERROR_GOOGLE_PLAY)
                .show();
    }

    private void onNavigationClick(View v) {
        cancelDownload();
    }

    /**
     * All five cancel paths end here: the initial cancel, error dismiss, Wi-Fi later, network
     * cancel and license OK.
     */
    private void cancelDownload() {
        extensionFilesService.cancelDownload();
    }

    private void retryDownload() {
        extensionFilesService.retryDownload();
    }

    private void declineCellularDownload() {
        extensionFilesService.declineCellular();
    }

    private void allowCellularDownload() {
        extensionFilesService.allowCellular();
    }

    /**
     * For every state except DONE, showErrorMessage first draws a generic panel, and the matching
     * branch then redraws over it. For example, ASKING_FOR_3G with a non-zero id first shows that
     * message with cancel and progress; show3gPrompt then replaces it with the 3G title, a
     * continue action and a cancel button, with progress hidden. NORMAL has no branch, so it gets
     * only the generic panel, or nothing for id 0.
     */
    @Override
    public void onStateChanged(boolean retryable, int stringResId, ExtensionFilesManager.DownloadState state) {
        if (state != ExtensionFilesManager.DownloadState.DONE) {
            showErrorMessage(retryable, stringResId);
        }

        if (state == ExtensionFilesManager.DownloadState.FAILED_UNLICENSED) {
            showLicenseError(stringResId);
        } else if (state == ExtensionFilesManager.DownloadState.ASKING_FOR_PERMISSION) {
            requestStoragePermission();
        } else if (state == ExtensionFilesManager.DownloadState.ASKING_FOR_3G) {
            show3gPrompt();
        } else if (state == ExtensionFilesManager.DownloadState.ASKING_FOR_WIFI) {
            showWifiPrompt(stringResId);
        } else if (state == ExtensionFilesManager.DownloadState.ASKING_FOR_RETRY) {
            showNetworkUnavailable();
        } else if (state == ExtensionFilesManager.DownloadState.DONE) {
            // Handler() binds to the calling thread's Looper, so onDownloadFinished runs only
            // after this callback and the navigation below return. The calling thread must
            // therefore have a Looper.
            new Handler().post(this::onDownloadFinished);
            // Every fragment is dismissed, this one included, before startupHandler is told to
            // proceed.
            navigationService.showSplash(FragmentNavigator.BackStackMode.DISMISS_EVERY_FRAGMENT);
            startupHandler.proceed();
        }
    }

    /**
     * Stopping does nothing if the service instance is already gone, so this is harmless if the
     * service has ended by itself.
     */
    private void onDownloadFinished() {
        ExtensionFilesDownloaderService.stopDownloading();
        notificationManager.cancelAll();
    }

    @Override
    public void onProgress(String filename, int progress) {
        // The integer progress is divided by 100 into a float, so 42 becomes 0.42f.
        progressBar.setProgress(progress / 100f);
    }

    /**
     * Collects one panel's settings. Unset fields keep the defaults below: the downloading image,
     * no title or message, no buttons, progress hidden and no event. show() therefore overwrites
     * every view instead of patching the previous panel.
     */
    private class DialogBuilder {
        private int title = 0;
        private int message = 0;
        private int image = R.drawable.ic_obb_downloading;
        private int actionText = 0;
        private View.OnClickListener actionListener = null;
        private boolean hasRetry = false;
        private View.OnClickListener retryListener = null;
        private boolean hasCancel = false;
        private View.OnClickListener cancelListener = null;
        private boolean progressEnabled = false;
        private TrackingLabel event = null;

        public DialogBuilder() {
        }

        public DialogBuilder setTitle(int title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(int message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setImage(int image) {
            this.image = image;
            return this;
        }

        public DialogBuilder setActionButton(int actionText, View.OnClickListener actionListener) {
            this.actionText = actionText;
            this.actionListener = actionListener;
            return this;
        }

        public DialogBuilder setRetryListener(View.OnClickListener retryListener) {
            this.hasRetry = true;
            this.retryListener = retryListener;
            return this;
        }

        public DialogBuilder setCancelListener(View.OnClickListener cancelListener) {
            this.hasCancel = true;
            this.cancelListener = cancelListener;
            return this;
        }

        public DialogBuilder enableProgress() {
            this.progressEnabled = true;
            return this;
        }

        public DialogBuilder setEvent(TrackingLabel event) {
            this.event = event;
            return this;
        }

        /**
         * Nothing is cached, and each call site builds a new instance and shows it once.
         */
        private void show() {
            updateViews(
                    title,
                    message,
                    image,
                    actionText,
                    actionListener,
                    hasRetry,
                    retryListener,
                    hasCancel,
                    cancelListener,
                    progressEnabled,
                    event);
        }
    }

    /**
     * Redraws the whole panel. A zero actionText hides the action button and drops its listener.
     * Retry and cancel are hidden with their listeners cleared unless their flag is set, so a
     * handler from an earlier panel cannot fire.
     */
    private void updateViews(int title, int message, int image, int actionText, View.OnClickListener actionListener,
                             boolean hasRetry, View.OnClickListener retryListener,
                             boolean hasCancel, View.OnClickListener cancelListener,
                             boolean progressEnabled, TrackingLabel event) {
        stateView.setFirstLine(title);
        stateView.setSecondLine(message);
        stateView.setImage(image);

        if (actionText != 0) {
            actionButtonText.setText(actionText);
            actionButton.setVisibility(View.VISIBLE);
            if (actionListener != null) {
                actionButton.setOnClickListener(actionListener);
            }
        } else {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
        }

        retryButton.setVisibility(hasRetry ? View.VISIBLE : View.GONE);
        retryButton.setOnClickListener(hasRetry ? retryListener : null);

        cancelButton.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(hasCancel ? cancelListener : null);

        progressBar.setVisibility(progressEnabled ? View.VISIBLE : View.GONE);

        // Tracking fires on every show, so a repeated state logs its event again.
        if (event != null) {
            analyticsSink.trackEvent(event);
        }
    }
}
