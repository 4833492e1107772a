/*
 * A predicate over NamedValue that keeps an asset when its toString result is not null, through
 * one shared stateless instance.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.base.NamedValue;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * True if {@link NamedValue} should be kept
 * False if suppressed
 */
final class NamedAssetFilter<T> implements Predicate<NamedValue> {
    
    public static final NamedAssetFilter INSTANCE = new NamedAssetFilter();

    @Override
    public boolean test(final @NotNull NamedValue assetFile) {
        return isNamed(assetFile);
    }

    public final boolean isNamed(@NotNull final NamedValue assetFile) {
        // Only the result of toString is examined; no field of the value is read here.
        return assetFile.toString() != null;
    }
}
