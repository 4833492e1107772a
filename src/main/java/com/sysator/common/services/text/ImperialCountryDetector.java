/*
 * Answers whether distances should be imperial. An explicit distance unit setting decides, unless
 * it is AUTOMATIC; then the device's default locale country is looked up in a fixed set of country
 * codes filled by the constructor.
 */
package com.sysator.common.services.text;

import com.sysator.config.AppSettings;
import com.sysator.config.AppSettings.UnitSettings.DistanceUnit;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ImperialCountryDetector implements UnitSystemSource {
    // Countries that use imperial units by default
    private final Set<String> imperialCountries;
    private final AppSettings settings;

    @Override
    public boolean isImperial() {
        // Reads the setting on every call, so a change takes effect the next time a formatter
        // asks.
        return isImperialUnitSetting(settings.getUnits().getDistance().get());
    }

    private boolean isImperialUnitSetting(DistanceUnit distanceUnit) {
        // METRIC gives false, AUTOMATIC defers to the locale, and any other unit value gives true.
        return DistanceUnit.AUTOMATIC != distanceUnit ? DistanceUnit.METRIC != distanceUnit : isDefaultLocaleImperial();
    }

    private boolean isDefaultLocaleImperial() {
        // A locale with no country part matches no entry, so AUTOMATIC then means metric.
        return this.imperialCountries.contains(Locale.getDefault().getCountry());
    }

    public ImperialCountryDetector(AppSettings appSettings) {
        this.imperialCountries = new HashSet();
        this.settings = appSettings;
        // Locale constants supply the codes for these two entries; the rest are literal codes,
        // matched case-sensitively.
        this.imperialCountries.add(Locale.UK.getCountry());
        this.imperialCountries.add(Locale.US.getCountry());
        this.imperialCountries.add("LR");
        this.imperialCountries.add("MM");
        this.imperialCountries.add("PR");
        this.imperialCountries.add("AS");
        this.imperialCountries.add("BS");
        this.imperialCountries.add("BZ");
        this.imperialCountries.add("VG");
        this.imperialCountries.add("KY");
        this.imperialCountries.add("DM");
        this.imperialCountries.add("FK");
        this.imperialCountries.add("GU");
        this.imperialCountries.add("MM");
        this.imperialCountries.add("MP");
        this.imperialCountries.add("WS");
        this.imperialCountries.add("VC");
        this.imperialCountries.add("SH");
        this.imperialCountries.add("KN");
        this.imperialCountries.add("TC");
        this.imperialCountries.add("VI");
        this.imperialCountries.add("AG");
    }
}
