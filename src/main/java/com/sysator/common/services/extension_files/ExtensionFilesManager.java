/*
 * Declares the expansion-file service the download screen talks to. Callers register with a
 * Context and add Listener objects, which receive each DownloadState together with a message
 * resource and a retryable flag, plus progress for each file.
 */
package com.sysator.common.services.extension_files;

import android.content.Context;

import java.util.List;

public interface ExtensionFilesManager {
    String getFileUrl(String fileName);

    void register(Context context);

    void addListener(Listener listener);

    boolean isReady();

    void unregister(Context context);

    void removeListener(Listener listener);

    boolean isCellularAllowed();

    void startDownload();

    void cancelDownload();

    void retryDownload();

    void allowCellular();

    void declineCellular();

    List<String> getMissingFiles();

    public int getProgress();

    void checkLicense();

    boolean isFinished();

    /**
     * Pairs an allowed flag with a message resource. Its constructor is package-private, so only
     * code in this package can create one.
     */
    class DownloadStatus {
        public final boolean allowed;
        public final int messageResId;

        DownloadStatus(boolean allowed, int messageResId) {
            this.allowed = allowed;
            this.messageResId = messageResId;
        }
    }

    interface Listener {
        void onStateChanged(boolean retryable, int stringResId, DownloadState state);

        void onProgress(String filename, int progress);
    }

    enum DownloadState {
        NORMAL,
        ASKING_FOR_PERMISSION,
        ASKING_FOR_3G,
        ASKING_FOR_RETRY,
        ASKING_FOR_WIFI,
        FAILED_UNLICENSED,
        DONE
    }
}
