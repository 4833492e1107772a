/*
 * Maps a LocalEpa to its SKU string through a shared stateless Function instance.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.localepa.LocalEpa;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class FileNameMapper<T, R> implements Function<LocalEpa, String> {

    public static final FileNameMapper INSTANCE = new FileNameMapper();

    @NotNull
    @Override
    public String apply(@NotNull final LocalEpa localEpa) {
        return extractName(localEpa);
    }

    @NotNull
    public final String extractName(@NotNull final LocalEpa localEpa) {
        // The name returned is the SKU, not the file path or the file name on disk, and it is
        // passed through unchanged.
        final String skuId = localEpa.getSku();
        return skuId;
    }
}
