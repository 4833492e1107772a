// Stand-in for com.google.android.vending.expansion.downloader.DownloadProgressInfo (APK expansion downloader: no registry serves it).
package com.google.android.vending.expansion.downloader;

/**
 * Not Parcelable here, unlike the library's class.
 */
public class DownloadProgressInfo {
    public long mOverallTotal;
    public long mOverallProgress;
    public long mTimeRemaining;
    public float mCurrentSpeed;

    public DownloadProgressInfo(long overallTotal, long overallProgress, long timeRemaining, float currentSpeed) {
        mOverallTotal = overallTotal;
        mOverallProgress = overallProgress;
        mTimeRemaining = timeRemaining;
        mCurrentSpeed = currentSpeed;
    }
}
