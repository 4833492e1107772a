/*
 * Renders one opening-hours row for each SerializablePair in a RecyclerView list. When the pair
 * holds a HoursConverter.Day and a nested pair of minutes, bind shows the locale's weekday name
 * and a formatted time range or a closed or always-open text; any other pair is shown through
 * toString. formatHours turns minutes since midnight into clock times in 24-hour or 12-hour form,
 * both decided by the LocaleProvider. bind also sets each row's top margin and keeps the original
 * margin in the holder, so recycled rows can get it back.
 */
package com.sysator.ui.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.HoursConverter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.support.SerializablePair;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Displays one opening hours row: a day and its hours.
 */
public class OpeningHoursAdapterDelegate extends BaseDelegate<SerializablePair, OpeningHoursAdapterDelegate.VH> {
    /**
     * Supplies the locale for weekday names and time patterns and decides between 24-hour and
     * 12-hour output.
     */
    private final LocaleProvider settings;
    private final Context context;

    public OpeningHoursAdapterDelegate(LocaleProvider settings, Context context) {
        super(SerializablePair.class, R.layout.opening_hours_row);
        this.settings = settings;
        this.context = context;
    }

    @Override
    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    static class VH extends BaseDelegate.BaseViewHolder {
        @BindView(R.id.root) LinearLayout root;
        @BindView(R.id.day) TextView day;
        @BindView(R.id.hour) TextView hour;
        /**
         * The top margin the row had before bind first changed it; null until then, and kept for
         * the holder's whole life across recycling.
         */
        Integer defaultTopMargin;

        VH(View v) {
            super(v);
        }
    }

    @Override
    public void bind(VH viewHolder, SerializablePair data) {
        // Both type checks must pass; a Day paired with anything other than a SerializablePair
        // falls to the toString branch.
        if (data.first instanceof HoursConverter.Day && data.second instanceof SerializablePair) {
            HoursConverter.Day weekDay = (HoursConverter.Day) data.first;
            viewHolder.day.setText(getWeekdayName(weekDay));
            SerializablePair range = (SerializablePair) data.second;
            String formattedDayRange = formatHours(range);
            // A null from formatHours, including a range whose ends are not both Integer, is shown
            // as closed.
            viewHolder.hour.setText(formattedDayRange == null ? context.getString(R.string.details_opening_hours_closed) : formattedDayRange);
        } else {
            // Non-day rows show both halves of the pair as text, e.g. a label and its value.
            viewHolder.day.setText(data.first.toString());
            viewHolder.hour.setText(data.second.toString());
        }
        // Rows with a day label get a 20dp top margin; rows with an empty day label get back the
        // top margin the row had before it was first changed.
        if (!TextUtils.isEmpty(viewHolder.day.getText())) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.root.getLayoutParams();
            // Captured only once, so later binds restore the layout's own value and not the 20dp
            // already applied.
            if (viewHolder.defaultTopMargin == null) {
                viewHolder.defaultTopMargin = params.topMargin;
            }
            // 20dp converted to pixels for the current density and rounded, e.g. 40px at density
            // 2.0.
            params.setMargins(0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())), 0, 0);
            viewHolder.root.setLayoutParams(params);
            viewHolder.root.requestLayout();
        } else if (viewHolder.defaultTopMargin != null) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.root.getLayoutParams();
            params.topMargin = viewHolder.defaultTopMargin;
            viewHolder.root.setLayoutParams(params);
            viewHolder.root.requestLayout();
        }
    }

    /**
     * Formats the "from" and "to" minutes in a SerializablePair as a string containing hours and minutes,
     * in 24-hour or 12-hour (AM/PM) form depending on the locale
     */
    private String formatHours(SerializablePair range) {
        // A null range gives null, which bind shows as closed.
        if (range == null) {
            return null;
        } else if (range.first == null ? range.second == null : range.first.equals(range.second)) {
            // Equal ends are a special case: both null means closed, and any other equal pair
            // (e.g. 0 and 0) means always open.
            return context.getString(range.first == null? R.string.details_opening_hours_closed : R.string.details_opening_hours_always_open);
        } else if (range.first instanceof Integer && range.second instanceof Integer) {
            // Both patterns format in UTC because start and end below are built as minutes after
            // the epoch, so UTC shows them as plain clock times; "hh" prints 12 for midnight and
            // noon.
            final SimpleDateFormat format = new SimpleDateFormat("hh:mm a", settings.getLocale());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            final SimpleDateFormat format24h = new SimpleDateFormat("HH:mm", settings.getLocale());
            format24h.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Example: first 540 and second 1050 give "09:00 - 17:30", or "09:00 AM - 05:30 PM"
            // with locale-specific AM/PM text; 1440 prints as 00:00 because only the time of day
            // is formatted.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(0);
            calendar.add(Calendar.MINUTE, (int) range.first);
            Date start = new Date(calendar.getTimeInMillis());
            calendar.setTimeInMillis(0);
            calendar.add(Calendar.MINUTE, (int) range.second);
            Date end = new Date(calendar.getTimeInMillis());
            if (settings.is24HourFormat(settings.getLocale())) {
                return format24h.format(start) + " - " + format24h.format(end);
            } else {
                // 12h format
                return format.format(start) + " - " + format.format(end);
            }
        }
        // Reached when the ends are unequal and not both Integer.
        return null;
    }

    /**
     * Returns a Day's name based on the app current {@link LocaleProvider}
     * @param weekDay a {@link com.sysator.common.services.model.HoursConverter.Day} enum value
     * @return the day name in the locale of the {@link LocaleProvider}
     */
    private String getWeekdayName(HoursConverter.Day weekDay) {
        // getWeekdays is indexed by the Calendar day constants, so each enum value maps directly
        // to its slot in the array.
        String[] days = DateFormatSymbols.getInstance(settings.getLocale()).getWeekdays();
        switch (weekDay) {
            case MONDAY:
                return days[Calendar.MONDAY];
            case TUESDAY:
                return days[Calendar.TUESDAY];
            case WEDNESDAY:
                return days[Calendar.WEDNESDAY];
            case THURSDAY:
                return days[Calendar.THURSDAY];
            case FRIDAY:
                return days[Calendar.FRIDAY];
            case SATURDAY:
                return days[Calendar.SATURDAY];
            case SUNDAY:
                return days[Calendar.SUNDAY];
            default:
                // An empty name makes bind treat the row as having no day label, which restores
                // its default margin.
                return "";
        }
    }

}
