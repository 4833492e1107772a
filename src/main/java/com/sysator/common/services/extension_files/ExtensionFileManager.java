package com.sysator.common.services.extension_files;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.os.Messenger;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.sysator.app.App2;
import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ManagedAsyncTask;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.CRC32;

public class ExtensionFileManager implements IDownloaderClient, ExtensionFilesManager {

    private static final String TAG = "b";

    private final NotificationManager notificationManager;
    /**
     * Expansion files to manage. The constructor adds one entry and nothing here removes entries;
     * several methods check for a size of 2 to include a second file.
     */
    private final List<DownloadStatus> extensionFiles = new ArrayList<>(1);
    private final Set<Listener> listeners = new HashSet<>();
    /**
     * Last downloader state seen outside the cellular prompt, replayed by declineCellular.
     */
    private int lastState = 1;
    /**
     * Once true, cellular states 8 and 9 no longer switch to ASKING_FOR_3G. declineCellular sets
     * it and cancelDownload clears it.
     */
    private boolean inForeground = false;
    /**
     * Created only in startDownload2, so register and unregister do nothing before the first
     * download attempt.
     */
    private IStub downloaderClient;
    /**
     * Zip opened once and cached. It is shared by openZipFile and openZipFiles, so whichever runs
     * first decides which files it covers.
     */
    private ZipResourceFile zipFile = null;
    /**
     * Service proxy, set in onServiceConnected and cleared by markDone.
     */
    private IDownloaderService remoteService;
    private DownloadState state = DownloadState.NORMAL;
    private boolean hasError = false;
    /**
     * String resource sent to listeners together with hasError and state.
     */
    private int statusTextId = R.string.state_downloading;

    public ExtensionFileManager(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
        // main expansion file with its version code
        extensionFiles.add(new DownloadStatus(true, 82523310));
    }

    /**
     * With the constructor's entry and no removal, this returns true.
     */
    @Override
    public boolean isReady() {
        return !extensionFiles.isEmpty();
    }


    /**
     * Checks run in order. Not ready gives false; a missing storage permission or a pending
     * validation gives true; otherwise it is true only when a file is missing or empty. Example:
     * permission granted, not validating, file present gives false.
     */
    @Override
    public boolean isCellularAllowed() {
        if (!isReady()) {
            return false;
        }
        if (!isFinished()) {
            return true;
        }
        if (isValidating()) {
            return true;
        }
        return !allFilesPresent();
    }

    /**
     * The new listener gets the current snapshot at once. The set ignores a duplicate, but a
     * repeated add still triggers a callback.
     */
    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
        listener.onStateChanged(hasError, statusTextId, state);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Order matters. Without storage permission it only sets ASKING_FOR_PERMISSION and returns, so
     * a later call is needed to go on. An interrupted validation is rerun before file presence is
     * checked, and the service is started only for missing files.
     */
    @Override
    public void startDownload() {
        if (!isReady()) {
            markDone();
        } else if (!isFinished()) {
            state = DownloadState.ASKING_FOR_PERMISSION;
            notifyListeners();
        } else if (isValidating()) {
            validateFiles();
        } else if (!allFilesPresent()) {
            startDownload2();
        } else {
            markDone();
        }
    }

    @Override
    public void register(Context context) {
        if (downloaderClient != null) {
            downloaderClient.connect(context);
        }
    }

    @Override
    public void unregister(Context context) {
        if (downloaderClient != null) {
            downloaderClient.disconnect(context);
        }
    }

    /**
     * Checks only existence and non-zero length, not contents. An empty list yields true.
     */
    private boolean allFilesPresent() {
        for (DownloadStatus extensionFile : extensionFiles) {
            if (!isFileValid(extensionFile)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Helpers builds the expansion file name from allowed and messageResId, then resolves it to
     * the full save path.
     */
    private String getExpansionFilePath(DownloadStatus extensionFile) {
        String obbPath = Helpers.getExpansionAPKFileName(App2.getInstance().getApplicationContext(), extensionFile.allowed, extensionFile.messageResId);
        return Helpers.generateSaveFileName(App2.getInstance(), obbPath);
    }

    private boolean isFileValid(DownloadStatus extensionFile) {
        File file = new File(getExpansionFilePath(extensionFile));
        return file.exists() && file.isFile() && file.length() > 0;
    }

    /**
     * The pending intent relaunches the app's launch activity, for use by the service's
     * notification. The stub is created even when no download is needed, so register can connect
     * it later.
     */
    private void startDownload2() {
        try {
            Context context = App2.getInstance();
            Intent resultIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent notifyIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(context, notifyIntent, ExtensionFilesDownloaderService.class);

            if (downloaderClient == null) {
                downloaderClient = DownloaderClientMarshaller.CreateStub(this, ExtensionFilesDownloaderService.class);
            }
            // 0: no download required
            if (startResult == 0) {
                markDone();
            }

        } catch (final PackageManager.NameNotFoundException e) {
            Log.e("ExtensionFilesService", "Cannot find own package! MAYDAY!", e);
            e.printStackTrace();
        }
    }

    /**
     * The flag is written before the task starts, so if the process dies mid-check the next
     * startDownload validates again.
     */
    private void validateFiles() {
        setValidating(true);
        new ManagedAsyncTask<Void, DownloadProgressInfo, Boolean>() {

            // Set to the sum of compressed entry lengths and then reduced by each chunk
            // validateFile reads. Progress is totalBytes minus this value.
            long totalSize = 0;

            @Override
            protected void onPreExecute() {
                hasError = false;
                statusTextId = R.string.state_validating_files;
                state = DownloadState.NORMAL;
                notifyListeners();
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... ignore) {

                // Missing files fail at once, and onPostExecute then restarts the download. A zip
                // that cannot be opened is deleted so it is fetched again.
                if (!allFilesPresent()) {
                    return false;
                }
                // Local sum, copied into the task field only after every file has been scanned.
                long totalSize = 0;
                for (DownloadStatus file : extensionFiles) {
                    String fileName = getExpansionFilePath(file);
                    try {
                        ZipResourceFile zr = new ZipResourceFile(fileName);
                        ZipResourceFile.ZipEntryRO[] zipEntries = zr.getAllEntries();
                        for (ZipResourceFile.ZipEntryRO ze : zipEntries) {
                            totalSize += ze.mCompressedLength;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        new File(fileName).delete();
                        return false;
                    }
                }
                this.totalSize = totalSize;
                boolean allValid = true;
                // Every file that fails is deleted, not just the first, so one download can
                // replace them all.
                for (DownloadStatus file : extensionFiles) {
                    if (!validateFile(file, totalSize)) {
                        allValid = false;
                        new File(getExpansionFilePath(file)).delete();
                    }
                }
                return allValid;
            }

            // Entries whose stored CRC is -1 are skipped. Every other entry is read in chunks of
            // at most 256 KiB and its CRC32 is compared. Example: an entry of 600,000 bytes is
            // read as 262,144, 262,144 and 75,712.
            private boolean validateFile(final DownloadStatus file, long totalBytes) {
                String fileName = getExpansionFilePath(file);
                byte[] buf = new byte[256 * 1024];
                try {
                    ZipResourceFile zr = new ZipResourceFile(fileName);
                    ZipResourceFile.ZipEntryRO[] zipEntries = zr.getAllEntries();
                    for (ZipResourceFile.ZipEntryRO ze : zipEntries) {
                        if (-1 == ze.mCRC32) {
                            continue;
                        }
                        DataInputStream fin = null;
                        long uncompressedLeft = ze.mUncompressedLength;
                        CRC32 crc = new CRC32();
                        try {
                            fin = new DataInputStream(zr.getInputStream(ze.mFileName));
                            while (uncompressedLeft > 0) {
                                // The cast to int holds because count never exceeds buf.length.
                                final int count = (int) ((uncompressedLeft > buf.length) ? buf.length
                                        : uncompressedLeft);
                                fin.readFully(buf, 0, count);
                                crc.update(buf, 0, count);
                                uncompressedLeft -= count;
                                totalSize -= count;
                                // Reports bytes done as totalBytes minus what remains. Example:
                                // 1,000,000 total, with 262,144 read, reports 262,144.
                                publishProgress2(new DownloadProgressInfo(totalBytes, totalBytes - totalSize, 0, 0));
                            }
                            if (crc.getValue() != ze.mCRC32) {
                                Log.e("CRCCheck", "CRC does not match for entry: " + ze.mFileName);
                                Log.e("CRCCheck", "In file: " + ze.getZipFileName());
                                return false;
                            }
                        } finally {
                            // Runs in finally, so the stream is also closed on the early return
                            // after a CRC mismatch.
                            if (null != fin) {
                                fin.close();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

                return true;
            }

            @Override
            protected void onProgressUpdate(DownloadProgressInfo... values) {
                if (remoteService != null) {
                    remoteService.reportProgress(values[0]);
                } else {
                    onDownloadProgress(values[0]);
                }
            }

            @Override
            protected void onPostExecute(Boolean allValid) {
                // A null result returns early and leaves the persisted validating flag set.
                if (allValid == null) {
                    return;
                }
                setValidating(false);
                // Bad files were already deleted in the background, so startDownload2 fetches them
                // again.
                if (allValid) {
                    markDone();
                } else {
                    startDownload2();
                }
            }
        }.execute();
    }


    private void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onStateChanged(hasError, statusTextId, state);
        }
    }

    /**
     * Asks the service to finish and drops the proxy, so later calls here do not reach a finished
     * service.
     */
    private void markDone() {
        if (remoteService != null) {
            remoteService.requestFinish();
            remoteService = null;
        }
        state = DownloadState.DONE;
        notifyListeners();
    }

    @Override
    public void cancelDownload() {
        inForeground = false;
        if (remoteService != null) {
            remoteService.setDownloadFlags(0);
            remoteService.requestAbortDownload();
            ExtensionFilesDownloaderService.stopDownloading();
            notificationManager.cancelAll();
        }
        System.exit(0);
    }

    @Override
    public void retryDownload() {
        state = DownloadState.NORMAL;
        notifyListeners();
        startDownload2();
    }

    @Override
    public void allowCellular() {
        if (remoteService != null) {
            remoteService.setDownloadFlags(1);
            remoteService.requestContinueDownload();
        }
    }

    @Override
    public void declineCellular() {
        inForeground = true;
        onDownloadStateChanged(lastState);
        if (remoteService != null) {
            remoteService.requestContinueDownload();
        }
    }

    @Override
    public void onServiceConnected(Messenger messenger) {
        remoteService = DownloaderServiceMarshaller.CreateProxy(messenger);
        remoteService.onClientUpdated(downloaderClient.getMessenger());
        remoteService.setDownloadFlags(0);
    }

    @Override
    public void onDownloadStateChanged(int newState) {
        boolean usesCellular = newState == 8 || newState == 9;

        // Cellular states, and any state reported while the 3G prompt is up, are not stored, so
        // declineCellular replays the state from before the prompt.
        if (!usesCellular && state != DownloadState.ASKING_FOR_3G) {
            lastState = newState;
        }

        // states 6 to 19 are paused or failed states
        switch (newState) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                hasError = true;
                break;
            default:
                hasError = false;
                break;
        }

        // DONE survives the reset to NORMAL, but the branches below can still replace it.
        if (state != DownloadState.DONE) {
            state = DownloadState.NORMAL;
        }

        // Only when not inForeground do cellular states turn into a prompt. After declineCellular
        // they fall through to the other checks.
        if (usesCellular && !inForeground) {
            state = DownloadState.ASKING_FOR_3G;
        } else if (newState == 10) {
            state = DownloadState.ASKING_FOR_WIFI;

        } else if (newState == 15) {
            state = DownloadState.FAILED_UNLICENSED;
        } else if (newState == 50 || newState == 19) {
            state = DownloadState.ASKING_FOR_RETRY;
        } else if (newState == 5) {
            // State 5 starts CRC validation instead of setting a prompt state.
            validateFiles();
        } else if (newState == 6) {
            state = DownloadState.ASKING_FOR_WIFI;
        }

        statusTextId = Helpers.getDownloaderStringResourceIDFromState(newState);
        notifyListeners();
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo progressInfo) {
        String message = Helpers.getDownloadProgressString(progressInfo.mOverallProgress, progressInfo.mOverallTotal);
        int progress = progressInfo.mOverallTotal != 0 ? (int) (progressInfo.mOverallProgress * 100 / progressInfo.mOverallTotal) : 0;
        for (Listener listener : listeners) {
            listener.onProgress(message, progress);
        }
    }

    @Override
    public String getFileUrl(String fileName) {
        if (extensionFiles.size() == 2) {
            String result = getUrlFromZip(fileName, extensionFiles.get(1));
            if (result != null) {
                return result;
            }
        }
        return getUrlFromZip(fileName, extensionFiles.get(0));
    }

    /**
     * Synchronized, so concurrent callers share one instance. The entry's messageResId is passed
     * as the main version and 0 as the patch. A failure leaves the cache null, so the next call
     * tries again.
     */
    private synchronized ZipResourceFile openZipFile(final DownloadStatus main) {
        if (zipFile == null) {
            try {
                zipFile = APKExpansionSupport.getAPKExpansionZipFile(App2.getInstance().getApplicationContext(), main.messageResId, 0);
            } catch (IOException e) {
                Log.e(TAG, "getZipFile: ", e);
                zipFile = null;
            }
        }
        return zipFile;
    }

    /**
     * Uses the same cache as openZipFile. The second entry's value is included only when two files
     * are configured, and an empty list returns null without touching the cache.
     */
    private synchronized ZipResourceFile openZipFiles(final List<DownloadStatus> files) {
        if (zipFile == null) {
            try {
                if (files.size() == 0) {
                    return null;
                }
                if (extensionFiles.size() == 2) {
                    zipFile = APKExpansionSupport.getAPKExpansionZipFile(App2.getInstance().getApplicationContext(), files.get(0).messageResId, files.get(1).messageResId);
                } else {
                    zipFile = APKExpansionSupport.getAPKExpansionZipFile(App2.getInstance().getApplicationContext(), files.get(0).messageResId, 0);
                }
            } catch (IOException e) {
                zipFile = null;
            }
        }
        return zipFile;
    }

    /**
     * A name not found in the zip is logged but still yields a string with offset and length 0. A
     * zip that cannot be opened yields null.
     */
    private String getUrlFromZip(final String fileName, final DownloadStatus first) {
        ZipResourceFile file = openZipFile(first);

        if (file == null) {
            return null;
        }

        AssetFileDescriptor resource = file.getAssetFileDescriptor(fileName);
        if (resource == null) {
            Log.e("ExtensionFiles", "File not found within the extension file: " + fileName);
        }
        return String.format(Locale.ENGLISH, "apk://%s:%s:%s",
                getExpansionFilePath(first),
                resource == null ? 0 : resource.getStartOffset(),
                resource == null ? 0 : resource.getLength());
    }

    @Override
    public List<String> getMissingFiles() {
        List<String> assets = new ArrayList<>();

        if (extensionFiles.size() == 0) {
            return assets;
        }

        ZipResourceFile zip = openZipFiles(extensionFiles);

        if (zip == null) {
            return assets;
        }

        ZipResourceFile.ZipEntryRO[] entries = zip.getAllEntries();

        for (ZipResourceFile.ZipEntryRO entry : entries) {
            AssetFileDescriptor desc = entry.getAssetFileDescriptor();
            assets.add(String.format(Locale.ENGLISH, "apk://%s:%s:%s",
                    getExpansionFilePath(extensionFiles.get(0)),
                    desc == null ? 0 : desc.getStartOffset(),
                    desc == null ? 0 : desc.getLength()));
        }

        return assets;
    }

    @Override
    public int getProgress() {
        if (extensionFiles.isEmpty()) {
            return 0;
        }
        return extensionFiles.get(0).messageResId;
    }

    private SharedPreferences getPreferences() {
        return App2.getInstance().getSharedPreferences("ExtensionFilesService", Context.MODE_PRIVATE);
    }

    /**
     * Stored in private preferences, so the flag survives process restarts.
     */
    private boolean isValidating() {
        return getPreferences().getBoolean("validating", false);
    }

    private void setValidating(boolean validating) {
        // commit writes at once, so the flag is stored before the background check begins.
        getPreferences().edit().putBoolean("validating", validating).commit();
    }

    @Override
    public boolean isFinished() {
        return ContextCompat.checkSelfPermission(App2.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void checkLicense() {
        if (allFilesPresent()) {
            markDone();
        } else {
            retryDownload();
        }
    }

}
