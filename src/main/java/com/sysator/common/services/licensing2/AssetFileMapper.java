/*
 * Converts a licensing-library File into a NamedValue that pairs its name with its path, exposed
 * as a shared stateless RxJava Function whose apply delegates to toAssetFile.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.base.NamedValue;
import com.sysator.libmi9.liblicensing.objects.File;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Convert Mi9's file to {@link NamedValue}
 */
final class AssetFileMapper<T, R> implements Function<File, NamedValue> {

    public static final AssetFileMapper INSTANCE = new AssetFileMapper();

    @NotNull
    @Override
    public NamedValue apply(@NotNull final File file) {
        return toAssetFile(file);
    }

    @NotNull
    public final NamedValue toAssetFile(@NotNull final File it) {
        // The name goes first and the path second; neither field is checked.
        return new NamedValue(it.name, it.path);
    }
}
