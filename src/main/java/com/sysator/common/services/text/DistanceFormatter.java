package com.sysator.common.services.text;

import org.jetbrains.annotations.NotNull;

/**
 * Formats meters, seconds and meters per second into localized display strings.
 */
public interface DistanceFormatter {
    @NotNull
    String formatDistance(@NotNull Number number);

    @NotNull
    String formatDuration(@NotNull Number number);

    @NotNull
    String formatSpeed(@NotNull Number number, boolean withUnits);

    @NotNull
    SingleFormattedValue formatSpeedValue(@NotNull Number number);

    @NotNull
    String formatTimeAfter(@NotNull Number number);
}
