package com.sysator.common.services.apkupdate;

import e.f.b.k;

import org.jetbrains.annotations.NotNull;

final class SizeMapper<T, R> implements io.b.d.h<T, R> {

    public static final SizeMapper INSTANCE = new SizeMapper<>();

    @NotNull
    public final DownloadState toState(@NotNull Long it) {
        k.b(it, "it");
        return new DownloadState(it.longValue(), null, 2, (e.f.b.g_2)null);
    }

    @Override
    public Object apply(Object p1) {
        return this.toState((Long)p1);
    }
}
