package com.sysator.common.services.store.item;

import com.sysator.libmi9.liblicensing.objects.FileWithSize;

import java.io.Serializable;
import java.util.List;

/**
 * Bundle of infos representing a set of files to be downloaded
 */
public class DownloadBundle implements Serializable {
    public final List<FileWithSize> files;
    public final List<DownloadInfo> downloads;
    public final long totalSize;
    public final long downloadSize;

    /**
     * Sums are computed once at construction; later edits to either list are not reflected in the
     * totals.
     */
    public DownloadBundle(List<FileWithSize> files, List<DownloadInfo> downloads) {
        long dlSize = 0;
        long fSize = 0;
        this.files = files;
        this.downloads = downloads;
        // Adds each url's byte count; two urls of 10 and 20 bytes give 30.
        for (DownloadInfo d : downloads) dlSize += d.url.sizeBytes;
        downloadSize = dlSize;
        // Adds each file's sizeBytes, e.g. 100 and 250 bytes give a totalSize of 350.
        for (FileWithSize f : files) fSize += f.sizeBytes;
        totalSize = fSize;
    }
}
