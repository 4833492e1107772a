package com.sysator.common.services.download;

import com.sysator.common.base.Cancellable;
import com.sysator.common.services.client.DataDownloadListener;
import com.sysator.common.services.client.DataListener;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implement this interface to compute file checksums.
 */
public interface FileChecksum extends DataListener {

    /**
     * Reads data from given file calling {@link #onData(byte[], int)} for every read chunk. Calls
     * {@link DataDownloadListener} after each read allowing for UI update. If process has
     * been cancelled, stops the calculations at latest file read opportunity.
     *
     * @param file     - file to read from
     * @param listener - to be notified about the progress
     */
    void computeFrom(@NotNull File file, @NotNull Cancellable cancelable, @Nullable DataDownloadListener listener);

    /**
     * @return checksum value
     */
    long getChecksum();
}
