/*
 * Immutable pair of ints; it keeps Object's identity-based equals and hashCode.
 */
package com.sysator.common.services.text;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
