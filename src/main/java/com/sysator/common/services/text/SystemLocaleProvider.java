/*
 * Tracks the default Java locale and a locale name read from a string resource. checkLocaleChange
 * runs once in the constructor and again on each refresh. When the default locale differs from the
 * last one seen, it tells listeners, then pushes the name and the locale into two BehaviorSubjects
 * whose latest values back the getters. Nothing here watches for changes by itself, so refresh
 * must be called.
 */
package com.sysator.common.services.text;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SystemLocaleProvider implements LocaleProvider {
    private final Context context;
    private Locale currentLocale;
    private final Set<LocaleListener> listeners;
    private final BehaviorSubject<Locale> localeSubject;
    private final int localeNameResId;
    private final BehaviorSubject<String> localeNameSubject;

    public SystemLocaleProvider(Context context, int localeNameResId) {
        this.listeners = new HashSet();
        this.localeNameSubject = BehaviorSubject.create();
        this.localeSubject = BehaviorSubject.create();
        this.context = context;
        this.localeNameResId = localeNameResId;
        // currentLocale starts null, so this first check always fires and both subjects hold a
        // value before any getter runs.
        checkLocaleChange();
    }

    @Override
    public void refresh() {
        checkLocaleChange();
    }

    private void checkLocaleChange() {
        Locale locale = Locale.getDefault();
        if (!locale.equals(this.currentLocale)) {
            String localeName = this.context.getString(this.localeNameResId);
            // Listeners run before currentLocale and the subjects are updated, so inside a
            // callback the getters still report the previous values.
            for (LocaleListener listener : this.listeners) {
                listener.onLocaleChanged(locale, localeName);
            }
            this.localeNameSubject.onNext(localeName);
            this.currentLocale = locale;
            this.localeSubject.onNext(this.currentLocale);
        }
    }

    @Override
    public Observable<String> getLocaleNameStream() {
        return this.localeNameSubject.asObservable();
    }

    @Override
    @NotNull
    public String getLocaleName() {
        return this.localeNameSubject.getValue();
    }

    @Override
    @NotNull
    public Locale getLocale() {
        String localeName = this.localeNameSubject.getValue();
        if (localeName.contains("_")) {
            // Splits at the first underscore: "pt_BR" gives language "pt" and country "BR", and
            // anything after that stays in the country part.
            return new Locale(localeName.substring(0, localeName.indexOf("_")), localeName.substring(localeName.indexOf("_") + 1));
        }
        return new Locale(localeName);
    }

    @Override
    @NotNull
    public Locale getCurrentLocale() {
        return this.localeSubject.getValue();
    }

    @Override
    public boolean is24HourFormat(@NotNull Locale locale) {
        DateFormat timeInstance = DateFormat.getTimeInstance(1, locale);
        // Style 1 is DateFormat.LONG; the result is true only if its pattern has 'H', the 0 to 23
        // hour field.
        return ((timeInstance instanceof SimpleDateFormat)) && ((SimpleDateFormat) timeInstance).toPattern().indexOf('H') >= 0;
    }

    @Override
    public void addListener(@NotNull LocaleListener localeListener) {
        // A listener added now is not told the current locale; it hears only the next change.
        this.listeners.add(localeListener);
    }
}
