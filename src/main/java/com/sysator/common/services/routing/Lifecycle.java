/*
 * Contract for a component identified by a string key that can be released.
 */
package com.sysator.common.services.routing;

import org.jetbrains.annotations.NotNull;

public interface Lifecycle {
    @NotNull
    String getKey();

    void release();
}
