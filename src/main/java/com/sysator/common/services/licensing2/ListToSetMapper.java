/*
 * Turns a list of strings into a set through a shared stateless Function, removing duplicates.
 */
package com.sysator.common.services.licensing2;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

final class ListToSetMapper<T, R> implements Function<List<String>, Set<String>> {

    public static final ListToSetMapper INSTANCE = new ListToSetMapper();

    @NotNull
    @Override
    public Set<String> apply(@NotNull final List<String> list) {
        return toSet(list);
    }

    @NotNull
    public final Set<String> toSet(@NotNull final List<String> it) {
        // Kotlin's toSet keeps first-occurrence order, so ["b","a","b"] becomes the set {b, a}; an
        // empty list gives an empty set.
        return CollectionsKt.toSet(it);
    }
}
