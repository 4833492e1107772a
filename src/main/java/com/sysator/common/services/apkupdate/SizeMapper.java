/*
 * Wraps each byte count reported by the installation service in a DownloadState with no error.
 */
package com.sysator.common.services.apkupdate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class SizeMapper<T, R> implements io.reactivex.functions.Function<T, R> {

    public static final SizeMapper INSTANCE = new SizeMapper<>();

    @NotNull
    public final DownloadState toState(@NotNull Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Mask 2 makes the default-argument constructor use a null error, whatever is passed.
        return new DownloadState(it.longValue(), null, 2, (kotlin.jvm.internal.DefaultConstructorMarker)null);
    }

    @Override
    public Object apply(Object value) {
        return this.toState((Long)value);
    }
}
