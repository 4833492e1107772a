/*
 * Combines two DownloadPackage values into a new one by joining their delete lists and their
 * download lists, so the shared INSTANCE can act as a reduce step over a stream of packages.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.DownloadPackage;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.BiFunction;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class DownloadPackageMerger<T1, T2, R> implements BiFunction<DownloadPackage, DownloadPackage, DownloadPackage> {
    public static final DownloadPackageMerger INSTANCE = new DownloadPackageMerger<>();

    @Override
    public DownloadPackage apply(DownloadPackage accumulatedPackage, DownloadPackage newDownloadPackage) {
        return merge(accumulatedPackage, newDownloadPackage);
    }

    @NotNull
    public final DownloadPackage merge(@NotNull DownloadPackage accumulatedPackage, @NotNull DownloadPackage newDownloadPackage) {
        // Kotlin's plus builds a new list with the first package's entries followed by the
        // second's, keeping duplicates and leaving both inputs unchanged; e.g. [a] plus [a, b]
        // gives [a, a, b].
        List mergedToDelete = CollectionsKt.plus(accumulatedPackage.toDelete, newDownloadPackage.toDelete);
        List mergedToDownload = CollectionsKt.plus(accumulatedPackage.toDownload, newDownloadPackage.toDownload);
        return new DownloadPackage(mergedToDelete, mergedToDownload);
    }
}
