/*
 * Restarts ExtensionFilesDownloaderService when its alarm fires, but only if the expansion
 * downloader library decides that a download is still needed.
 */
package com.sysator.common.services.extension_files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class ExtensionFilesAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, ExtensionFilesDownloaderService.class);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the receiver returns without starting
            // anything.
            e.printStackTrace();
        }
    }
}
