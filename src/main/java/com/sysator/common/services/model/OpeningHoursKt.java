/*
 * Decides whether machine-readable hours are open at the current moment in the place's own time
 * zone, and falls back to the server flag when there is no zone. It takes today's entries from the
 * map and handles three special cases first: no hours, a null range, and an all-day range.
 * Otherwise it checks the current minute of the day against each range, with a range that crosses
 * midnight extended past 1440. toMinuteRange and toMinuteOfDay are the arithmetic helpers behind
 * this check.
 */
package com.sysator.common.services.model;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpeningHoursKt {
    @Nullable
    public static final Boolean isOpenNow(@NotNull OpeningHours.MachineReadableHours openingHours) {
        // Without a zone no clock is read, and the server flag is returned unchanged, null
        // included.
        if (openingHours.getTimeZone() == null) {
            return openingHours.isServerSideOpenNow();
        } else {
            // The Calendar uses the place's zone, so the day and time are the place's and not the
            // device's.
            Calendar currentLocalTime = Calendar.getInstance(TimeZone.getTimeZone(openingHours.getTimeZone()));
            boolean noHours = openingHours.getHoursByDay().isEmpty();
            // An empty map gives false even if the server flag says open, because the flag is only
            // used when there is no zone.
            if (noHours) {
                return false;
            } else {
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); a standard Calendar
                // never reaches the default branch.
                int dayOfWeek = currentLocalTime.get(Calendar.DAY_OF_WEEK);
                Map hoursByDay = openingHours.getHoursByDay();
                OpeningHours.Weekday weekday;
                switch (dayOfWeek) {
                    case Calendar.SUNDAY:
                        weekday = OpeningHours.Weekday.SUNDAY;
                        break;
                    case Calendar.MONDAY:
                        weekday = OpeningHours.Weekday.MONDAY;
                        break;
                    case Calendar.TUESDAY:
                        weekday = OpeningHours.Weekday.TUESDAY;
                        break;
                    case Calendar.WEDNESDAY:
                        weekday = OpeningHours.Weekday.WEDNESDAY;
                        break;
                    case Calendar.THURSDAY:
                        weekday = OpeningHours.Weekday.THURSDAY;
                        break;
                    case Calendar.FRIDAY:
                        weekday = OpeningHours.Weekday.FRIDAY;
                        break;
                    case Calendar.SATURDAY:
                        weekday = OpeningHours.Weekday.SATURDAY;
                        break;
                    default:
                        throw new RuntimeException("Invalid day of the week " + dayOfWeek);
                }

                List entries = (List) hoursByDay.get(weekday);
                boolean noEntries;
                Boolean openNow;
                if (entries != null && !entries.isEmpty()) {
                    noEntries = false;
                } else {
                    noEntries = true;
                }

                // A weekday missing from the map and one with an empty list both count as closed.
                if (noEntries) {
                    openNow = false;
                } else if (entries.size() == 1 && ((OpeningHours.MachineReadableHours.MachineHourEntry) entries.get(0)).getEndMinutes() == null && ((OpeningHours.MachineReadableHours.MachineHourEntry) entries.get(0)).getStartMinutes() == null) {
                    openNow = false;
                } else if (entries.size() == 1 && Intrinsics.areEqual(((OpeningHours.MachineReadableHours.MachineHourEntry) entries.get(0)).getEndMinutes(), ((OpeningHours.MachineReadableHours.MachineHourEntry) entries.get(0)).getStartMinutes())) {
                    openNow = true;
                } else {
                    // For example, 14:35 gives 14*60 + 35 = 875.
                    int currentMinutes = toMinuteOfDay(currentLocalTime.get(Calendar.HOUR_OF_DAY), currentLocalTime.get(Calendar.MINUTE));
                    Iterable iterable = (Iterable) entries;
                    openNow = false;
                    if (!(iterable instanceof Collection && ((Collection) iterable).isEmpty())) {
                        Iterator iterator = iterable.iterator();

                        while (iterator.hasNext()) {
                            OpeningHours.MachineReadableHours.MachineHourEntry entry = (OpeningHours.MachineReadableHours.MachineHourEntry) iterator.next();
                            Integer startMinutes = entry.getStartMinutes();
                            // Any entry that reaches this loop must have both ends set; a null
                            // throws NullPointerException.
                            if (startMinutes == null) {
                                Intrinsics.throwNpe();
                            }

                            int start = startMinutes.intValue();
                            Integer endMinutes = entry.getEndMinutes();
                            if (endMinutes == null) {
                                Intrinsics.throwNpe();
                            }

                            // Ranges are inclusive at both ends, so the closing minute still
                            // counts as open. A range past midnight ends after 1440, so a minute
                            // after midnight is checked a day on as well.
                            IntRange range = toMinuteRange(start, endMinutes.intValue());
                            // For example, the range 22:00–02:00 is (1320, 120), which becomes
                            // 1320..1560. At 01:30 the current minute is 90: 90 is outside the
                            // range, but 1530 is inside, so the place is open. Only today's list
                            // is consulted, so this matches the early morning of the same weekday
                            // the entry is listed under.
                            if (range.contains(currentMinutes) || range.contains(currentMinutes + 1440)) {
                                openNow = true;
                                break;
                            }
                        }
                    }
                }

                return openNow;
            }
        }
    }

    @NotNull
    public static final IntRange toMinuteRange(int start, int end) {
        // An end below the start is pushed past midnight, so (1320, 120) becomes 1320..1560. (540,
        // 1050) stays as it is, and equal ends give a one-minute range.
        return start > end ? new IntRange(start, end + 1440) : new IntRange(start, end);
    }

    public static final int toMinuteOfDay(int hour, int minutes) {
        // There is no range check. With Calendar's HOUR_OF_DAY from 0 to 23 and MINUTE from 0 to
        // 59, results fall in 0..1439; (14, 35) gives 875.
        return hour * 60 + minutes;
    }
}
