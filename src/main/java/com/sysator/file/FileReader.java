/*
 * Reads a whole file as UTF-8 text via Kotlin's file helper; a null path fails the parameter
 * check, but any read failure, such as a missing file, returns null.
 */
package com.sysator.file;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileReader {
    @Nullable
    public static final String readText(@NotNull String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        try {
            return FilesKt.readText(new File(path), kotlin.text.Charsets.UTF_8);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
