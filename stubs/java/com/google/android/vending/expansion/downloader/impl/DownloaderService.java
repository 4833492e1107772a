// Stand-in for com.google.android.vending.expansion.downloader.impl.DownloaderService (APK expansion downloader: no
// registry serves it), as the app's copy of the library had it (the running service kept in sInstance).
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.licensing.LicenseChecker;

/**
 * Learns from the licence check which expansion files to fetch. The licence check here always
 * refuses, so no expansion file is to be had: the service reports STATE_FAILED_UNLICENSED and fetches
 * nothing. The state outlives the service, so a client binding later hears it.
 */
public abstract class DownloaderService extends Service implements IDownloaderService {
    public static final String EXTRA_PENDING_INTENT = "EPI";

    /** The running service, or null. */
    protected static DownloaderService sInstance;
    private static int sState = IDownloaderClient.STATE_IDLE;

    private final IStub serviceStub = DownloaderServiceMarshaller.CreateStub(this);
    private DownloadNotification notification;
    private IDownloaderClient clientProxy;

    /** The app's licensing key, for the licence check. */
    public abstract String getPublicKey();

    /** Salt for what the licence policy stores; this stand-in stores nothing. */
    public abstract byte[] getSALT();

    /** The receiver an alarm wakes to resume a download; no download runs here. */
    public abstract String getAlarmReceiverClassName();

    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass).putExtra(EXTRA_PENDING_INTENT, notificationClient));
        return DownloaderClientMarshaller.LVL_CHECK_REQUIRED;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        notification = new DownloadNotification(this, getApplicationInfo().loadLabel(getPackageManager()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_PENDING_INTENT)) {
            notification.setClientIntent(intent.getParcelableExtra(EXTRA_PENDING_INTENT));
        }
        checkLicence();
        return START_NOT_STICKY;
    }

    private void checkLicence() {
        setState(IDownloaderClient.STATE_FETCHING_URL);
        new LicenseChecker(this, getPublicKey()).checkAccess(reason -> {
            setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
            stopSelf();
        });
    }

    private void setState(int state) {
        sState = state;
        notification.onDownloadStateChanged(state);
        if (clientProxy != null) {
            clientProxy.onDownloadStateChanged(state);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceStub.getMessenger().getBinder();
    }

    @Override
    public void onDestroy() {
        sInstance = null;
        super.onDestroy();
    }

    @Override
    public void requestAbortDownload() {
        setState(IDownloaderClient.STATE_FAILED_CANCELED);
        stopSelf();
    }

    /** Asks the licence check again. */
    @Override
    public void requestContinueDownload() {
        checkLicence();
    }

    /** Nothing is fetched, so the download flags change nothing. */
    @Override
    public void setDownloadFlags(int flags) {
    }

    @Override
    public void requestFinish() {
        notification.cancel();
        stopSelf();
    }

    @Override
    public void reportProgress(DownloadProgressInfo progress) {
        notification.onDownloadProgress(progress);
        if (clientProxy != null) {
            clientProxy.onDownloadProgress(progress);
        }
    }

    @Override
    public void onClientUpdated(Messenger clientMessenger) {
        clientProxy = DownloaderClientMarshaller.CreateProxy(clientMessenger);
        clientProxy.onDownloadStateChanged(sState);
    }
}
