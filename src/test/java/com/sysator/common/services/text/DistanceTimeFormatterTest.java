/*
 * Builds DistanceTimeFormatter from string resources, a unit preference reached through proxy
 * settings, and a proxy voice. It checks formatted distances, durations and speeds.
 * ImperialCountryDetector takes the units from the setting, and when that is AUTOMATIC, from the
 * default locale, which each test sets. The locale is captured per test instance and restored
 * after each test, so the next test starts from the original default.
 */
package com.sysator.common.services.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.config.AppSettings;
import com.sysator.config.AppSettings.UnitSettings.DistanceUnit;
import com.sysator.preference.EnumPreference;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Distances, times and speeds on the navigation screens: units from the setting or the country, and their rounding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistanceTimeFormatterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when JUnit creates the instance for a test, before that test changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Built as the application module builds it, over the unit setting stored in preferences. */
    private DistanceTimeFormatter formatter(DistanceUnit setting, final boolean voiceSaysFeet) {
        // Stored under "units.distance" in the "units" file, with AUTOMATIC as its default. The
        // value is written before the formatter is built.
        final EnumPreference<DistanceUnit> distance = new EnumPreference<>(Observable.<String>never(),
                app.getSharedPreferences("units", 0), "units.distance", DistanceUnit.AUTOMATIC, DistanceUnit.class);
        distance.set(setting);
        // The units proxy answers every method with the distance preference, and the settings
        // proxy answers every method with those units. So whichever getters the detector calls, it
        // ends at the setting.
        final AppSettings.UnitSettings units = (AppSettings.UnitSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppSettings.UnitSettings.class}, (p, m, a) -> distance);
        AppSettings settings = (AppSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppSettings.class}, (p, m, a) -> units);
        // Every method of the voice returns voiceSaysFeet, which decides whether short imperial
        // distances are given in feet.
        SpeechSynthesizer voice = (SpeechSynthesizer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SpeechSynthesizer.class}, (p, m, a) -> voiceSaysFeet);
        return new DistanceTimeFormatter(app, voice, new ImperialCountryDetector(settings), true, null,
                R.string.units_meters_var_lbl, R.string.units_kilometers_var_lbl, R.string.units_yards_var_lbl,
                R.string.units_feet_var_lbl, R.string.units_miles_var_lbl, R.string.units_meters_lbl,
                R.string.units_kilometers_lbl, R.string.units_yards_lbl, R.string.units_feet_lbl, R.string.units_miles_lbl,
                R.string.time_to_destination_days_lbl, R.string.time_to_destination_hours_lbl,
                R.string.time_to_destination_minutes_lbl, R.string.time_unit_days_lbl, R.string.time_unit_hours_lbl,
                R.string.time_unit_minutes_lbl, R.string.navigation_destination_time_24_lbl,
                R.string.navigation_current_speed_kilometers_lbl, R.string.navigation_current_speed_miles_lbl,
                R.string.speed_unit_kilometers_hour, R.string.speed_unit_miles_hour,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void tripInfoInAnImperialCountry() {
        Locale.setDefault(Locale.US);
        DistanceTimeFormatter f = formatter(DistanceUnit.AUTOMATIC, false);
        // 100 m is 109.4 yd, rounded to 110. 2000 m is 1.243 mi, shown as 1.2. 7500 s is 2 h 5
        // min, with the minutes padded to "05". 10 m/s is 22.4 mph, shown as 22.
        assertEquals("110 yd", f.formatDistance(100));
        assertEquals("1.2 mi", f.formatDistance(2000));
        assertEquals("2 h 05 min", f.formatDuration(7500));
        assertEquals("22 mph", f.formatSpeed(10, true));
    }

    @Test
    public void unitSettingWinsOverTheCountry() {
        Locale.setDefault(Locale.US);
        DistanceTimeFormatter metric = formatter(DistanceUnit.METRIC, false);
        // 994 m rounds to 990. 996 m rounds to 1000 and so shows as 1 km. 7800 m shows as a whole
        // 8 km. 10 m/s is 36 km/h.
        assertEquals("990 m", metric.formatDistance(994));
        assertEquals("1 km", metric.formatDistance(996));
        assertEquals("8 km", metric.formatDistance(7800));
        assertEquals("36 km/h", metric.formatSpeed(10, true));
        // In Sweden, AUTOMATIC gives metric with a decimal comma, so 1234 m shows as 1,2 km. In
        // Portugal, the MILES setting still gives 110 yd for 100 m.
        Locale.setDefault(new Locale("sv", "SE"));
        assertEquals("1,2 km", formatter(DistanceUnit.AUTOMATIC, false).formatDistance(1234));
        Locale.setDefault(new Locale("pt", "PT"));
        assertEquals("110 yd", formatter(DistanceUnit.MILES, false).formatDistance(100));
    }

    @Test
    public void feetWhenTheVoiceCanSayThem() {
        Locale.setDefault(Locale.US);
        DistanceTimeFormatter f = formatter(DistanceUnit.MILES, true);
        // 10 m is 32.8 ft, rounded up to 35, a multiple of five. 500 m is 0.31 mi, which is shown
        // in miles, not feet.
        assertEquals("35 ft", f.formatDistance(10));
        assertEquals("0.3 mi", f.formatDistance(500));
    }

    @Test
    public void durationsRoundToMinutesThenHours() {
        Locale.setDefault(Locale.US);
        DistanceTimeFormatter f = formatter(DistanceUnit.AUTOMATIC, false);
        // By default 20 s shows as 1 min, but with the flag set it shows as 0 min. 91800 s is 1 d
        // 1.5 h, and the half hour rounds up, giving "1 d 2 h".
        assertEquals("1 min", f.formatDuration(20));
        assertEquals("0 min", f.formatDuration(20, true));
        assertEquals("1 d 2 h", f.formatDuration(91800));
    }
}
