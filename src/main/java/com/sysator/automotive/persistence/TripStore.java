/*
 * Contract for clearing and restoring the saved trip; load may return null.
 */
package com.sysator.automotive.persistence;

import org.jetbrains.annotations.Nullable;

public interface TripStore {

    void clear();
    @Nullable TripData load();

}
