/*
 * Contract for turning meters, seconds and meters per second into display strings, plus a
 * structured speed value and the clock time after a given number of seconds.
 */
package com.sysator.common.services.text;

import org.jetbrains.annotations.NotNull;

public interface DistanceFormatter {
    @NotNull
    String formatDistance(@NotNull Number distanceInMeters);

    @NotNull
    String formatDuration(@NotNull Number timeInSeconds);

    @NotNull
    String formatSpeed(@NotNull Number metersPerSecond, boolean withUnits);

    @NotNull
    SingleFormattedValue formatSpeedValue(@NotNull Number metersPerSecond);

    @NotNull
    String formatTimeAfter(@NotNull Number appendTimeInSeconds);
}
