/*
 * Compares two objects with equals, treating two nulls as equal and null as unequal to any
 * non-null value.
 */
package com.sysator.support;

public class NullSafeEquals {
    public static boolean equalsNullSafe(Object lhs, Object rhs) {
        if (lhs == rhs) {
            return true;
        }
        return lhs != null && lhs.equals(rhs);
    }
}
