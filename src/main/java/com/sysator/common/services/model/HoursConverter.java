/*
 * Flattens OpeningHours into lists of serializable pairs for callers that need plain data.
 * Human-readable hours become (title, hours) pairs in their original order. Machine-readable hours
 * become one (day, (start, end)) row per time range, going through the weekdays from Monday to
 * Sunday. Within a day the ranges are sorted by start, only the first row carries the day, and
 * later rows are marked NONE. The class keeps no state, and both methods are static.
 */
package com.sysator.common.services.model;

import com.sysator.support.SerializablePair;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HoursConverter {
    public static final HoursConverter INSTANCE = new HoursConverter();

    private HoursConverter() {
    }

    /**
     * Mirrors OpeningHours.Weekday and adds NONE, which marks the extra rows of a day that has
     * already been labelled.
     */
    public static enum Day {
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY,
        NONE
    }


    @NotNull
    public static final List<SerializablePair<String, String>> toHourEntries(@NotNull OpeningHours.HumanReadableHours humanReadableHours) {
        Iterable<OpeningHours.HumanReadableHours.HumanReadableHourEntry> entries = humanReadableHours.getHours();
        // Sizes the list to the entry count, or to 10 if the iterable is not a Collection.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));

        for (OpeningHours.HumanReadableHours.HumanReadableHourEntry entry : entries) {
            destination.add(new SerializablePair(entry.getTitle(), entry.getHours()));
        }

        return (List) destination;
    }

    @NotNull
    public static final List<SerializablePair<Day, SerializablePair<Integer, Integer>>> toWeeklySchedule(@NotNull OpeningHours.MachineReadableHours machineReadableHours) {
        List result = new ArrayList();

        // Follows the declaration order of Weekday, not the order of the map, so the output always
        // runs Monday to Sunday. A weekday missing from the map (a null list) produces no row at
        // all.
        for (OpeningHours.Weekday weekDay : OpeningHours.Weekday.values()) {
            List<OpeningHours.MachineReadableHours.MachineHourEntry> entries = machineReadableHours.getHoursByDay().get(weekDay);
            if (entries != null) {
                Day dayEntry;
                switch (weekDay) {
                case MONDAY:
                    dayEntry = Day.MONDAY;
                    break;
                case TUESDAY:
                    dayEntry = Day.TUESDAY;
                    break;
                case WEDNESDAY:
                    dayEntry = Day.WEDNESDAY;
                    break;
                case THURSDAY:
                    dayEntry = Day.THURSDAY;
                    break;
                case FRIDAY:
                    dayEntry = Day.FRIDAY;
                    break;
                case SATURDAY:
                    dayEntry = Day.SATURDAY;
                    break;
                case SUNDAY:
                    dayEntry = Day.SUNDAY;
                    break;
                // Only reached if Weekday gains a constant this switch does not handle.
                default:
                    throw new NoWhenBranchMatchedException();
                }

                // A day present with an empty list still gets one row with null start and end,
                // such as (SUNDAY, (null, null)). Callers can tell this apart from an absent day,
                // which has no row.
                if (entries.isEmpty()) {
                    Integer noHours = null;
                    result.add(new SerializablePair(dayEntry, new SerializablePair(noHours, noHours)));
                } else {
                    // only the first entry of a day carries the day, the following ones are marked NONE
                    int offset = 0;
                    // sortedWith returns a new list sorted by start minutes, with null starts
                    // first, and leaves the map's list as it was. For example, Monday entries
                    // (840,1080) and (540,720) become (MONDAY,(540,720)) followed by
                    // (NONE,(840,1080)).
                    for (Iterator<OpeningHours.MachineReadableHours.MachineHourEntry> iterator = CollectionsKt.sortedWith(entries, new Comparator<OpeningHours.MachineReadableHours.MachineHourEntry>() {
                        @Override
                        public final int compare(OpeningHours.MachineReadableHours.MachineHourEntry first, OpeningHours.MachineReadableHours.MachineHourEntry second) {
                            return ComparisonsKt.compareValues(first.getStartTime(), second.getStartTime());
                        }
                    }).iterator(); iterator.hasNext();) {
                        OpeningHours.MachineReadableHours.MachineHourEntry machineHourEntry = iterator.next();
                        Day day = offset != 0 ? Day.NONE : dayEntry;
                        SerializablePair hours = new SerializablePair(machineHourEntry.getStartMinutes(), machineHourEntry.getEndMinutes());
                        result.add(new SerializablePair(day, hours));
                        offset = 1;
                    }
                }
            }
        }

        return result;
    }
}
