/*
 * Holds two values compared by content. equals accepts any SerializablePair whose parts match with
 * nulls allowed, and hashCode combines the two parts so that equal pairs hash alike.
 */
package com.sysator.support;

import java.io.Serializable;

/**
 * Two values that can travel in a Bundle or saved state.
 */
public class SerializablePair<A, B> implements Serializable {

    public final A first;
    public final B second;

    public SerializablePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SerializablePair)) {
            return false;
        }
        SerializablePair<?, ?> other = (SerializablePair<?, ?>) o;
        return NullSafeEquals.equalsNullSafe(first, other.first) && NullSafeEquals.equalsNullSafe(second, other.second);
    }

    @Override
    public int hashCode() {
        // A null part counts as 0. Example: part hashes 2 and 5 give 2*31+5 = 67.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
