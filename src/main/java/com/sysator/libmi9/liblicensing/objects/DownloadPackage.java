/*
 * Pairs the files to remove with the URLs to fetch; both lists are stored by reference as passed,
 * not copied.
 */
package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

import java.util.List;

public class DownloadPackage {

    public final List<FileWithSize> toDelete;
    public final List<DownloadUrl> toDownload;

    @JniTarget
    public DownloadPackage(List<FileWithSize> files, List<DownloadUrl> urls) {
        this.toDelete = files;
        this.toDownload = urls;
    }

}
