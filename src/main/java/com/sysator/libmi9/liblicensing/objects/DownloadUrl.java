package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

import java.io.Serializable;

public class DownloadUrl implements Serializable {

    public final String path;
    /** The expected checksum of the file (InstallManager compares it with the downloaded file's). */
    public final long fileType;
    public final long sizeBytes;
    public final String basename;

    @JniTarget
    public DownloadUrl(String url, long crc, long sizeBytes) {
        this.path = url;
        this.fileType = crc;
        this.sizeBytes = sizeBytes;
        this.basename = url.substring(url.lastIndexOf("/") + 1).split("\\?")[0].split("#")[0];
    }

}
