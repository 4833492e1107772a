/*
 * Describes one voice through final fields: its id and display name, an optional voice file, three
 * kind flags and a locale, with language and country derived from the locale. VoiceManager matches
 * voices on the id, the flags and the locale, and opens them either by locale or by file. equals
 * and hashCode cover all seven fields, so two entries count as the same voice only when everything
 * matches.
 */
package com.sysator.common.services.speech;

import com.sysator.libmi9.liblicensing.objects.File;

import java.io.Serializable;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceSettingsData implements Serializable {

    @NotNull
    private final String voiceId;
    @NotNull
    private final String displayName;
    @Nullable
    private final File file;
    private final boolean isTts;
    private final boolean isSystemTts;
    private final boolean isNuance;
    @NotNull
    private final Locale locale;

    public VoiceSettingsData(@NotNull String voiceId, @NotNull String displayName, @Nullable File file, boolean isTts, boolean isSystemTts, boolean isNuance, @NotNull Locale locale) {
        // The three non-null parameters are checked at construction; file may be null.
        Intrinsics.checkParameterIsNotNull(voiceId, "voiceId");
        Intrinsics.checkParameterIsNotNull(displayName, "displayName");
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        this.voiceId = voiceId;
        this.displayName = displayName;
        this.file = file;
        this.isTts = isTts;
        this.isSystemTts = isSystemTts;
        this.isNuance = isNuance;
        this.locale = locale;
    }

    @NotNull
    public final String getVoiceId() {
        return this.voiceId;
    }

    @NotNull
    public final String getDisplayName() {
        return this.displayName;
    }

    @Nullable
    public final File getFile() {
        return this.file;
    }

    public final boolean isTts() {
        return this.isTts;
    }

    public final boolean isSystemTts() {
        return this.isSystemTts;
    }

    public final boolean isNuance() {
        return this.isNuance;
    }

    @NotNull
    public final Locale getLocale() {
        return this.locale;
    }

    @NotNull
    public final String getLanguage() {
        Locale voiceLocale = this.locale;
        // Derived from the locale on each call, e.g. Locale("en","US") gives "en" here and "US"
        // from getCountry; a locale built from a language alone yields an empty country.
        String language = voiceLocale.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(language, "locale.language");
        return language;
    }

    @NotNull
    public final String getCountry() {
        Locale voiceLocale = this.locale;
        String country = voiceLocale.getCountry();
        Intrinsics.checkExpressionValueIsNotNull(country, "locale.country");
        return country;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // After the identity shortcut every field must match, so two entries with the same id but
        // different names or flags are unequal.
        if (this != other) {
            if (other instanceof VoiceSettingsData) {
                VoiceSettingsData data = (VoiceSettingsData) other;
                if (Intrinsics.areEqual(this.voiceId, data.voiceId) && Intrinsics.areEqual(this.displayName, data.displayName) && Intrinsics.areEqual(this.file, data.file) && this.isTts == data.isTts && this.isSystemTts == data.isSystemTts && this.isNuance == data.isNuance && Intrinsics.areEqual(this.locale, data.locale)) {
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
        String text = this.voiceId;
        // Each field's hash is added and the running sum multiplied by 31 before the next field;
        // booleans count as 1 or 0. Example: voiceId hash 2 and displayName hash 3 give
        // (2*31+3)*31 = 2015 before the file is added.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.displayName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        File fileValue = this.file;
        result = (result + (fileValue != null ? fileValue.hashCode() : 0)) * 31;
        int flag = this.isTts ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.isSystemTts ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.isNuance ? 1 : 0;
        result = (result + flag) * 31;
        Locale localeValue = this.locale;
        return result + (localeValue != null ? localeValue.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all fields in declaration order, with file and locale printed through their own
        // toString.
        return "VoiceSettingsData(voiceId=" + this.voiceId + ", displayName=" + this.displayName + ", file=" + this.file + ", isTts=" + this.isTts + ", isSystemTts=" + this.isSystemTts + ", isNuance=" + this.isNuance + ", locale=" + this.locale + ")";
    }
}
