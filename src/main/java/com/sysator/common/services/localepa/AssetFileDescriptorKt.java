/*
 * Runs a function on an AssetFileDescriptor and then closes the descriptor, whether the function
 * returned or threw. Errors from close are swallowed, so the caller sees the block's own result or
 * exception.
 */
package com.sysator.common.services.localepa;

import android.content.res.AssetFileDescriptor;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class AssetFileDescriptorKt {

    @SuppressWarnings("TypeMayBeWeakened")
    public static <T extends AssetFileDescriptor, R> R use(@NotNull T receiver, @NotNull Function1<? super T, ? extends R> block) {
        try {
            return block.invoke(receiver);
        } finally {
            try {
                receiver.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
