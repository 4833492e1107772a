/*
 * Predicate that drops licensing files whose type is VOICE and keeps every other file.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.File;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class NonVoiceFileFilter<T> implements Predicate<File> {
    public static final NonVoiceFileFilter INSTANCE = new NonVoiceFileFilter<>();

    @Override
    public boolean test(@NotNull File it) {
        // Enum values are compared by reference, so a null fileType passes this test.
        return it.fileType != File.FileType.VOICE;
    }
}
