/*
 * Orders elements by a list of comparators tried in turn: the first non-zero result decides, and
 * if all tie, or none were given, the result is 0. With (byName, byAge), ages are compared only
 * when names are equal.
 */
package com.sysator.common.services;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CompositeComparator<E> implements Comparator<E> {

    private final List<Comparator<E>> comparators;

    public CompositeComparator(@NotNull Comparator<E>... comparators) {
        this.comparators = kotlin.collections.ArraysKt.toList(comparators);
    }

    @Override
    public int compare(E l, E r) {
        for (Comparator<E> comparator : comparators) {
            int result = comparator.compare(l, r);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
