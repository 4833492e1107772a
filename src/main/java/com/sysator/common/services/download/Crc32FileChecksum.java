/*
 * Computes a CRC-32 over every byte of a file, read in 1024-byte chunks. computeFrom first resets
 * state through onFinished, then feeds each chunk to onData, which updates the CRC and a running
 * byte count that is passed to the listener after each chunk; getChecksum reads the result
 * afterwards. The CRC and the counter are fields of the instance, so each call overwrites the
 * previous result.
 */
package com.sysator.common.services.download;

import com.sysator.common.base.Cancellable;
import com.sysator.common.services.client.DataDownloadListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Crc32FileChecksum implements FileChecksum {

    private final CRC32 crc = new CRC32();
    private long bytesRead;

    public long getChecksum() {
        return crc.getValue();
    }

    public void onFinished() {
        bytesRead = 0L;
        crc.reset();
    }

    public void onData(@NotNull byte[] buffer, int count) {
        crc.update(buffer, 0, count);
        bytesRead += count;
    }

    public void computeFrom(
            @NotNull final File file,
            @NotNull Cancellable cancelable,
            @Nullable DataDownloadListener listener) {
        try {
            // Resetting first keeps an earlier file's data out of this result; if the file does
            // not exist, the checksum stays at the CRC32 reset value of 0.
            onFinished();
            if (!file.exists()) return;
            final BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file), 1024);
            Throwable cause = null;
            try {
                final byte[] buffer = new byte[1024];
                int count;
                while ((count = bis.read(buffer)) >= 0) {
                    // Cancellation is checked after a chunk has been read but before it is hashed,
                    // so the result covers only the earlier chunks; the finally block still closes
                    // the stream.
                    if (cancelable.isCancelled()) return;
                    onData(buffer, count);
                    if (listener != null) listener.onDataDownloaded(bytesRead);
                }
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                // Kotlin's closeFinally closes the stream, and if closing fails while another
                // throwable is already propagating, adds the close failure to it as suppressed.
                CloseableKt.closeFinally(bis, cause);
            }
        } catch (IOException e) {
            // I/O errors reach the caller unchecked, as the interface declares no exceptions
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast targets an erased type variable, so the checked exception is thrown as it is
     * without wrapping; the RuntimeException return type only lets callers write throw in front of
     * the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
