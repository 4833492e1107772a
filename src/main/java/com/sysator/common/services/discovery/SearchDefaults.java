/*
 * Holds three integer defaults, lowest 0, default 1 and highest 3, exposed through static getters.
 * The Companion object of type Values repeats the lowest and highest getters but has no getter for
 * the default.
 */
package com.sysator.common.services.discovery;

public final class SearchDefaults {
    private static final int lowest = 0;
    public static final Values Companion = new Values();
    private static int defaultValue = 1;
    private static int highest = 3;

    public static final int getLowest() {
        return lowest;
    }

    public static final int getHighest() {
        return highest;
    }

    public static final int getDefault() {
        return defaultValue;
    }

    public static final class Values {

        public final int getLowest() {
            return SearchDefaults.getLowest();
        }

        public final int getHighest() {
            return SearchDefaults.getHighest();
        }

        private Values() {
        }

    }
}
