/*
 * Supplies the string key under which a result field is stored and looked up.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public interface FieldKey {
    @NotNull
    String getKey();

    /** The same key. */
    @NotNull
    default String getValue() {
        return getKey();
    }
}
