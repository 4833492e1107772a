package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

import java.io.Serializable;

public class DownloadUrl implements Serializable {

    public final String url;
    public final long size;
    public final long expiry;
    public final String fileName;

    @JniTarget
    public DownloadUrl(String url, long size, long expiry) {
        this.url = url;
        this.size = size;
        this.expiry = expiry;
        this.fileName = url.substring(url.lastIndexOf("/") + 1).split("\\?")[0].split("#")[0];
    }

}
