package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.DownloadPackage;

import e.a.h;

import io.b.d.c_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Reducer that combines two download packages by combining their delete lists and download lists
 * separately.
 */
final class DownloadPackageMerger<T1, T2, R> implements c_2<DownloadPackage, DownloadPackage, DownloadPackage> {
    public static final DownloadPackageMerger INSTANCE = new DownloadPackageMerger<>();

    @Override
    public DownloadPackage apply(DownloadPackage accumulatedPackage, DownloadPackage newDownloadPackage) {
        return merge(accumulatedPackage, newDownloadPackage);
    }

    @NotNull
    public final DownloadPackage merge(@NotNull DownloadPackage accumulatedPackage, @NotNull DownloadPackage newDownloadPackage) {
        List mergedToDelete = h.c(accumulatedPackage.toDelete, newDownloadPackage.toDelete);
        List mergedToDownload = h.c(accumulatedPackage.toDownload, newDownloadPackage.toDownload);
        return new DownloadPackage(mergedToDelete, mergedToDownload);
    }
}
