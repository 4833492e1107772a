package com.sysator.common.services.apkupdate;

import e.f.b.k;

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
    public io.b.f_2<ApkDownloadProgress> observeProgress() {
        io.b.f_2<ApkDownloadProgress> empty = io.b.f_2.b();
        k.a(empty, "Flowable.empty()");
        return empty;
    }

    @Override
    public void start() {
    }
}
