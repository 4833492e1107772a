/*
 * Immutable value pairing a downloaded byte count with an optional DownloadError; a null error
 * marks an ordinary progress update. Equality and hashing use both fields.
 */
package com.sysator.common.services.apkupdate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadState {
    private final long bytes;
    @Nullable
    private final DownloadError error;

    public final long getBytes() {
        return bytes;
    }

    // Default-argument bridge: bit 2 of the mask selects the default (null) error.
    public DownloadState(long bytes, DownloadError error, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(bytes, (mask & 2) != 0 ? (DownloadError) null : error);
    }

    @Nullable
    public final DownloadError getError() {
        return error;
    }

    public DownloadState(long bytes, @Nullable DownloadError error) {
        this.bytes = bytes;
        this.error = error;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        boolean result;
        // Identity returns true at once; otherwise breaking out of the labelled block also reaches
        // true, and only a failed type, bytes or error match returns false.
        if (this != other) {
            matched:
            {
                if (other instanceof DownloadState) {
                    DownloadState otherState = (DownloadState) other;
                    if (this.bytes == otherState.bytes && Intrinsics.areEqual(this.error, otherState.error)) {
                        break matched;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode() {
        long bytes = this.bytes;
        // Folds the 64-bit count into an int, then mixes in the error: bytes 5 with no error gives
        // 5 * 31 + 0 = 155.
        int bytesHash = (int) (bytes ^ bytes >>> 32);
        DownloadError error = this.error;
        return bytesHash * 31 + (error != null ? error.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "DownloadState(bytes=" + this.bytes + ", error=" + this.error + ")";
    }
}
