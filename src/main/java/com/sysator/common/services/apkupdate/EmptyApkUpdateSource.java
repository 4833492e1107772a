/*
 * No-op ApkDownloadTask: start and cancel do nothing, it never reports running or finished, and
 * observeProgress completes at once without emitting any progress.
 */
package com.sysator.common.services.apkupdate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EmptyApkUpdateSource implements ApkDownloadTask {
    @Override
    public void cancel() {
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    @NotNull
    public io.reactivex.Flowable<ApkDownloadProgress> observeProgress() {
        io.reactivex.Flowable<ApkDownloadProgress> empty = io.reactivex.Flowable.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
        return empty;
    }

    @Override
    public void start() {
    }
}
