// Stand-in for com.google.android.vending.expansion.downloader.IDownloaderService (APK expansion downloader: no
// registry serves it), with the two requests the app's copy of the library added (requestFinish, reportProgress).
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/** What the app asks of the download service. */
public interface IDownloaderService {
    void requestAbortDownload();

    void requestContinueDownload();

    void setDownloadFlags(int flags);

    /** The app has its files: the service may end. */
    void requestFinish();

    /** Progress the app made itself (checking the files), shown by the service like download progress. */
    void reportProgress(DownloadProgressInfo progress);

    void onClientUpdated(Messenger clientMessenger);
}
