// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.LocaleMapper (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import java.util.Locale;

/**
 * Writes a locale the way the help centre names its locales: "en-us", or "de" without a country.
 */
class LocaleMapper {

    String mapLocale(Locale locale) {
        final String language = locale.getLanguage().toLowerCase(Locale.US);
        return locale.getCountry().isEmpty() ? language : language + "-" + locale.getCountry().toLowerCase(Locale.US);
    }
}
