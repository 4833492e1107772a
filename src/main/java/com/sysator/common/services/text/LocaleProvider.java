/*
 * Contract for reporting the current locale and its display name on demand, as an Rx stream or to
 * registered listeners, plus a refresh call and a 24-hour check.
 */
package com.sysator.common.services.text;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

public interface LocaleProvider {

    public interface LocaleListener {
        void onLocaleChanged(@NotNull Locale locale, @NotNull String localeName);
    }

    @NotNull
    Locale getCurrentLocale();

    @NotNull
    Locale getLocale();

    @NotNull
    String getLocaleName();

    @NotNull
    Observable<String> getLocaleNameStream();

    void addListener(@NotNull LocaleListener localeListener);

    boolean is24HourFormat(@NotNull Locale locale);

    void refresh();
}
