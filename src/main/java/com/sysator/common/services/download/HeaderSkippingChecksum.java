/*
 * Computes a CRC-32 over a file while leaving its first 14 bytes out. computeFrom resets state,
 * reads the file in 1024-byte chunks and passes each chunk to onData, which uses the running byte
 * count to decide which part of the chunk is hashed. The listener receives that count, skipped
 * bytes included. A read failure resets the state so the checksum reads 0, while cancellation
 * stops early and keeps a partial value.
 */
package com.sysator.common.services.download;

import com.sysator.common.base.Cancellable;
import com.sysator.common.services.client.DataDownloadListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public class HeaderSkippingChecksum implements FileChecksum {

    private final CRC32 crc = new CRC32();
    /**
     * Counts every byte seen, including the skipped header; onData compares it against 14 to place
     * the header boundary.
     */
    private long bytesRead = 0;

    @Override
    public long getChecksum() {
        return crc.getValue();
    }

    @Override
    public void onFinished() {
        bytesRead = 0;
        crc.reset();
    }

    @Override
    public void onData(byte[] buffer, int bytcrc) {
        // The first 14 bytes of the file are left out of the checksum:
        // If fewer than 14 bytes have been read and computing would make it overflow, compute only the overflow part.
        // Compute remaining bytes.
        int currentOffset;
        if (bytesRead < 14) {
            // Example: bytesRead 10 and a 1024-byte chunk give offset 4, so the 1020 bytes from
            // index 4 are hashed; a chunk that ends exactly at byte 14 hashes nothing.
            if (bytesRead + bytcrc > 14) {
                currentOffset = (int) (14 - bytesRead);
                crc.update(buffer, currentOffset, bytcrc - currentOffset);
            }
        } else {
            // Once the header has been passed, whole chunks are hashed.
            crc.update(buffer, 0, bytcrc);
        }
        bytesRead += bytcrc;
    }

    @Override
    public void computeFrom(File file, Cancellable cancellable, DataDownloadListener listener) {
        onFinished();
        if (!file.exists()) return;
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[1024];
            int received;
            while ((received = bufferedInputStream.read(buffer)) >= 0) {
                if (cancellable.isCancelled()) {
                    // Breaking keeps the CRC of the chunks hashed so far; the finally block still
                    // closes the stream.
                    break;
                }
                onData(buffer, received);
                //UI Callback
                if (listener != null) {
                    listener.onDataDownloaded(bytesRead);
                }
            }
        } catch (IOException ignore) {
            // Resetting here makes a failed read report a checksum of 0 instead of a partial one.
            onFinished();
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
