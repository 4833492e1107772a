/*
 * Single query that tells formatters whether to use imperial units.
 */
package com.sysator.common.services.text;

public interface UnitSystemSource {
    boolean isImperial();
}
