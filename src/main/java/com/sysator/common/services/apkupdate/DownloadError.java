/*
 * Kinds of download failure carried by DownloadState and passed on to ApkDownloadProgress.
 */
package com.sysator.common.services.apkupdate;

public enum DownloadError {
    NO_INTERNET,
    GENERIC,
    INSUFFICIENT_SPACE
}
