/*
 * Orders two ints as -1, 0 or 1 by comparison rather than subtraction, so extreme values cannot
 * overflow.
 */
package com.sysator.support;

public class IntCompare {
    public static int compareInts(int lhs, int rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }
}
