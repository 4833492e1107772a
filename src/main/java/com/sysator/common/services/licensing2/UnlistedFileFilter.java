/*
 * A predicate that keeps licensed files whose name is not in an exclusion set fixed at
 * construction.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.LicensedFile;

import io.reactivex.functions.Predicate;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

final class UnlistedFileFilter<T> implements Predicate<LicensedFile> {

    /**
     * Only read by this class; an empty set keeps every file.
     */
    @NotNull
    private final Set<String> excluded;

    UnlistedFileFilter(@NotNull Set<String> excluded) {
        this.excluded = excluded;
    }

    @Override
    public boolean test(@NotNull final LicensedFile licensedFile) {
        return isNotInSet(licensedFile);
    }

    public final boolean isNotInSet(@NotNull final LicensedFile it) {
        // Uses exact membership under the set's equals, so names that differ in case or path count
        // as different entries.
        return !excluded.contains(it.name);
    }
}
