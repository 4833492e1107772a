// Stand-in for com.google.android.vending.expansion.downloader.impl.DownloadNotification (APK expansion downloader: no
// registry serves it), as the app's copy of the library had it: injected with the app's NotificationHelper.
package com.google.android.vending.expansion.downloader.impl;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Messenger;
import android.support.v4.app.NotificationCompat;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.sysator.app.App2;
import com.sysator.common.services.notification.NotificationHelper;

import javax.inject.Inject;

/** Shows the download service's state and progress as one notification in the updates channel. */
public class DownloadNotification implements IDownloaderClient {
    private static final int NOTIFICATION_ID = "DownloadNotification".hashCode();

    @Inject NotificationHelper notificationHelper;

    private final Context context;
    private final CharSequence label;
    private PendingIntent clientIntent;

    DownloadNotification(Context context, CharSequence applicationLabel) {
        this.context = context;
        this.label = applicationLabel;
        App2.getAppComponent().inject(this);
    }

    void setClientIntent(PendingIntent clientIntent) {
        this.clientIntent = clientIntent;
    }

    @Override
    public void onServiceConnected(Messenger serviceMessenger) {
    }

    /** Ongoing while the service works towards a download; a pause or failure can be swiped away. */
    @Override
    public void onDownloadStateChanged(int newState) {
        show(context.getString(Helpers.getDownloaderStringResourceIDFromState(newState)), -1, newState <= STATE_DOWNLOADING);
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        int percent = progress.mOverallTotal > 0 ? (int) (progress.mOverallProgress * 100 / progress.mOverallTotal) : 0;
        show(Helpers.getDownloadProgressString(progress.mOverallProgress, progress.mOverallTotal), percent, true);
    }

    void cancel() {
        manager().cancel(NOTIFICATION_ID);
    }

    private void show(String text, int percent, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                notificationHelper.createChannel(NotificationHelper.ChannelType.UPDATES))
                .setSmallIcon(notificationHelper.getIcon())
                .setContentTitle(label)
                .setContentText(text)
                .setOngoing(ongoing)
                .setContentIntent(clientIntent);
        if (percent >= 0) {
            builder.setProgress(100, percent, false);
        }
        manager().notify(NOTIFICATION_ID, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
