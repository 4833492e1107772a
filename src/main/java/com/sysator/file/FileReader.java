package com.sysator.file;

import e.e.b_2;
import e.f.b.k;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileReader {
    /**
     * Any Throwable during the read becomes a null result instead of propagating.
     */
    @Nullable
    public static final String readText(@NotNull String path) {
        k.b(path, "path");
        try {
            return b_2.a(new File(path), null, 1, null);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
