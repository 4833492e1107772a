package com.sysator.automotive.ui.apk_update;

import android.os.Bundle;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.apkupdate.ApkDownloadProgress;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.ui.common.fragments.ViewPresenter;

import io.reactivex.Flowable;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Starts the update download unless it already runs, passes each progress to the view and, once the
 * download ends without error, hands the view the downloaded file.
 */
public class AutomotiveApkUpdateProgressPresenter extends ViewPresenter<AutomotiveApkUpdateProgressPresenter.ProgressView> {

    @Inject ApkDownloadTask apkDownloadTask;
    @Inject ConnectivityMonitor appInfoService;

    /**
     * Marks the end of the progress stream; compared by identity only.
     */
    private static final ApkDownloadProgress DOWNLOAD_ENDED = new ApkDownloadProgress(1f, "", null);

    private ApkDownloadProgress lastProgress;

    public interface ProgressView {
        void onProgress(ApkDownloadProgress downloadProgress);

        /**
         * Called with the path of the downloaded file once it is ready to install.
         */
        void onDownloadFinished(String filePath);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (!apkDownloadTask.isRunning() && !apkDownloadTask.isFinished()) {
            apkDownloadTask.start();
        }
        subscribeWithView(applySchedulersUntilDestroyed(apkDownloadTask.observeProgress().concatWith(Flowable.just(DOWNLOAD_ENDED))),
                (view, progress) -> {
                    deliver(view, progress);
                    return Unit.INSTANCE;
                });
    }

    private void deliver(ProgressView view, ApkDownloadProgress progress) {
        if (progress != DOWNLOAD_ENDED) {
            lastProgress = progress;
            view.onProgress(progress);
        } else if (lastProgress != null && lastProgress.getError() == null) {
            view.onDownloadFinished(lastProgress.getApkPath());
        }
    }
}
