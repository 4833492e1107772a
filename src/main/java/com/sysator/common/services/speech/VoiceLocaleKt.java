/*
 * Converts between hyphenated voice locale tags such as "en-US" and Locale objects; formatLocale
 * reverses parseLocale for language-country pairs.
 */
package com.sysator.common.services.speech;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VoiceLocaleKt {

    @NotNull
    public static final Locale parseLocale(@NotNull String voiceLocale) {
        Intrinsics.checkParameterIsNotNull(voiceLocale, "voiceLocale");
        // The split has no limit: "en-US-x" yields three parts, of which only the first two are
        // used; "en" yields one, and an empty string yields a single empty language.
        List parts = kotlin.text.StringsKt.split((CharSequence) voiceLocale, new String[]{"-"}, false, 0);
        String language = (String) parts.get(0);
        Locale locale;
        if (parts.size() >= 2) {
            locale = new Locale(language, (String) parts.get(1));
        } else {
            locale = new Locale(language);
        }

        return locale;
    }

    @NotNull
    public static final String formatLocale(@NotNull Locale locale) {
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        String country = locale.getCountry();
        Intrinsics.checkExpressionValueIsNotNull(country, "locale.country");
        // Without a country only the language is returned, e.g. Locale("fr") gives "fr" and
        // Locale("fr","CA") gives "fr-CA".
        boolean hasCountry = ((CharSequence) country).length() > 0;
        String result;
        if (hasCountry) {
            StringBuilder builder = new StringBuilder();
            String language = locale.getLanguage();
            builder.append(language).append("-").append(locale.getCountry());
            result = builder.toString();
        } else {
            result = locale.getLanguage();
            Intrinsics.checkExpressionValueIsNotNull(result, "locale.language");
        }

        return result;
    }
}
