package com.sysator.common.services.licensing2;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Discard the file that does not exists or where path points to a directory
 *
 */
final class ExistingFilePredicate<T> implements Predicate<java.io.File> {

    /**
     * Shared stateless instance, used to drop entries whose path is missing or names a directory.
     */
    public static final ExistingFilePredicate INSTANCE = new ExistingFilePredicate();

    @Override
    public boolean test(@NotNull final java.io.File file) {
        return isRegularFile(file);
    }

    public final boolean isRegularFile(@NotNull final java.io.File file) {
        // Both checks are needed: exists alone would keep directories, and isFile is false for
        // missing paths anyway.
        return file.exists() && file.isFile();
    }
}
