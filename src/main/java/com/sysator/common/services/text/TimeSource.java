/*
 * Two clock reads: wall-clock milliseconds and elapsed real time.
 */
package com.sysator.common.services.text;

public interface TimeSource {
    long currentTimeMillis();

    long elapsedRealtime();
}
