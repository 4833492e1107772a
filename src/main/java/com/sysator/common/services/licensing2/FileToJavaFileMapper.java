/*
 * Builds a java.io.File from the path of a licensing-library File through a shared stateless
 * Function, without touching the file system.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.File;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts mi9 File type to Java File type
 */
final class FileToJavaFileMapper<T, R> implements Function<File, java.io.File>{

    public static final FileToJavaFileMapper INSTANCE = new FileToJavaFileMapper();

    @NotNull
    @Override
    public java.io.File apply(@NotNull final File file) {
        return toIoFile(file);
    }

    @NotNull
    public final java.io.File toIoFile(@NotNull final File file) {
        // Only the path is used and every other field is dropped; a relative path stays relative
        // to the working directory.
        return new java.io.File(file.path);
    }
}
