/*
 * Models a place's opening hours as one of two variants. The machine-readable variant holds minute
 * ranges per weekday, an optional time zone and a flag sent by the server; the human-readable
 * variant holds title/text pairs and a plain open flag. The private constructor means only the
 * nested classes can extend it. The machine variant hands isOpenNow to OpeningHoursKt, while the
 * human variant returns its stored flag. Both variants and their entry classes are value types
 * whose equals, hashCode and toString are built from their fields.
 */
package com.sysator.common.services.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OpeningHours implements Serializable {
    private OpeningHours() {
    }

    /**
     * May return null. The human variant passes its nullable flag through, and the machine variant
     * returns its nullable server flag when it has no time zone.
     */
    @Nullable
    public abstract Boolean isOpenNow();

    /**
     * Monday comes first; HoursConverter walks values() in this order to build its weekly list.
     */
    public static enum Weekday {
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY;

    }

    public static final class MachineReadableHours extends OpeningHours {
        /**
         * Read by OpeningHoursKt only when timeZone is null; once a zone is set it is ignored.
         */
        @Nullable
        private final Boolean serverSideOpenNow;
        /**
         * Passed to TimeZone.getTimeZone, which falls back to GMT for an ID it does not recognise.
         */
        @Nullable
        private final String timeZone;
        /**
         * For isOpenNow, a missing weekday and an empty list both mean not open. HoursConverter
         * treats them differently: an absent day gets no row, an empty list gets a row with null
         * hours.
         */
        @NotNull
        private final Map<Weekday, List<MachineReadableHours.MachineHourEntry>> hours;

        @Nullable
        public final Boolean isServerSideOpenNow() {
            return this.serverSideOpenNow;
        }

        @Nullable
        public final String getTimeZone() {
            return this.timeZone;
        }

        @NotNull
        public final Map<Weekday, List<MachineReadableHours.MachineHourEntry>> getHoursByDay() {
            return this.hours;
        }

        @Override
        @Nullable
        public Boolean isOpenNow() {
            return OpeningHoursKt.isOpenNow(this);
        }

        public MachineReadableHours(@Nullable Boolean serverSideOpenNow, @Nullable String timeZone, @NotNull Map<Weekday, ? extends List<MachineReadableHours.MachineHourEntry>> hours) {
            this.serverSideOpenNow = serverSideOpenNow;
            this.timeZone = timeZone;
            // Keeps the caller's map by reference; the cast only widens the wildcard type. Later
            // changes to that map show up here and affect equals and hashCode.
            this.hours = (Map) hours;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this != object) {
                if (object instanceof MachineReadableHours) {
                    MachineReadableHours other = (MachineReadableHours) object;
                    if (Intrinsics.areEqual(this.serverSideOpenNow, other.serverSideOpenNow) && Intrinsics.areEqual(this.timeZone, other.timeZone) && Intrinsics.areEqual(this.hours, other.hours)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Computes (openFlag*31 + zone)*31 + map, with null fields counting as 0. This matches
            // equals, which compares the same three fields.
            int result = ((this.serverSideOpenNow != null) ? this.serverSideOpenNow.hashCode() : 0) * 31;
            result = (result + ((this.timeZone != null) ? this.timeZone.hashCode() : 0)) * 31;
            return result + ((this.hours != null) ? this.hours.hashCode() : 0);
        }

        @Override
        @NotNull
        public String toString() {
            return "MachineReadableHours(serverSideOpenNow=" + this.serverSideOpenNow + ", timeZone=" + this.timeZone + ", hours=" + this.hours + ")";
        }

        /**
         * One opening range in minutes since midnight, for example 09:00–17:30 as (540, 1050). An
         * end below the start runs past midnight. In isOpenNow, a lone entry with both ends null
         * means closed, and a lone entry with equal ends means open all day.
         */
        public static final class MachineHourEntry implements Serializable {
            @Nullable
            private final Integer startMinutes;
            @Nullable
            private final Integer endMinutes;

            @Nullable
            public final Integer getStartMinutes() {
                return this.startMinutes;
            }

            @Nullable
            public final Integer getEndMinutes() {
                return this.endMinutes;
            }

            /**
             * Returns the same value as getStartMinutes; HoursConverter sorts a day's entries by
             * it.
             */
            @Nullable
            public final Integer getStartTime() {
                return this.startMinutes;
            }

            @Override
            public boolean equals(@Nullable Object object) {
                if (this != object) {
                    if (object instanceof MachineReadableHours.MachineHourEntry) {
                        MachineReadableHours.MachineHourEntry other = (MachineReadableHours.MachineHourEntry) object;
                        if (Intrinsics.areEqual(this.startMinutes, other.startMinutes) && Intrinsics.areEqual(this.endMinutes, other.endMinutes)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Computes start*31 + end, with nulls as 0. For example, (540, 1050) hashes to
                // 16740 + 1050 = 17790.
                int endHash = 0;
                Integer value = this.startMinutes;
                int result = ((value != null) ? value.hashCode() : 0) * 31;
                value = this.endMinutes;
                if (value != null) {
                    endHash = value.hashCode();
                }

                return result + endHash;
            }

            @Override
            @NotNull
            public String toString() {
                // The label "HourEntry" is the same one HumanReadableHourEntry prints, so the two
                // differ only in their field names.
                return "HourEntry(startHourInMinutes=" + this.startMinutes + ", endHourInMinutes=" + this.endMinutes + ")";
            }

            public MachineHourEntry(@Nullable Integer startMinutes, @Nullable Integer endMinutes) {
                this.startMinutes = startMinutes;
                this.endMinutes = endMinutes;
            }
        }
    }

    public static final class HumanReadableHours extends OpeningHours {
        /**
         * Nullable, as the constructor allows; isOpenNow returns it without any computation.
         */
        private final Boolean openNow;
        @NotNull
        private final List<HumanReadableHours.HumanReadableHourEntry> hours;

        @NotNull
        public final List<HumanReadableHours.HumanReadableHourEntry> getHours() {
            return this.hours;
        }

        @Override
        @Nullable
        public Boolean isOpenNow() {
            return this.openNow;
        }

        /**
         * Stores the list by reference, so later changes to it change equals and hashCode.
         */
        public HumanReadableHours(@Nullable Boolean openNow, @NotNull List<HumanReadableHours.HumanReadableHourEntry> hours) {
            this.openNow = openNow;
            this.hours = hours;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this != object) {
                if (object instanceof HumanReadableHours) {
                    HumanReadableHours other = (HumanReadableHours) object;
                    if (Intrinsics.areEqual(this.openNow, other.openNow) && Intrinsics.areEqual(this.hours, other.hours)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Computes openFlag*31 + list, with nulls as 0, using the same two fields as equals.
            int result = ((this.openNow != null) ? this.openNow.hashCode() : 0) * 31;
            return result + ((this.hours != null) ? this.hours.hashCode() : 0);
        }

        @Override
        @NotNull
        public String toString() {
            return "HumanReadableHours(isOpenNow=" + this.openNow + ", hours=" + this.hours + ")";
        }

        /**
         * A display label and free text, both nullable; HoursConverter turns each entry into a
         * (title, hours) pair unchanged.
         */
        public static final class HumanReadableHourEntry implements Serializable {
            @Nullable
            private final String title;
            @Nullable
            private final String hours;

            @Nullable
            public final String getTitle() {
                return this.title;
            }

            @Nullable
            public final String getHours() {
                return this.hours;
            }

            @Override
            public boolean equals(@Nullable Object object) {
                if (this != object) {
                    if (object instanceof HumanReadableHours.HumanReadableHourEntry) {
                        HumanReadableHours.HumanReadableHourEntry other = (HumanReadableHours.HumanReadableHourEntry) object;
                        if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.hours, other.hours)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Computes title*31 + hours, with nulls as 0, consistent with equals.
                int hoursHash = 0;
                String value = this.title;
                int result = ((value != null) ? value.hashCode() : 0) * 31;
                value = this.hours;
                if (value != null) {
                    hoursHash = value.hashCode();
                }

                return result + hoursHash;
            }

            @Override
            @NotNull
            public String toString() {
                return "HourEntry(title=" + this.title + ", hours=" + this.hours + ")";
            }

            public HumanReadableHourEntry(@Nullable String title, @Nullable String hours) {
                this.title = title;
                this.hours = hours;
            }
        }
    }
}
