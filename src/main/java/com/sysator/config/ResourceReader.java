/*
 * Reads typed values by Android resource id; AppResourceReader implements it over the
 * application's Resources.
 */
package com.sysator.config;

import org.jetbrains.annotations.NotNull;

public interface ResourceReader {
    @NotNull
    String getString(int id);

    boolean getBoolean(int id);

    int getInteger(int id);

    float getFloat(int id);

    @NotNull
    String[] getStringArray(int id);
}
