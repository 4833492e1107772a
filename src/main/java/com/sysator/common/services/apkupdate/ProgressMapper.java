/*
 * Turns each pair of download descriptor and DownloadState into an ApkDownloadProgress for
 * observeProgress, using one shared stateless instance.
 */
package com.sysator.common.services.apkupdate;

import com.sysator.common.services.store.item.DownloadInfo;
import com.sysator.support.AnimationHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

final class ProgressMapper<T, R> implements io.reactivex.functions.Function<T, R> {

    @NotNull
    public final ApkDownloadProgress toProgress(@NotNull Pair<? extends DownloadInfo, DownloadState> update) {
        Intrinsics.checkParameterIsNotNull(update, "<name for destructuring parameter 0>");
        DownloadInfo downloadFile = update.getFirst();
        DownloadState downloadState = update.getSecond();
        // The progress value comes from AnimationHelper.fractionOfFloat over 0 to the expected
        // size at the bytes downloaded; the descriptor's hash, the final file path, and the
        // state's error pass through unchanged.
        ApkDownloadProgress progressUpdate = new ApkDownloadProgress(AnimationHelper.fractionOfFloat(0.0F, (float) downloadFile.url.sizeBytes, (float) downloadState.getBytes()), downloadFile.hash, downloadState.getError());
        return progressUpdate;
    }

    public static final ProgressMapper INSTANCE = new ProgressMapper<>();

    @Override
    public Object apply(Object value) {
        return this.toProgress((Pair)value);
    }
}
