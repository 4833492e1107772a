/*
 * Maps a DownloadBundle to a Long by subtracting its totalSize field from its downloadSize field,
 * through a shared stateless Function.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.DownloadBundle;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Number of remaining bytes to download
 */
final class RemainingBytesMapper<T, R> implements Function<DownloadBundle, Long> {

    public static final RemainingBytesMapper INSTANCE = new RemainingBytesMapper();

    @Override
    public Long apply(final @NotNull DownloadBundle downloadBundle) {
        // The long result is autoboxed to Long to satisfy the Function interface.
        return remainingBytes(downloadBundle);
    }

    public final long remainingBytes(@NotNull DownloadBundle it) {
        // Plain long subtraction with no clamping: downloadSize 500 and totalSize 200 give 300,
        // and the result is negative when totalSize is larger.
        return it.downloadSize - it.totalSize;
    }
}
