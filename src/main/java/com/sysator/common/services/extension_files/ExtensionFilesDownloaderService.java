package com.sysator.common.services.extension_files;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.sysator.app.App2;
import com.sysator.androidtmndrive.R;

/**
 * Supplies the key, salt and alarm receiver name that the base class reads.
 */
public class ExtensionFilesDownloaderService extends DownloaderService {
    /**
     * All 20 bytes are zero. Whatever the base class derives from this salt is the same on every
     * install.
     */
    private static final byte[] SALT = new byte[]{0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    @Override
    public String getPublicKey() {
        return App2.getInstance().getResources().getString(R.string.moca_android_developer_public_key);
    }

    @Override
    public byte[] getSALT() {
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return ExtensionFilesAlarmReceiver.class.getName();
    }


    /**
     * Does nothing when sInstance is null, so calling this before the service exists or after
     * it has gone is harmless.
     */
    public static void stopDownloading() {
        if (sInstance != null) {
            sInstance.requestFinish();
        }
    }
}
