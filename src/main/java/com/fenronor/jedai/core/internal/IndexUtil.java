package com.fenronor.jedai.core.internal;

/**
 * Index arithmetic helpers.
 */
public final class IndexUtil {

    /**
     * Steps an index back by one, wrapping around.
     *
     * @param i     the current index
     * @param count the total number of values
     * @return {@code (i + count - 1) % count}
     */
    public static int wrapDecrement(int i, int count) {
        int index = (i + count - 1) % count;
        return index;
    }

    /**
     * Computes the remainder of a division.
     *
     * @param mod   the dividend
     * @param total the divisor
     * @return {@code mod % total}
     */
    public static int remainder(int mod, int total) {
        return mod % total;
    }

    /**
     * Computes an integer division.
     *
     * @param total the dividend
     * @param mod   the divisor
     * @return {@code total / mod}
     */
    public static int divide(int total, int mod) {
        return total / mod;
    }

    /**
     * Computes a linear index from two coordinates.
     *
     * @param n0 the first coordinate
     * @param n1 the second coordinate
     * @param i  the width of one row
     * @return {@code n0 * i + n1}
     */
    public static int linearIndex(int n0, int n1, int i) {
        int index = n0 * i + n1;
        return index;
    }
}
