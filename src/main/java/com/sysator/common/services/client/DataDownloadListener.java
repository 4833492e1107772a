/*
 * Receives the total bytes written to a download's destination file so far.
 */
package com.sysator.common.services.client;

public interface DataDownloadListener {
    void onDataDownloaded(long downloadedSize);
}
