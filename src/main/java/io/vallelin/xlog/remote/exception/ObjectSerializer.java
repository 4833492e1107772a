/*
 * Contract for turning any non-null object into a string.
 */
package io.vallelin.xlog.remote.exception;

import org.jetbrains.annotations.NotNull;

public interface ObjectSerializer {

    @NotNull String serialize(@NotNull Object obj);
}
