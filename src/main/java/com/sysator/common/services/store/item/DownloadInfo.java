/*
 * Immutable record of one file to fetch: its DownloadUrl, a hash string and a target path.
 * DownloadBundle sums url.sizeBytes over these to get downloadSize.
 */
package com.sysator.common.services.store.item;

import com.sysator.libmi9.liblicensing.objects.DownloadUrl;

import java.io.Serializable;

/**
 * Information needed to download a single file.
 */
public class DownloadInfo implements Serializable {
    public final DownloadUrl url;
    public final String hash;
    public final String path;

    public DownloadInfo(DownloadUrl url, String hash, String path) {
        this.url = url;
        this.hash = hash;
        this.path = path;
    }
}
