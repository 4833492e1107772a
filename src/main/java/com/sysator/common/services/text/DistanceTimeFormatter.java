/*
 * Turns raw meters, seconds and meters per second into localized display strings for Android. Most
 * format methods first build a SingleFormattedValue or MultipleFormattedValues holding the number
 * text plus a placeholder resource id and unit resource ids, then formatWith hands that value the
 * context to render it. The unit is picked on every call: metric or imperial from the
 * UnitSystemSource and, in imperial, yards or feet from isSoundOn, switching to miles above 500 of
 * either. Durations move from minutes to hours with minutes to days with hours as they grow. All
 * fields are final and set once in the constructor.
 */
package com.sysator.common.services.text;

import android.content.Context;

import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.support.text.StringUtils;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DistanceTimeFormatter implements DistanceFormatter {
    private final Context context;
    private final int daysHoursPlaceholderId;
    private final int daysUnitsId;
    private final int extraId1;
    private final int extraId10;
    private final int extraId11;
    private final int extraId12;
    private final int extraId13;
    private final int extraId14;
    private final int extraId15;
    private final int extraId16;
    private final int extraId17;
    private final int extraId18;
    private final int extraId19;
    private final int extraId2;
    private final int extraId20;
    private final int extraId3;
    private final int extraId4;
    private final int extraId5;
    private final int extraId6;
    private final int extraId7;
    private final int extraId8;
    private final int extraId9;
    private final int feetPlaceholderId;
    private final int feetUnitsId;
    /**
     * Queried on every distance and speed call, so a changed unit setting shows up in the next
     * string without a new formatter.
     */
    private final UnitSystemSource imperialService;
    private final int kilometersPlaceholderId;
    private final int kilometersUnitsId;
    private final int kmhPlaceholderId;
    private final int kmhUnitsId;
    private final int metersPlaceholderId;
    private final int metersUnitsId;
    private final int milesPlaceholderId;
    private final int milesUnitsId;
    private final int minutesPlaceholderId;
    private final int minutesUnitsId;
    private final int mphPlaceholderId;
    private final int mphUnitsId;
    private final int hoursMinutesPlaceholderId;
    private final int hoursUnitsId;
    /**
     * Fixed at construction; isSoundOn pairs it with a check of the current voice on each call.
     */
    private final boolean soundEnabled;
    private final kotlin.jvm.functions.Function0<Boolean> soundEnabledListener;
    private final SpeechSynthesizer soundManager;
    private final int time24VarLabelId;
    private final int yardsPlaceholderId;
    private final int yardsUnitsId;

    /**
     * Only context, soundManager and imperialService are null-checked; every resource id is stored
     * as given, and nothing is resolved until a string is built.
     */
    public DistanceTimeFormatter(@NotNull Context context, @NotNull SpeechSynthesizer soundManager, @NotNull UnitSystemSource imperialService, boolean soundEnabled, @Nullable kotlin.jvm.functions.Function0<Boolean> soundEnabledListener, int metersPlaceholderId, int kilometersPlaceholderId, int yardsPlaceholderId, int feetPlaceholderId, int milesPlaceholderId, int metersUnitsId, int kilometersUnitsId, int yardsUnitsId, int feetUnitsId, int milesUnitsId, int daysHoursPlaceholderId, int hoursMinutesPlaceholderId, int minutesPlaceholderId, int daysUnitsId, int hoursUnitsId, int minutesUnitsId, int time24VarLabelId, int kmhPlaceholderId, int mphPlaceholderId, int kmhUnitsId, int mphUnitsId, int extraId1, int extraId2, int extraId3, int extraId4, int extraId5, int extraId6, int extraId7, int extraId8, int extraId9, int extraId10, int extraId11, int extraId12, int extraId13, int extraId14, int extraId15, int extraId16, int extraId17, int extraId18, int extraId19, int extraId20) {
        Intrinsics.checkParameterIsNotNull(context, "appContext");
        Intrinsics.checkParameterIsNotNull(soundManager, "soundManager");
        Intrinsics.checkParameterIsNotNull(imperialService, "imperialService");
        this.context = context;
        this.soundManager = soundManager;
        this.imperialService = imperialService;
        this.soundEnabled = soundEnabled;
        this.soundEnabledListener = soundEnabledListener;
        this.metersPlaceholderId = metersPlaceholderId;
        this.kilometersPlaceholderId = kilometersPlaceholderId;
        this.yardsPlaceholderId = yardsPlaceholderId;
        this.feetPlaceholderId = feetPlaceholderId;
        this.milesPlaceholderId = milesPlaceholderId;
        this.metersUnitsId = metersUnitsId;
        this.kilometersUnitsId = kilometersUnitsId;
        this.yardsUnitsId = yardsUnitsId;
        this.feetUnitsId = feetUnitsId;
        this.milesUnitsId = milesUnitsId;
        this.daysHoursPlaceholderId = daysHoursPlaceholderId;
        this.hoursMinutesPlaceholderId = hoursMinutesPlaceholderId;
        this.minutesPlaceholderId = minutesPlaceholderId;
        this.daysUnitsId = daysUnitsId;
        this.hoursUnitsId = hoursUnitsId;
        this.minutesUnitsId = minutesUnitsId;
        this.time24VarLabelId = time24VarLabelId;
        this.kmhPlaceholderId = kmhPlaceholderId;
        this.mphPlaceholderId = mphPlaceholderId;
        this.kmhUnitsId = kmhUnitsId;
        this.mphUnitsId = mphUnitsId;
        this.extraId1 = extraId1;
        this.extraId2 = extraId2;
        this.extraId3 = extraId3;
        this.extraId4 = extraId4;
        this.extraId5 = extraId5;
        this.extraId6 = extraId6;
        this.extraId7 = extraId7;
        this.extraId8 = extraId8;
        this.extraId9 = extraId9;
        this.extraId10 = extraId10;
        this.extraId11 = extraId11;
        this.extraId12 = extraId12;
        this.extraId13 = extraId13;
        this.extraId14 = extraId14;
        this.extraId15 = extraId15;
        this.extraId16 = extraId16;
        this.extraId17 = extraId17;
        this.extraId18 = extraId18;
        this.extraId19 = extraId19;
        this.extraId20 = extraId20;
    }

    /**
     * Sound counts as on only when it is enabled and the open voice cannot say feet; yards are
     * used then.
     */
    private final boolean isSoundOn() {
        return this.soundEnabled && !this.soundManager.voiceOpenHasSupportForFeet();
    }

    @Override
    @NotNull
    public String formatDistance(@NotNull Number distanceInMeters) {
        Intrinsics.checkParameterIsNotNull(distanceInMeters, "distanceInMeters");
        // Builds the structured value, then lets formatWith render it with the context.
        return formatWith((StringResourceFormatter) formatDistanceValue(distanceInMeters));
    }

    @NotNull
    public SingleFormattedValue formatDistanceValue(@NotNull Number distanceInMeters) {
        Intrinsics.checkParameterIsNotNull(distanceInMeters, "distanceInMeters");
        double meters = distanceInMeters.doubleValue();
        if (!this.imperialService.isImperial()) {
            // The branch is picked on the distance rounded to 10 m and taken as absolute, so
            // negative values follow the same branches with their sign kept; 996 m rounds to 1000
            // and goes to kilometers.
            double abs = Math.abs(roundToStep((Number) Double.valueOf(meters), (Number) Integer.valueOf(10)));
            if (abs < 1000) {
                // Below 1000 m the rounded value is shown whole: 994 m gives round(99.4) = 99, so
                // "990".
                return new SingleFormattedValue(formatInteger((Number) Double.valueOf(roundToStep((Number) Double.valueOf(meters), (Number) Integer.valueOf(10)))), this.metersPlaceholderId, this.metersUnitsId);
            }
            // Kilometers use the unrounded meters, with one optional decimal up to 5000 m and none
            // above: 1234 m gives "1.2", 996 m gives "1", and 7500 m gives "8".
            return new SingleFormattedValue(formatNumber((Number) Double.valueOf(meters * 0.001d), abs > 5000.0d ? 0 : 1, false), this.kilometersPlaceholderId, this.kilometersUnitsId);
        } else if (isSoundOn()) {
            // meters to yards
            double yards = roundToStep((Number) Double.valueOf(1.0936133d * meters), (Number) Integer.valueOf(10));
            // Yards are rounded to 10 before this check: 400 m is 437.4 yards, giving "440"; 500 m
            // is 546.8 yards, rounded to 550, so it goes to miles and reads "0.3".
            if (Math.abs(yards) > 500.0d) {
                return formatImperialDistanceValue(meters);
            }
            return new SingleFormattedValue(formatInteger((Number) Double.valueOf(yards)), this.yardsPlaceholderId, this.yardsUnitsId);
        } else {
            // meters to feet
            double feet = roundToStep((Number) Double.valueOf(3.28084d * meters), (Number) Integer.valueOf(5));
            // Feet are rounded to 5 first, so 153 m (501.97 ft) becomes 500 and stays in feet as
            // "500", while 154 m (505.25 ft) becomes 505 and goes to miles as "0.1".
            if (Math.abs(feet) > 500.0d) {
                return formatImperialDistanceValue(meters);
            }
            return new SingleFormattedValue(formatInteger((Number) Double.valueOf(feet)), this.feetPlaceholderId, this.feetUnitsId);
        }
    }

    @Override
    @NotNull
    public String formatDuration(@NotNull Number timeInSeconds) {
        Intrinsics.checkParameterIsNotNull(timeInSeconds, "timeInSeconds");
        return formatDuration(timeInSeconds, false);
    }

    @NotNull
    public String formatDuration(@NotNull Number timeInSeconds, boolean allowZeroMinutes) {
        Intrinsics.checkParameterIsNotNull(timeInSeconds, "timeInSeconds");
        return formatWith(toDurationValue(timeInSeconds, allowZeroMinutes));
    }

    @NotNull
    public StringResourceFormatter toDurationValue(@NotNull Number timeInSeconds, boolean allowZeroMinutes) {
        Intrinsics.checkParameterIsNotNull(timeInSeconds, "timeInSeconds");
        // Math.round on a float rounds halves up: 89 s is 1.48 min and gives 1, 90 s gives 2, and
        // 3570 s gives 60, which moves to the hours form. Negative times stay in this branch and
        // show 1, or 0 when zero minutes are allowed.
        int minutes = Math.round(timeInSeconds.floatValue() / 60);
        if (minutes < 60) {
            // Unless allowZeroMinutes is set, at least 1 minute is shown, so anything under 30 s
            // reads "1" instead of "0".
            return new SingleFormattedValue(formatPadded(Math.max(minutes, !allowZeroMinutes ? 1 : 0), 1), this.minutesPlaceholderId, this.minutesUnitsId);
        }
        return (StringResourceFormatter) formatDurationValue(timeInSeconds);
    }

    @NotNull
    public MultipleFormattedValues formatDurationValue(@NotNull Number timeInSeconds) {
        Intrinsics.checkParameterIsNotNull(timeInSeconds, "timeInSeconds");
        // Minutes are computed the same way as in toDurationValue, so the two agree on where the
        // hour form starts.
        int minutes = Math.round(timeInSeconds.floatValue() / 60);
        int hours = minutes / 60;
        // Minutes are padded to two digits: 5400 s gives "1" and "30", and 3660 s gives "1" and
        // "01". Called directly for under an hour, 300 s gives "0" and "05".
        if (hours < 24) {
            return new MultipleFormattedValues(kotlin.collections.CollectionsKt.listOf(new String[]{formatPadded(hours, 1), formatPadded(minutes % 60, 2)}), this.hoursMinutesPlaceholderId, kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.hoursUnitsId), Integer.valueOf(this.minutesUnitsId)}));
        }
        // From 24 h on, minutes are rounded again to whole hours and the minutes are dropped: 1470
        // min gives 24.5, rounded to 25, so "1" day and "1" hour; 2879 min gives 48, so "2" and
        // "0".
        int roundedHours = Math.round(((float) minutes) / 60);
        return new MultipleFormattedValues(kotlin.collections.CollectionsKt.listOf(new String[]{formatPadded(roundedHours / 24, 1), formatPadded(roundedHours % 24, 1)}), this.daysHoursPlaceholderId, kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.daysUnitsId), Integer.valueOf(this.hoursUnitsId)}));
    }

    @Override
    @NotNull
    public String formatTimeAfter(@NotNull Number appendTimeInSeconds) {
        Intrinsics.checkParameterIsNotNull(appendTimeInSeconds, "appendTimeInSeconds");
        // Starts from the current time in the default time zone.
        Calendar instance = Calendar.getInstance();
        // intValue drops any fraction. For example 23:50 plus 1200 s shows "00" and "10".
        instance.add(Calendar.SECOND, appendTimeInSeconds.intValue());
        // HOUR_OF_DAY runs from 0 to 23 and both parts are padded to two digits, so the two values
        // passed always form a 24-hour time such as "07" and "05".
        return getString(this.time24VarLabelId, StringUtils.formatLocalized("%02d", Integer.valueOf(instance.get(Calendar.HOUR_OF_DAY))), StringUtils.formatLocalized("%02d", Integer.valueOf(instance.get(Calendar.MINUTE))));
    }

    public double metersPerSecondToKmh(@NotNull Number metersPerSecond) {
        Intrinsics.checkParameterIsNotNull(metersPerSecond, "metersPerSecond");
        // Example: 10 m/s gives 36.0; the result is not rounded here.
        return metersPerSecond.doubleValue() * 3.6d;
    }

    public double metersPerSecondToMph(@NotNull Number metersPerSecond) {
        Intrinsics.checkParameterIsNotNull(metersPerSecond, "metersPerSecond");
        return metersPerSecond.doubleValue() * 2.2374145431945327d;
    }

    @Override
    @NotNull
    public String formatSpeed(@NotNull Number metersPerSecond, boolean withUnits) {
        Intrinsics.checkParameterIsNotNull(metersPerSecond, "metersPerSecond");
        SingleFormattedValue formatSpeedValue = formatSpeedValue(metersPerSecond);
        // Without units only the bare number is returned.
        return withUnits ? formatWith((StringResourceFormatter) formatSpeedValue) : formatSpeedValue.getValue();
    }

    @Override
    @NotNull
    public SingleFormattedValue formatSpeedValue(@NotNull Number metersPerSecond) {
        Intrinsics.checkParameterIsNotNull(metersPerSecond, "metersPerSecond");
        if (!this.imperialService.isImperial()) {
            // Speeds are shown whole through formatInteger, so 10 m/s reads "36" in km/h.
            return new SingleFormattedValue(formatInteger(Double.valueOf(metersPerSecondToKmh(metersPerSecond))), this.kmhPlaceholderId, this.kmhUnitsId);
        }
        return new SingleFormattedValue(formatInteger(Double.valueOf(metersPerSecondToMph(metersPerSecond))), this.mphPlaceholderId, this.mphUnitsId);
    }

    // Takes a distance in meters and formats it in miles
    private final SingleFormattedValue formatImperialDistanceValue(double meters) {
        // The sign is kept; only the threshold below uses the absolute value.
        double miles = meters * 6.21504039776259E-4d;
        // One optional decimal up to 5 miles and none above: 5000 m is 3.1075 miles, shown as
        // "3.1"; 10000 m is 6.215 miles, shown as "6".
        return new SingleFormattedValue(formatNumber((Number) Double.valueOf(miles), Math.abs(miles) <= 5.0d ? 1 : 0, false), this.milesPlaceholderId, this.milesUnitsId);
    }

    private final String formatPadded(int value, int minimumDigits) {
        // A minimum of 1 gives "%01d", which pads nothing; 2 gives "%02d", so 5 becomes "05".
        String formatLocalized = StringUtils.formatLocalized("%0" + minimumDigits + "d", Integer.valueOf(value));
        Intrinsics.checkExpressionValueIsNotNull(formatLocalized, "StringUtils.currentLocal…${minimumDigits}d\", this)");
        return formatLocalized;
    }

    private final String formatNumber(@NotNull Number number, int decimals, boolean fixedDecimals) {
        if (fixedDecimals) {
            // With decimals = 0 this is the whole-number path used by formatInteger.
            return StringUtils.formatLocalized("%." + decimals + "f", Double.valueOf(number.doubleValue()));
        }
        // Optional decimals: "0.##..." with one '#' per allowed decimal
        StringBuilder stringBuilder = new StringBuilder("0");
        // With decimals = 0 the pattern is "0", so there are no decimals. With decimals = 2 it is
        // "0.##", which drops trailing zeros, so 1.50 gives "1.5". DecimalFormat rounds half-even.
        if (decimals > 0) {
            stringBuilder.append(".");
            Iterator it = ((Iterable) kotlin.ranges.RangesKt.until(0, decimals)).iterator();
            while (it.hasNext()) {
                ((IntIterator) it).nextInt();
                stringBuilder.append("#");
            }
        }
        // new DecimalFormat(pattern) takes its symbols from the default locale, so the decimal
        // separator follows the device; the pattern has no grouping, so 12345.6 with no decimals
        // reads "12346".
        String format = new DecimalFormat(stringBuilder.toString()).format(number.doubleValue());
        Intrinsics.checkExpressionValueIsNotNull(format, "DecimalFormat(pattern.to…ing()).format(toDouble())");
        return format;
    }

    private final String formatInteger(@NotNull Number number) {
        return formatNumber(number, 0, true);
    }

    private final double roundToStep(@NotNull Number number, Number step) {
        double stepValue = step.doubleValue();
        // Divides, rounds with Math.round, then multiplies back. Ties go toward positive infinity:
        // 15 with step 10 gives 20, but -15 gives -10. Callers here pass only 10 or 5 as the step.
        return ((double) Math.round(number.doubleValue() / stepValue)) * stepValue;
    }

    private final String getString(int resId, Object... formatArgs) {
        // Copies the varargs into a fresh array for Context.getString, which fills them into the
        // resource's format arguments.
        return this.context.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    private final String formatWith(@NotNull StringResourceFormatter stringResourceFormatter) {
        // Every string from formatDistance, formatDuration and formatSpeed with units is rendered
        // here.
        return stringResourceFormatter.format(this.context);
    }
}
