/*
 * Maps a licensing File to the value of its name field for a reactive map step, through one shared
 * stateless INSTANCE; apply only hands off to getFileName.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.File;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class FileNameMapper2<T, R> implements Function<File, String> {
    public static final FileNameMapper2 INSTANCE = new FileNameMapper2<>();

    @Override
    public String apply(File it) {
        return getFileName(it);
    }

    @NotNull
    public final String getFileName(@NotNull File it) {
        return it.name;
    }
}
